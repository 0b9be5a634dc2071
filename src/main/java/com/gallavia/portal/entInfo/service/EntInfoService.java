package com.gallavia.portal.entInfo.service;

import com.gallavia.portal.entInfo.dto.EntInfoExcelDTO;
import com.gallavia.portal.entInfo.vo.EntInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public interface EntInfoService {
	/**
	 * Returns the generated entId under "entId" and the summed row count under "result".
	 */
	HashMap<String, Object> entInfoInsert(
			EntInfoVO entInfoVO, List<MultipartFile> insertFileList) throws Exception; // 입주기업 정보 등록

    /**
     * Returns how many companies already use this business registration number; zero means it is
     * free.
     */
    int selectCntByCheckBrno(String brno) throws Exception; // 사업자 중복 확인
    
	Map<String, Object> entInfoSelectList(Map<String, String> paramsMap) throws Exception; // 입주기업 정보 목록 조회
	
    HashMap<String, Object> entInfoDetail(EntInfoVO entInfoVO) throws Exception; // 입주기업 정보 상세 조회
	
    /**
     * Workplaces with a bplcId are updated, those without are inserted.
     */
    int entInfoUpdate(EntInfoVO entInfoVO, List<MultipartFile> insertFileList) throws Exception; // 입주기업 정보 업데이트
    
    int entInfoDelete(EntInfoVO entInfoVO) throws Exception; // 입주기업 정보 삭제
    
    List<EntInfoExcelDTO> excelDownloadAll(HashMap<String, String> paramsMap) throws Exception; // 입주기업 정보 목록 엑셀 다운로드
}
