package com.gallavia.portal.statistics.dao;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * The bean name is the one the MyBatis mapper is registered under; each query takes the raw filter
 * map from the request.
 */
@Mapper("statisticsDAO")
public interface StatisticsDAO {

    /**
     * 포탈 접속 카테고리 통계 조회 DAO 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    public List<HashMap<String, Object>> categoryStatistics(HashMap<String, String> statistics) throws Exception;
    
    /**
     * 검토사항 처리 통계 조회 DAO 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    public List<HashMap<String, Object>> rvwMttrStatistics(HashMap<String, String> statistics) throws Exception;
    
    /**
     * 전문가 자문 통계 조회 DAO 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    public List<HashMap<String, Object>> consultationStatistics(HashMap<String, String> statistics) throws Exception;
    
}
