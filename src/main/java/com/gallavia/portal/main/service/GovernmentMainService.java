package com.gallavia.portal.main.service;

import java.util.HashMap;
import java.util.Map;

/**
 * @packageName  : com.gallavia.portal.main.service
 * @fileName     : GovernmentMainService.java
 * @description  : 정부지원사업 통합검색 서비스 인터페이스
 */
public interface GovernmentMainService {

    /**
    * @param : HashMap<String, String> params
    * @return : Map<String, Object>
    * @Description : 정부지원사업 메인 분석 조회
    */
    Map<String, Object> selectGovernmentMain(HashMap<String, String> params) throws Exception;
}
