package com.gallavia.cms.bbs.vo;

import lombok.Data;

@Data
public class BbsRouterVO {

	/**
	 * BBS 라우터 ID
	 */
	private String bbsRouterId;

	/**
	 * BBS 유형 관리 ID
	 */
	private String bbsMngId;

	/**
	 * BBS 명(국문)
	 */
	private String bbsKornNm;

	/**
	 * BBS 명(영문)
	 */
	private String bbsEngNm;

	/**
	 * 프론트 페이지 경로
	 */
	private String pageCrs;

	/**
	 * 관리자용 페이지 경로
	 */
	private String mngrPageCrs;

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
	 * 등록 일자
	 */
	private String regDt;
}
