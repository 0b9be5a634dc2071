package com.gallavia.cms.mber.service;

import com.gallavia.cms.mber.vo.LgnHstryVO;

import java.util.HashMap;

/**
 * 관리자 로그인 기록 서비스
 */
public interface LgnHstryService {

    /**
     * <pre>
     * 1. 개요 : 관리자 로그인 기록 저장
     * </pre>
     * @method lgnHstrySave
     * @param lgnHstryVO
     * @return int
     * @exception Exception
     */
    int lgnHstrySave(LgnHstryVO lgnHstryVO) throws Exception;

    /**
     * <pre>
     * 1. 개요 : 관리자 로그인 기록 목록 가져오기
     * </pre>
     * @method lgnHstryList
     * @param HashMap<String, String>
     * @return HashMap<String, Object>
     * @exception Exception
     */
    HashMap<String, Object> lgnHstryList(HashMap<String, String> paramMap) throws Exception;

}
