package com.gallavia.portal.statistics.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Category and consultation statistics return rows as the query gives them; the review statistics
 * also bundle the type codes.
 */
public interface StatisticsService {

    /**
     * 포탈 접속 카테고리 통계 조회 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    List<HashMap<String, Object>> categoryStatistics(HashMap<String, String> statistics) throws Exception;
    
    /**
     * 검토사항 처리 통계 조회 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    Map<String, Object> rvwMttrStatistics(HashMap<String, String> statistics) throws Exception;
    
    /**
     * 전문가 자문 통계 조회 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    List<HashMap<String, Object>> consultationStatistics(HashMap<String, String> statistics) throws Exception;
    
}
