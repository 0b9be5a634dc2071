/*
 * Carries what ExcelRenderResourceFactory collects: the workbook file name, the ordered field
 * names that become columns, and the header text for each field.
 */
package com.gallavia.common.excel.resource;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 엑셀 출력 정보 (파일명, 필드명 목록, 필드별 헤더명)
 */
@Getter
@AllArgsConstructor
public class ExcelRenderResource {

	private String excelFileName;

	private List<String> dataFieldNames;

	private Map<String, String> excelHeaderNames;

	public String getExcelHeaderName(String dataFieldName) {
		return excelHeaderNames.get(dataFieldName);
	}
}
