package com.gallavia.common.file.vo;

import lombok.Data;

/**
* @packageName    : com.gallavia.common.file.vo
* @InnerClass     : -
* @Description    : 파일 관리 VO
**/

@Data
public class FileMngVO{
	
	/** 파일관리아이디 */
	private String fileMngId;
	
	/** 등록자 */
	private String rgtr;
	
	/** 등록일 */
	private String regDt;
	
	/** 수정자 */
	private String mdfr;
	
	/** 수정일 */
	private String mdfcnDt;
}
