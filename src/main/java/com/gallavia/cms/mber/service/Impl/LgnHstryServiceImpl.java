package com.gallavia.cms.mber.service.Impl;

import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.cms.mber.dao.LgnHstryDAO;
import com.gallavia.cms.mber.service.LgnHstryService;
import com.gallavia.cms.mber.vo.LgnHstryVO;
import com.gallavia.common.Pagination;

import java.util.HashMap;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 관리자 로그인 기록 서비스 구현
 */
@Service("lgnHstryService")
@RequiredArgsConstructor
public class LgnHstryServiceImpl extends EgovAbstractServiceImpl implements LgnHstryService {

    private final LgnHstryDAO lgnHstryDAO;
    private final CodeManageService codeManageService;

    /**
     * <pre>
     * 1. 개요 : 관리자 로그인 기록 저장
     * </pre>
     * @method lgnHstrySave
     * @param lgnHstryVO
     * @return int
     * @exception Exception
     */
    @Override
    public int lgnHstrySave(LgnHstryVO lgnHstryVO) throws Exception {
        // The history row is saved as given; no fields are filled in here.
        return lgnHstryDAO.save(lgnHstryVO);
    }

    /**
     * <pre>
     * 1. 개요 : 관리자 로그인 기록 목록 가져오기
     * </pre>
     * @method lgnHstryList
     * @param HashMap<String, String>
     * @return HashMap<String, Object>
     * @exception Exception
     */
    @Override
    public HashMap<String, Object> lgnHstryList(HashMap<String, String> paramMap) throws Exception {
        // limit offset 구하기 위한 세팅
        int cnt = 0;
        // The count query needs only the filters, so this first Pagination starts with a total of
        // zero.
        Pagination search = new Pagination(cnt, paramMap);
        // limit offset 구하기 위한 전체 개수 구하기
        cnt = lgnHstryDAO.selectLgnHstryListCnt(search);
        // 전체 개수를 구했다면 다시 페이징 세팅
        Pagination pagination = new Pagination(cnt, paramMap);

        // Paging uses the Pagination rebuilt from the real count, so its offset and limit match
        // the total.
        List<LgnHstryVO> list = lgnHstryDAO.selectLgnHstryList(pagination);

        // Codes under "lgnHstry" are returned with the list so that stored code values can be
        // shown as labels.
        List<CodeManageVO> codeList = codeManageService.findByChildCdCache("lgnHstry");

        HashMap<String, Object> result = new HashMap<>();

        result.put("list", list);
        result.put("pagination", pagination);
        result.put("codeList", codeList);
        
        return result;
    }
}
