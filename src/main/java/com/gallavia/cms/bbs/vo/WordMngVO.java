package com.gallavia.cms.bbs.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * Only getters and setters are generated; no equals, hashCode or toString.
 */
@Setter
@Getter
public class WordMngVO {

	/**
	 * 금지어 ID
	 */
	private int cntrlNmId;

	/**
	 * 금지어 명
	 */
	private String cntrlNm;

	/**
	 * 등록자 명
	 */
	private String rgtrNm;

	/**
	 * 등록자 아이디
	 */
	private String rgtr;

	/**
	 * 등록 일자
	 */
	private String regDt;
}
