/*
 * Admin-side handling of access-control rules: saving and updating rules stamped with the writer
 * taken from the JWT helper, a paged listing with a group code list, a single-rule lookup, and a
 * per-IP rule lookup cached under routerAccesCheck. Both writes clear that whole cache, so the
 * next route check reloads rules through the DAO.
 */
package com.gallavia.cms.accesCtrl.service.Impl;

import com.gallavia.cms.accesCtrl.dao.AccesCtrlDAO;
import com.gallavia.cms.accesCtrl.service.AccesCtrlService;
import com.gallavia.cms.accesCtrl.vo.AccesCtrlVO;
import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.util.JWTUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@RequiredArgsConstructor
@Service("accesCtrlService")
public class AccesCtrlServiceImpl extends EgovAbstractServiceImpl implements AccesCtrlService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AccesCtrlServiceImpl.class);

    private final JWTUtil jwtUtil;
    private final AccesCtrlDAO accesCtrlDAO;
    private final CodeManageService codeManageService;

    /**
     * Clears every cached per-IP rule list, since a new rule can affect any IP.
     */
    @CacheEvict(value = "routerAccesCheck", allEntries = true)
    @Override
    public Map<String, Object> accesCtrlSave(AccesCtrlVO accesCtrlVO) throws Exception {

        // 토큰에서 이름 추출 - 관리자
        accesCtrlVO.setRgtr(jwtUtil.getWriter());
        int saveResult = accesCtrlDAO.save(accesCtrlVO);
        Map<String,Object> result = new HashMap<>();
        result.put("result",saveResult);
        // Read from the VO after the save call, so it carries whatever id that call placed on the
        // object.
        result.put("acsCntrlId",accesCtrlVO.getAcsCntrlId());
        return result;
    }

    /**
     * The controller also uses this for deletion, so a delete evicts the cache in the same way.
     */
    @CacheEvict(value = "routerAccesCheck", allEntries = true)
    @Override
    public int accesCtrlUpdate(AccesCtrlVO accesCtrlVO) throws Exception {
        // 토큰에서 이름 추출 - 관리자
        accesCtrlVO.setMdfr(jwtUtil.getWriter());
        return accesCtrlDAO.update(accesCtrlVO);
    }

    @Override
    public Map<String, Object> findAll(Map<String, String> params) throws Exception {
        Map<String,Object> result = new HashMap<>();

        // 전체 카운트 조회
        Pagination search = new Pagination(0,params);
        // The count runs first with a zero-total pagination built from the request params; its
        // result builds the pagination used for the page query and returned to the client.
        int cnt = accesCtrlDAO.findAllCnt(search);
        Pagination pagination = new Pagination(cnt,params);
        // 전체 목록 조회
        List<AccesCtrlVO> list = accesCtrlDAO.findAll(pagination);
        // 코드 리스트 조회
        List<CodeManageVO> codeList = codeManageService.findByChildCdCache("acsCntrlGroup");

        result.put("list",list);
        result.put("pagination",pagination);
        result.put("codeList",codeList);
        return result;
    }

    /**
     * Cached per IP; the entry stays until a save or update evicts all entries.
     */
    @Cacheable(value = "routerAccesCheck", key = "#ip")
    @Override
    public List<AccesCtrlVO> findAllAccesCtrlSecurity(String ip) throws Exception {
        return accesCtrlDAO.findAllAccesCtrlSecurity(ip);
    }

    @Override
    public Map<String, Object> findByAccesCtrl(int acsCntrlId) throws Exception {
        Map<String,Object> result = new HashMap<>();

        AccesCtrlVO accesCtrl = new AccesCtrlVO();

        // An id of 0 skips the query and returns a blank rule, so a new-rule form still gets the
        // code list.
        if (acsCntrlId != 0) {
            accesCtrl = accesCtrlDAO.findByAccesCtrl(acsCntrlId);
        }

        // 설정 그룹 코드 리스트 조회
        List<CodeManageVO> codeList = codeManageService.findByChildCdCache("accesGroup");
        result.put("accesCtrl", accesCtrl);
        result.put("codeList", codeList);
        return result;
    }
}
