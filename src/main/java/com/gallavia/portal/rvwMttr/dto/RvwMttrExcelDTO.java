/*
 * Describes one row of the review-item spreadsheet: the class annotation supplies the file name,
 * and each field's annotation supplies its column header. Lombok generates getters, setters, a
 * builder and both constructors, so rows can be built field by field or all at once.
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
@ExcelFileName(fileName = "검토사항")
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RvwMttrExcelDTO {
	/**
	 * The company name column also serves as the JPA identifier of the entity.
	 */
	@Id
	@Column
	@GeneratedValue(strategy = GenerationType.IDENTITY) // id로 설정
	@ExcelColumnName(headerName = "기업명")
	private String entNm;

	@Column
	@ExcelColumnName(headerName = "투자상담명")
	private String ttl;

	@Column
	@ExcelColumnName(headerName = "유형")
	private String type;

	@Column
	@ExcelColumnName(headerName = "접수자")
	private String clrNm;

	/**
	 * The receipt date is held as a String, so it is written out in whatever format the caller
	 * sets.
	 */
	@Column
	@ExcelColumnName(headerName = "접수일")
	private String rcptDt;

	@Column
	@ExcelColumnName(headerName = "접수내용")
	private String rcptCn;

}
