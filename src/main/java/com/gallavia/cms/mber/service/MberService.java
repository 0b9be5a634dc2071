package com.gallavia.cms.mber.service;

import com.gallavia.cms.mber.dto.JoinDTO;
import com.gallavia.cms.mber.dto.PasswordDTO;
import com.gallavia.cms.mber.vo.MberVO;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * 관리자 회원 서비스
 */
public interface MberService {

    /**
     * <pre>
     * 1. 개요 : 로그인 ID 중복 여부 체크
     * </pre>
     * @method findByCheckLoginId
     * @param String
     * @return boolean
     * @exception Exception
     */
    boolean findByCheckLoginId(String lgnId) throws Exception;

    /**
     * <pre>
     * 1. 개요 : 사용자 로그인 회원가입
     * </pre>
     * @method userJoin
     * @param HttpServletRequest, joinDTO
     * @return HashMap<String, Object>
     * @exception Exception
     */
    HashMap<String, Object> userJoin(HttpServletRequest request, JoinDTO joinDTO) throws Exception;

    /**
     * <pre>
     * 1. 개요 : 비밀번호 유효성 검사
     * </pre>
     * @method passwordCheck
     * @param PasswordDTO
     * @return boolean
     * @exception Exception
     */
    boolean passwordCheck(PasswordDTO passwordDTO) throws Exception;

    /**
     * <pre>
     * 1. 개요 : 사용자 정보 확인
     * </pre>
     * @method findByMbr
     * @param HashMap<String, Object>
     * @return MberVO
     * @exception Exception
     */
    MberVO findByMbr(HashMap<String, Object> params) throws Exception;

    /**
     * <pre>
     * 1. 개요 : 비밀번호 정보 업데이트
     * </pre>
     * @method updatePassword
     * @param PasswordDTO
     * @return int
     * @exception Exception
     */
    int updatePassword(PasswordDTO passwordDTO) throws Exception;

}
