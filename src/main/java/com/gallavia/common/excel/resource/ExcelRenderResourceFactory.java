/*
 * Reads the annotations of a class by reflection and builds an ExcelRenderResource from them, in
 * one static call that keeps no state.
 */
package com.gallavia.common.excel.resource;

import com.gallavia.common.excel.annotation.ExcelColumnName;
import com.gallavia.common.excel.annotation.ExcelFileName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 엑셀 출력 정보 생성 (@ExcelFileName, @ExcelColumnName 기준)
 */
public class ExcelRenderResourceFactory {

	public static ExcelRenderResource prepareRenderResource(Class<?> type) {
		ExcelFileName excelFileName = type.getAnnotation(ExcelFileName.class);
		// Without @ExcelFileName on the class, the file name is an empty string rather than null.
		String fileName = excelFileName == null ? "" : excelFileName.fileName();

		List<String> dataFieldNames = new ArrayList<>();
		Map<String, String> headerNames = new HashMap<>();
		// 선언 순서대로 필드명(Field.getName())과 헤더명 등록
		for (Field field : type.getDeclaredFields()) {
			ExcelColumnName columnName = field.getAnnotation(ExcelColumnName.class);
			if (columnName != null) {
				// getDeclaredFields sees only fields declared on the class itself, so annotated
				// fields inherited from a superclass get no column.
				dataFieldNames.add(field.getName());
				headerNames.put(field.getName(), columnName.headerName());
			}
		}
		return new ExcelRenderResource(fileName, dataFieldNames, headerNames);
	}
}
