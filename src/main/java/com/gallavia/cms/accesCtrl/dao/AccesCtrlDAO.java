package com.gallavia.cms.accesCtrl.dao;

import com.gallavia.cms.accesCtrl.vo.AccesCtrlVO;
import com.gallavia.common.Pagination;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * MyBatis mapper whose statements live in XML; each int return is the affected row count that
 * callers test against zero.
 */
@Mapper("accesCtrlDAO")
public interface AccesCtrlDAO {

    // 접근 신청 등록
    int save(AccesCtrlVO accesCtrlVO);

    // 접근 삭제 -> update로 사용
    int update(AccesCtrlVO accesCtrlVO);

    // 전체 조회
    List<AccesCtrlVO> findAll(Pagination pagination);

    // 전체 카운트
    int findAllCnt(Pagination pagination);

    // 전체 접근 제어 조회
    List<AccesCtrlVO> findAllAccesCtrlSecurity(String ip);

    // 접근 제어 상세 조회
    AccesCtrlVO findByAccesCtrl(int acsCntrlId);

}
