package com.gallavia.portal.entDscsnAply.service;

import com.gallavia.portal.entDscsnAply.vo.EntDscsnAplyVO;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 기업위원회 지원
 */
public interface EntDscsnAplyService {
    /**
     * 기업위원회 지원 작성
     *
     * @param request
     * @param entDscsnAplyVO
     * @return insertResult
     * @throws Exception
     */
    HashMap<String, Object> entDscsnAplyInsert(HttpServletRequest request, EntDscsnAplyVO entDscsnAplyVO) throws Exception;

    /**
     * 기업위원회 지원 목록 조회
     *
     * @param request
     * @param paramMap
     * @return Map<String, Object> list, pagination
     * @throws Exception
     */
    Map<String, Object> entDscsnAplyList(HttpServletRequest request, Map<String, String> paramMap) throws Exception;

    /**
     * 기업위원회 지원 상세 조회
     *
     * @param entDscsnAplyVO
     * @return EntDscsnAplyVO
     * @throws Exception
     */
    EntDscsnAplyVO entDscsnAplyDetail(EntDscsnAplyVO entDscsnAplyVO) throws Exception;

    /**
     * 기업위원회 지원 수정
     *
     * @param entDscsnAplyVO
     * @return updateResult
     * @throws Exception
     */
    int entDscsnAplyUpdate(EntDscsnAplyVO entDscsnAplyVO) throws Exception;
}
