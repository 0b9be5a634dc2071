package com.gallavia.portal.entInfo.service;

import com.gallavia.portal.entInfo.vo.BplcVO;

import java.util.List;

public interface BplcService {
	int bplcListInsert(List<BplcVO> bplcList) throws Exception; // 사업장 리스트 등록

	int bplcListUpdate(List<BplcVO> bplcList) throws Exception; // 사업장 리스트 수정
	
	int bplcListDelete(List<BplcVO> bplcList) throws Exception; // 사업장 리스트 삭제
	
	/**
	 * Marks every workplace of the given company as deleted; the parameter is the company's entId.
	 */
	int bplcDeleteByEntInfoId(String entId) throws Exception;

}
