package com.gallavia.portal.main.dao;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * MyBatis mapper for the main page's statistics; each method binds to the statement of the same id
 * in GovernmentMain-SQL.xml.
 */
@Mapper("governmentMainDAO")
public interface GovernmentMainDAO {

    /**
     * @param : HashMap<String, String> params
     * @return : List<HashMap<String, Object>>
     * @Description : 분야 통계 조회
     */
    List<HashMap<String, Object>> selectCategoryStats(HashMap<String, String> params) throws Exception;

    /**
    * @param : HashMap<String, String> params
    * @return : List<HashMap<String, Object>>
    * @Description : 기업마당 / 기업투자상담 신청서 목록 카운트 통계 조회
    */
    List<HashMap<String, Object>> selectEntDscsnAplyStats(HashMap<String, String> params) throws Exception;

    /**
    * @param : HashMap<String, String> params
    * @return : List<HashMap<String, Object>>
    * @Description : 사업평가 결과 등록 목록 카운트 통계 조회
    */
    List<HashMap<String, Object>> selectRvwMttrStats(HashMap<String, String> params) throws Exception;
}
