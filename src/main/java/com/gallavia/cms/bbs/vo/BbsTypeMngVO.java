package com.gallavia.cms.bbs.vo;

import lombok.Data;

/**
 * BBS 유형 관리
 */
@Data
public class BbsTypeMngVO {

	/**
	 * BBS 관리 ID
	 */
	private String bbsTypeId;

	/**
	 * BBS 관리명(국문)
	 */
	private String bbsTypeKornNm;

	/**
	 * BBS 관리명(영문)
	 */
	private String bbsTypeEngNm;

	/**
	 * BBS 유형 명
	 */
	private String bbsType;

	/**
	 * 페이지 경로
	 */
	private String pageCrs;

	/**
	 * 컴포넌트 경로
	 */
	private String compnCrs;

	/**
	 * 노출 여부
	 */
	private String expsrYn;

	/**
	 * 사용 여부
	 */
	private String useYn;

	/**
	 * 등록자
	 */
	private String rgtr;

	/**
	 * 등록 일시
	 */
	private String regDt;

	/**
	 * 수정자
	 */
	private String mdfr;

	/**
	 * 수정 일시
	 */
	private String mdfcnDt;
}
