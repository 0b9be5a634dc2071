/*
 * Serves three statistics queries by passing the caller's filter map unchanged to StatisticsDAO.
 * The category and consultation queries return the DAO rows as they are. The review-matter query
 * also fetches the code list for the "rvwMttrType" group from CodeManageService and returns both
 * results under one map. The bean is registered as "statisticsService" and gets both collaborators
 * through the Lombok constructor for its final fields.
 */
package com.gallavia.portal.statistics.service.Impl;

import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.portal.statistics.dao.StatisticsDAO;
import com.gallavia.portal.statistics.service.StatisticsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

@Service("statisticsService")
@RequiredArgsConstructor
public class StatisticsServiceImpl extends EgovAbstractServiceImpl implements StatisticsService {

    private final StatisticsDAO statisticsDAO;
    private final CodeManageService codeManageService;

    /**
     * 포탈 접속 카테고리 통계 조회 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    @Override
    public List<HashMap<String, Object>> categoryStatistics(HashMap<String, String> statistics) throws Exception {
        return statisticsDAO.categoryStatistics(statistics);
    }
    
    /**
     * 검토사항 처리 통계 조회 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    @Override
    public Map<String, Object> rvwMttrStatistics(HashMap<String, String> statistics) throws Exception {
        List<HashMap<String, Object>> statisticsList = statisticsDAO.rvwMttrStatistics(statistics);
        // The group key "rvwMttrType" is a fixed string and the filter map is not used for this
        // lookup, so every call asks for the same code group.
        List<CodeManageVO> rvwMttrTypeList = codeManageService.findByChildCdCache("rvwMttrType");
        
        HashMap<String, Object> result = new HashMap<>();
        // These two keys become the entries the controller sends as data, so renaming either one
        // changes the response shape.
        result.put("statisticsList", statisticsList);
        result.put("rvwMttrTypeList", rvwMttrTypeList);
        
        return result;
    }
    
    /**
     * 전문가 자문 통계 조회 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    @Override
    public List<HashMap<String, Object>> consultationStatistics(HashMap<String, String> statistics) throws Exception {
        return statisticsDAO.consultationStatistics(statistics);
    }
    
}
