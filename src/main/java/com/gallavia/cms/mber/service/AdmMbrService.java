package com.gallavia.cms.mber.service;

import com.gallavia.cms.mber.dto.AdmMbrDTO;
import com.gallavia.cms.mber.dto.JoinDTO;
import com.gallavia.cms.mber.vo.MberVO;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * 관리자 회원 서비스 인터페이스
 */
public interface AdmMbrService {

    /**
     * <pre>
     * 1. 개요 : 관리자 회원 목록 가져오기
     * </pre>
     * @method mbrList
     * @param HashMap<String, String>
     * @return HashMap<String, Object>
     * @exception Exception
     */
    HashMap<String, Object> mbrList(HashMap<String, String> paramMap) throws Exception;

    /**
     * <pre>
     * 1. 개요 : 관리자 회원 상세 정보 가져오기
     * </pre>
     * @method mbrDetail
     * @param String
     * @return AdmMbrDTO
     * @exception Exception
     */
    AdmMbrDTO mbrDetail(String mbrId) throws Exception;

    /**
     * <pre>
     * 1. 개요 : 관리자 회원 정보 업데이트
     * </pre>
     * @method updateMbr
     * @param AdmMbrDTO
     * @return int
     * @exception Exception
     */
    int updateMbr(AdmMbrDTO admMbrDTO) throws Exception;

    /**
     * <pre>
     * 1. 개요 : 관리자 회원 생성
     * </pre>
     * @method mbrInsert
     * @param HttpServletRequest, JoinDTO
     * @return HashMap<String, Object>
     * @exception Exception
     */
    HashMap<String, Object> mbrInsert(HttpServletRequest request, JoinDTO joinDTO) throws Exception;

    /**
     * <pre>
     * 1. 개요 : 회원 ID 찾기
     * </pre>
     * @method lgnIdSearch
     * @param MberVO
     * @return String
     * @exception Exception
     */
    String lgnIdSearch(MberVO mbrVO) throws Exception;

    /**
     * <pre>
     * 1. 개요 : 회원 비밀번호 찾기 및 초기화
     * </pre>
     * @method resetPswd
     * @param String, AdmMbrDTO
     * @return int
     * @exception Exception
     */
    int resetPswd(String resetPswd, AdmMbrDTO admMbrDTO) throws Exception;

}
