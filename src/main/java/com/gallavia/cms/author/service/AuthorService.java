package com.gallavia.cms.author.service;

import com.gallavia.cms.author.vo.AuthorVO;

import java.util.List;
import java.util.Map;

/**
 * Duplicate checks are left to the caller; saving and updating do not check for duplicate codes
 * themselves.
 */
public interface AuthorService {

    /**
     * FunctionName : findByCheckAuthorCode
     * Description : 기존 권한 코드 중복 확인
     * Parameter : AuthorVO
     * Return : boolean
     */
    boolean findByCheckAuthorCode(AuthorVO authorVO) throws Exception;

    /**
     * FunctionName : findAllAuthor
     * Description : 모든 권한그룹정보 조회
     * Parameter : Map<String, String>
     * Return : Map<String, Object>
     */
    Map<String, Object> findAllAuthor(Map<String, String> params) throws Exception;

    /**
     * FunctionName : findByAuthorCode
     * Description : 기존 권한 코드를 가진 정보 조회
     * Parameter : String
     * Return : AuthorVO
     */
    AuthorVO findByAuthorCode(String authrtCd) throws Exception;

    /**
     * FunctionName : authorSave
     * Description : 권한 그룹 등록
     * Parameter : AuthorVO
     * Return : int
     */
    int authorSave(AuthorVO authorVO) throws Exception;

    /**
     * FunctionName : authorUpdate
     * Description : 권한 그룹 수정 및 삭제
     * Parameter : AuthorVO
     * Return : int
     */
    int authorUpdate(AuthorVO authorVO) throws Exception;

    /**
     * FunctionName : findAllSystem
     * Description : 시스템 권한 목록 조회
     * Return : List<AuthorVO>
     */
    List<AuthorVO> findAllSystem() throws Exception;
}
