package com.gallavia.cms.dept.vo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 부서원 테이블 DTO
 */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class DeptMbrVO {

	/**
	 * 부서 ID
	 */
	private String deptId;

	/**
	 * 멤버  ID
	 */
	private String mbrId;

	/**
	 * 로그인 ID
	 */
	private String lgnId;

	/**
	 * 멤버  이름
	 */
	private String mbrNm;

	/**
	 * 닉네임
	 */
	private String ncnm;

	/**
	 * 이메일
	 */
	private String eml;

	/**
	 * 핸드폰 번호
	 */
	private String mblTelno;

	/**
	 * 등록자
	 */
	private String rgtr;

	/**
	 *  등록일
	 */
	private String regDt;
}
