package com.gallavia.cms.dept.vo;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 부서 테이블 DTO
 */
@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class DeptVO {

	/**
	 * 부서 ID
	 */
	private String deptId;

	/**
	 * 상위 부서 ID
	 */
	private String upDeptId;

	/**
	 * 부서 이름
	 */
	private String deptNm;

	/**
	 * 상위 부서 이름
	 */
	private String upDeptNm;

	/**
	 * 부서 설명
	 */
	private String deptExpln;

	/**
	 * 부서 등급 (계층 깊이)
	 */
	private int deptGrd;

	/**
	 * 부서 순번
	 */
	private int deptSn;

	/**
	 * 사용 유무
	 */
	private String useYn;

	/**
	 * 등록자
	 */
	private String rgtr;

	/**
	 * 등록일
	 */
	private String regDt;

	/**
	 * 수정자
	 */
	private String mdfr;

	/**
	 * 수정일
	 */
	private String mdfcnDt;

	/**
	 * 부서 권한 리스트
	 */
	private List<DeptAuthrtVO> authrtList = new ArrayList<>();
}
