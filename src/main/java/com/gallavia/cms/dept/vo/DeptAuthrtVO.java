package com.gallavia.cms.dept.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 부서 권한 테이블 DTO
 */
@Setter
@Getter
@Builder
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class DeptAuthrtVO {

	/**
	 * 부서 ID
	 */
	private String deptId;

	/**
	 * 권한 코드
	 */
	private String authrtCd;

	/**
	 * 등록자
	 */
	private String rgtr;

	/**
	 * 등록일
	 */
	private String regDt;

}
