package com.gallavia.portal.ivstDscsn.service;

import com.gallavia.portal.ivstDscsn.vo.IvstDscsnVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contract for investor discussion records; deletion is soft (useYn set to "N") and also removes
 * the linked review opinions, so callers must not expect rows to disappear.
 */
public interface IvstDscsnService {
    // 투자자정보 등록
    HashMap<String, Object> ivstDscsnInsert(IvstDscsnVO ivstDscsnVO) throws Exception;

    // 투자자 정보 리스트
    Map<String, Object> ivstDscsnList(Map<String, String> paramMap) throws Exception;

    // 투자자 정보 디테일
    IvstDscsnVO ivstDscsnDetail(IvstDscsnVO ivstDscsnVO) throws Exception;

    // 투자자정보 수정
    int ivstDscsnUpdate(IvstDscsnVO ivstDscsnVO) throws Exception;

    // 투자자정보 삭제
    int ivstDscsnDelete(IvstDscsnVO ivstDscsnVO) throws Exception;

    // 기업정보 Id로 최신 투자자정보 가져오기
    IvstDscsnVO ivstDscsnByNewOne(String entId) throws Exception;

    // 기업 정보 Id로 투자자 정보 삭제하기
    int ivstDscsnDeleteByEntId(String entId) throws Exception;
    
    // 기업정보 Id로 투자자정보 목록 가져오기
    List<IvstDscsnVO> ivstDscsnListByIvstDscsnId(String entId) throws Exception;

}
