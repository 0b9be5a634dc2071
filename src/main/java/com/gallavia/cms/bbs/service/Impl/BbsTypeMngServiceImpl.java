/*
 * Stores and reads board type definitions. insertBbsTypeMng stamps a generated ID and the JWT
 * writer before the insert, and returns both the ID and the insert count. findAllBbsTypeMng wraps
 * the filtered list under the key list, which is where the board service reads it when creating
 * routers. findByBbsTypeId delegates a single lookup.
 */
package com.gallavia.cms.bbs.service.Impl;

import com.gallavia.cms.bbs.dao.BbsTypeMngDAO;
import com.gallavia.cms.bbs.service.BbsTypeMngService;
import com.gallavia.cms.bbs.vo.BbsTypeMngVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

@Service("bbsTypeMngService")
@AllArgsConstructor
public class BbsTypeMngServiceImpl extends EgovAbstractServiceImpl implements BbsTypeMngService {

    private final BbsTypeMngDAO bbsTypeMngDAO;
    /**
     * Source of new board type IDs, drawn once per insert.
     */
    private final IdgenService bbsTypeIdgn;
    private final JWTUtil jwtUtil;

    @Override
    public HashMap<String, Object> insertBbsTypeMng(BbsTypeMngVO bbsTypeMngVO) throws Exception{
        HashMap<String,Object> result = new HashMap<>();
        String bbsTypeMngId = bbsTypeIdgn.getNextStringId();
        bbsTypeMngVO.setBbsTypeId(bbsTypeMngId);

        String writer = jwtUtil.getWriter();
        bbsTypeMngVO.setRgtr(writer);

        int insertResult = bbsTypeMngDAO.insertBbsTypeMng(bbsTypeMngVO);

        result.put("bbsTypeMngId", bbsTypeMngId );
        result.put("result", insertResult);
        return result;
    }

    /**
     * The VO argument goes to the DAO as the filter, and the result map holds only the list entry.
     */
    @Override
    public Map<String, Object> findAllBbsTypeMng(BbsTypeMngVO bbsTypeMngVO) throws Exception {
        Map<String, Object> result = new HashMap<>();
        List<BbsTypeMngVO> list = bbsTypeMngDAO.findAll(bbsTypeMngVO);
        result.put("list", list);
        return result;
    }

    @Override
    public BbsTypeMngVO findByBbsTypeId(String bbsTypeId) throws Exception {
        return bbsTypeMngDAO.findByBbsTypeId(bbsTypeId);
    }
}
