package com.gallavia.common.file.vo;

import lombok.Data;

/**
* @packageName    : com.gallavia.common.file.vo
* @InnerClass     : -
* @Description    : 파일 VO
**/

@Data
public class FileVO{
	
	/** 파일아이디 */
	private int fileId;
		
	/** 파일관리아이디 */
	private String fileMngId;
	
	/** 파일명 */
	private String fileNm;
	
	/** 마스크 파일명 */
	private String maskNm;
	
	/** 파일종류 */
	private String fileType;
	
	/** 전체경로 */
	private String absltPath;
	
	/** 구분경로 */
	private String partPath;
	
	/** 확장자명 */
	private String extnNm;
	
	/** 파일크기 */
	private String fileSz;
	
	/** 등록자 */
	private String rgtr;
	
	/** 등록일 */
	private String regDt;
	
}
