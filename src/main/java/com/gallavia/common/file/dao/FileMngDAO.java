package com.gallavia.common.file.dao;

import com.gallavia.common.file.vo.FileMngVO;

import java.util.HashMap;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * Mapper for the group record whose fileMngId ties together all file rows uploaded together.
 */
@Mapper("fileMngDAO")
public interface FileMngDAO {

	/**
	 * 공통파일관리 테이블 INSERT
	 * @param fileMngVO
	 * @return
	 * @throws Exception
	 */
	int fileMngInsert(FileMngVO fileMngVO) throws Exception;
	
	/**
	 * 공통파일관리 테이블 UPDATE
	 * @param fileMngVO
	 * @return
	 * @throws Exception
	 */
	int fileMngUpadate(FileMngVO fileMngVO) throws Exception;
	
	/**
	 * 파일삭제
	 * @param params
	 * @return
	 * @throws Exception
	 */
	int fileMngDelete(HashMap<String, Object> params) throws Exception;
	
}
