package com.gallavia.cms.mber.service;

import com.gallavia.cms.mber.vo.RefreshVO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 리프레시 토큰 서비스
 */
public interface RefreshTokenService {

    /**
     * <pre>
     * 1. 개요 : 리프레시 토큰 라이프타임 설정 및 저장
     * </pre>
     * @method saveRefreshToken
     * @param HttpServletRequest, HttpServletResponse, RefreshVO, long
     * @return int
     * @exception Exception
     */
    int saveRefreshToken(HttpServletRequest request, HttpServletResponse response, RefreshVO refresh, long refreshTime) throws Exception;

    /**
     * <pre>
     * 1. 개요 : refreshToken 삭제
     * </pre>
     * @method deleteByRefresh
     * @param HttpServletRequest, HttpServletResponse
     * @return int
     * @exception Exception
     */
    int deleteByRefresh(HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * <pre>
     * 1. 개요 : accessToken, refreshToken 재발급
     * </pre>
     * @method tokenReissueProc
     * @param HttpServletRequest, HttpServletResponse
     * @return int
     * @exception Exception
     */
    int tokenReissueProc(HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * <pre>
     * 1. 개요 : refreshToken 삭제
     * </pre>
     * @method delete
     * @param HttpServletRequest, RefreshVO
     * @return int
     * @exception Exception
     */
    int delete(HttpServletRequest request, RefreshVO refreshVO) throws Exception;

    /**
     * <pre>
     * 1. 개요 : refreshToken 정보 확인
     * </pre>
     * @method findByCheckRefresh
     * @param HttpServletRequest, RefreshVO
     * @return boolean
     * @exception Exception
     */
    boolean findByCheckRefresh(HttpServletRequest request, RefreshVO refreshVO) throws Exception;

}
