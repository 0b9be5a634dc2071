/*
 * Records and reads personal-information inquiry history. On insert, the client IP is filled in
 * from the request and the reader from the JWT writer before the DAO writes the row. The list
 * method runs a count query, rebuilds Pagination from that count, fetches the page, and returns it
 * together with cached codes.
 */
package com.gallavia.cms.prvcInqHstry.service.Impl;

import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.cms.prvcInqHstry.dao.PrvcInqHstryDAO;
import com.gallavia.cms.prvcInqHstry.service.PrvcInqHstryService;
import com.gallavia.cms.prvcInqHstry.vo.PrvcInqHstryVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.util.CommonUtils;
import com.gallavia.common.util.JWTUtil;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

@Service("prvcInqHstryService")
@RequiredArgsConstructor
public class PrvcInqHstryServiceImpl extends EgovAbstractServiceImpl implements PrvcInqHstryService {

    private final JWTUtil jwtUtil;
    private final CommonUtils commonUtils;
    private final PrvcInqHstryDAO prvcInqHstryDAO;
    private final CodeManageService codeManageService;

    @Override
    public int prvcInqHstryInsert(HttpServletRequest request, PrvcInqHstryVO prvcInqHstryVO) throws Exception {
        // The IP is resolved from the live request, so this must be called within a request; any
        // IP already on the VO is overwritten.
        String ipAdd = commonUtils.getIp(request);
        prvcInqHstryVO.setInqIp(ipAdd);
        // The reader is always overwritten by the current JWT writer, not taken from the caller's
        // VO.
        String writer = jwtUtil.getWriter();
        prvcInqHstryVO.setRdr(writer);
        return prvcInqHstryDAO.insertPrvcInqHstry(prvcInqHstryVO);
    }

    @Override
    public HashMap<String, Object> prvcInqHstryList(HashMap<String, String> params) throws Exception {
        // Built with a count of 0 only to carry the search options into the count query.
        Pagination search = new Pagination(0, params);
        int cnt = prvcInqHstryDAO.selectPrvcInqHstryListCnt(search);
        // Rebuilt with the real count, for example 37 rows, so the page query and the returned
        // pagination use that total.
        Pagination pagination = new Pagination(cnt, params);
        List<PrvcInqHstryVO> list = prvcInqHstryDAO.selectPrvcInqHstryList(pagination);
        // Codes under the "prvcInqHstry" parent are read through the cached code lookup and sent
        // with every list response.
        List<CodeManageVO> codeList = codeManageService.findByChildCdCache("prvcInqHstry");

        HashMap<String, Object> result = new HashMap<>();
        result.put("list", list);
        result.put("pagination", pagination);
        result.put("codeList", codeList);
        return result;
    }

    @Override
    public PrvcInqHstryVO prvcInqHstryDetail(int inqHstryId) throws Exception {
        // Passes the id straight to the DAO, so whatever the mapper returns for an unknown id is
        // returned unchanged.
        return prvcInqHstryDAO.selectPrvcInqHstryDetail(inqHstryId);
    }
}
