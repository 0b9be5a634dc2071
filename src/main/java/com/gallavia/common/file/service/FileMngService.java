package com.gallavia.common.file.service;

import com.gallavia.common.file.vo.FileMngVO;

import java.util.HashMap;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Manages a file group: one fileMngId record plus its files, whose storage and rows are handled by
 * FileService.
 */
public interface FileMngService {

	/**
	 * 파일 등록
	 * @param fileMngVO
	 * @param uploadFiles
	 * @return
	 * @throws Exception
	 */
	HashMap<String, Object> fileMngInsert(FileMngVO fileMngVO, List<MultipartFile> uploadFiles) throws Exception;
	
	/**
	 * 업로드 파일 수정
	 * @param fileMngVO
	 * @param deleteFileList
	 * @param uploadFiles
	 * @return
	 * @throws Exception
	 */
	int fileMngUpadate(FileMngVO fileMngVO, List<HashMap<String,Object>> deleteFileList, List<MultipartFile> uploadFiles) throws Exception;
	
	/**
	 * 업로드 파일 삭제
	 * @param params
	 * @return
	 * @throws Exception
	 */
	int fileMngDelete(HashMap<String, Object> params) throws Exception;
	
}
