package com.gallavia.portal.main.service.impl;

import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.portal.entInfo.dao.EntInfoDAO;
import com.gallavia.portal.main.dao.GovernmentMainDAO;
import com.gallavia.portal.main.service.GovernmentMainService;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

/**
 * @packageName  : com.gallavia.portal.main.service.impl
 * @fileName     : GovernmentMainServiceImpl.java
 * @description  : 정부지원사업 통합검색 서비스 구현체
 */
@Service("governmentMainService")
@RequiredArgsConstructor
public class GovernmentMainServiceImpl extends EgovAbstractServiceImpl implements GovernmentMainService {

    private final GovernmentMainDAO governmentMainDAO;
    private final EntInfoDAO entInfoDAO;
    private final CodeManageService codeManageService;

    /**
     * @param : HashMap<String, String> params
     * @return : Map<String, Object>
     * @Description : 정부지원사업 메인 분석 조회
     */
    @Override
    public Map<String, Object> selectGovernmentMain(HashMap<String, String> params) throws Exception {

        // Keys filled here ("codeList", "governmentStats", "companyInfo") form the response
        // contract read by the main page.
        Map<String, Object> result = new HashMap<>();

        /** 그래프 분석 탭 코드 리스트 */
        result.put("codeList", codeManageService.findByChildCdCache( "governmentMainTab"));

        /** 선택 탭 유형에 따른 그래프 데이터 */
        String tab = params.get("activeTab");
        // A missing "activeTab" or an unknown tab value leaves "governmentStats" out of the result
        // instead of failing; only the tab codes and the latest company list are returned then.
        if (tab != null) {
            // Tab values compared here have to match the codes listed under "governmentMainTab"
            // for the chosen tab to return data.
            if (tab.equals("categoryTab")) { // 분야별 분석
                result.put("governmentStats", governmentMainDAO.selectCategoryStats(params));
            } else if (tab.equals("entDscsnAplyTab")) { // 기업 투자상담 신청현황
                result.put("governmentStats", governmentMainDAO.selectEntDscsnAplyStats(params));
            } else if (tab.equals("rvwMttrTab")) { // 검토사항 현황
                result.put("governmentStats", governmentMainDAO.selectRvwMttrStats(params));
            }
        }

        /** 최신 등록 기업 정보 */
        result.put("companyInfo", entInfoDAO.selectCompanyInfoListByNew());

        return result;
    }
}
