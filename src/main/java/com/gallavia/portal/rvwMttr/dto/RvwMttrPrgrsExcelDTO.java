/*
 * Describes one row of the spreadsheet of review-item progress steps: the class annotation
 * supplies the file name, and each field's annotation supplies its column header. Lombok generates
 * accessors, a builder and both constructors.
 */
package com.gallavia.portal.rvwMttr.dto;

import com.gallavia.common.excel.annotation.ExcelColumnName;
import com.gallavia.common.excel.annotation.ExcelFileName;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@ExcelFileName(fileName = "검토사항진행")
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RvwMttrPrgrsExcelDTO {
	
	/**
	 * The person-in-charge name column also serves as the JPA identifier.
	 */
	@Id
	@Column
	@GeneratedValue(strategy = GenerationType.IDENTITY) // id로 설정
	@ExcelColumnName(headerName = "담당자")
	private String picNm;

	@Column
	@ExcelColumnName(headerName = "진행단계")
	private String prgrsCrs;

	/**
	 * The progress date is a String, so no date formatting is applied here.
	 */
	@Column
	@ExcelColumnName(headerName = "진행날짜")
	private String prgrsDt;

	@Column
	@ExcelColumnName(headerName = "지원방안")
	private String sprtMthd;

}
