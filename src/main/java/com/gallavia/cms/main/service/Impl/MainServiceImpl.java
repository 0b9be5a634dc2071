/*
 * Builds the admin dashboard data by collecting the newest popups, the newest board posts, daily,
 * monthly and total connection counts, and monthly connection statistics from three DAOs into one
 * map. It also passes through the list of new applications. Each method calls the DAOs directly
 * and adds no transformation of its own.
 */
package com.gallavia.cms.main.service.Impl;

import com.gallavia.cms.bbs.dao.BbsCnDAO;
import com.gallavia.cms.main.dao.MainDAO;
import com.gallavia.cms.main.service.MainService;
import com.gallavia.cms.popup.dao.PopupDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

@Service("mainService")
@RequiredArgsConstructor
public class MainServiceImpl extends EgovAbstractServiceImpl implements MainService {

    private final MainDAO mainDAO;
    private final PopupDAO popupDAO;
    private final BbsCnDAO bbsCnDAO;

    /**
     * 관리자메인 최신목록
     */
    @Override
    public Map<String, Object> selectAdminMain() throws Exception {
        // The keys are the names the client reads from the response data. The six queries run in
        // order, and an exception from any of them escapes before a partial map is returned.
        Map<String, Object> result = new HashMap<>();
        result.put("popupMng", popupDAO.selectPopupListByNew());
        result.put("bbsCnNew", bbsCnDAO.selectBbsCnListByNew());
        result.put("cntnDayCnt", mainDAO.selectCntnDayCnt());
        result.put("cntnMmCnt", mainDAO.selectCntnMmCnt());
        result.put("cntnTotalCnt", mainDAO.selectCntnTotalCnt());
        result.put("monthCntnStats", mainDAO.findByMonthCntnStats());
        return result;
    }

    /**
     * 신규신청 목록 조회
     */
    @Override
    public List<HashMap<String, Object>> findAplyToasts() throws Exception {
        // Returns the DAO list unchanged, so an empty result reaches the controller as is.
        return mainDAO.findAplyToasts();
    }
}
