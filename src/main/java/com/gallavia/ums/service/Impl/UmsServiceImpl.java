/*
 * Saves one immediate message for the member whose id is fixed in save, with the phone number
 * taken from that member's mobile number via AdmMbrService, and stores it through UmsDAO. findAll
 * reads the stored rows back. Each method returns a new map, keyed "status" or "list", for the
 * caller to serialize.
 */
package com.gallavia.ums.service.Impl;

import com.gallavia.cms.mber.dto.AdmMbrDTO;
import com.gallavia.cms.mber.service.AdmMbrService;
import com.gallavia.ums.dao.UmsDAO;
import com.gallavia.ums.service.UmsService;
import com.gallavia.ums.vo.UmsVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("umsService")
@RequiredArgsConstructor
public class UmsServiceImpl extends EgovAbstractServiceImpl implements UmsService {
    private final UmsDAO umsDAO ;
    private final AdmMbrService admMbrService ;




    /**
     * The member lookup and the insert share one Spring transaction, so a runtime exception from
     * either rolls the insert back.
     */
    @Override
    @Transactional
    public Map<String, Object> save() throws Exception {
        Map<String,Object> result = new HashMap<>();
        String mbrId = "MBR_000000000000001";
        // 사용자 조회
        AdmMbrDTO admMbrDTO = admMbrService.mbrDetail(mbrId) ;
        UmsVO umsVO = new UmsVO();
        umsVO.setUserId("UMS_CLIENT_ID"); // 클라이언트 uniqueKey
        umsVO.setScheduleType("0"); // 0: 즉시 전송 , 1: 예약 전송
        umsVO.setTitle("온라인 상담 신규 접수");
        umsVO.setMsgContent("신규 온라인 상담 신청 건이 등록 되었습니다. ");
        umsVO.setCallingNum("000-000-0000"); // 발신번호 .
        umsVO.setPhoneNum(admMbrDTO.getMblTelno());
        // "status" holds the int returned by the mapper's save statement.
        result.put("status", umsDAO.save(umsVO));
        return result;
    }

    @Override
    public Map<String, Object> findAll() throws Exception {
        Map<String, Object> result = new HashMap<>();

        List<UmsVO> list = umsDAO.findAll();
        result.put("list", list);
        return result;
    }
}
