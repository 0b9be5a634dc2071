package com.gallavia.cms.accesCtrl.service;

import com.gallavia.cms.accesCtrl.vo.AccesCtrlVO;

import java.util.List;
import java.util.Map;

/**
 * Writes through this service must evict the routerAccesCheck cache so that per-IP rule lookups
 * see the change.
 */
public interface AccesCtrlService {

    // 접근 신청 등록
    Map<String, Object> accesCtrlSave(AccesCtrlVO accesCtrlVO) throws Exception;

    // 접근 삭제 -> update 사용
    int accesCtrlUpdate(AccesCtrlVO accesCtrlVO) throws Exception;

    // 전체 조회
    Map<String, Object> findAll(Map<String, String> params) throws Exception;

    // 전체 접근 제어 조회
    List<AccesCtrlVO> findAllAccesCtrlSecurity(String ip) throws Exception;

    // 접근 제어 상세 조회
    Map<String, Object> findByAccesCtrl(int acsCntrlId) throws Exception;
}
