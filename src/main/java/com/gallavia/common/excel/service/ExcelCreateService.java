/*
 * Writes Apache POI sheet content from lists of objects. Each value is read by reflection from the
 * field named in an ExcelRenderResource, and each header text comes from that resource. Every
 * table method takes the next free row index, creates its rows from there and returns the row
 * after the last one written, so calls can be chained down a single sheet. Value cells get a
 * bordered, wrapping style, and header cells get the same style with a grey fill. chartDraw places
 * a base64 PNG image on the sheet.
 */
package com.gallavia.common.excel.service;

import com.gallavia.common.excel.resource.ExcelRenderResource;
import com.gallavia.common.excel.resource.ExcelRenderResourceFactory;
import com.gallavia.common.excel.util.SuperClassReflectionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.springframework.util.ObjectUtils;

// T타입을 이용하기 위해 클래스에 제네릭스 사용
public class ExcelCreateService<T>  {

	private Workbook workbook;
	private Sheet sheet;
	private ExcelRenderResource resource;
	private List<T> dataList;
	private static final String BASE64_PNG_PREFIX = "data:image/png;base64,";
	
	public ExcelCreateService(Workbook workbook, Sheet sheet, List<T> dataList, Class<?> type) {
		this.workbook = workbook;
		this.sheet = sheet;
		this.resource = ExcelRenderResourceFactory.prepareRenderResource(type);
		this.dataList = dataList;
	}
	
	/**
	 * Starts from a fresh body style so headers keep the thin borders and wrapping, then adds a
	 * 25% grey foreground drawn through the bricks fill pattern. Each call adds a new style to the
	 * workbook.
	 */
	private CellStyle theadStyle() {
		CellStyle headerCellStyle = this.tbodyStyle();
		headerCellStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        headerCellStyle.setFillPattern(FillPatternType.BRICKS);
        
        return headerCellStyle;
	}
	
	private CellStyle tbodyStyle() {
		CellStyle bodyCellStyle = workbook.createCellStyle();
        bodyCellStyle.setBorderLeft(BorderStyle.THIN);
        bodyCellStyle.setBorderRight(BorderStyle.THIN);
        bodyCellStyle.setBorderTop(BorderStyle.THIN);
        bodyCellStyle.setBorderBottom(BorderStyle.THIN);
        bodyCellStyle.setWrapText(true);
        
        return bodyCellStyle;
	}
	
	/**
	 * Borderless style for spacer and caption rows. It works only when set after setCellValue,
	 * because that method applies the body style.
	 */
	private CellStyle emptyStyle() {
		CellStyle emptyStyle = workbook.createCellStyle();
        emptyStyle.setBorderLeft(BorderStyle.NONE);
        emptyStyle.setBorderRight(BorderStyle.NONE);
        emptyStyle.setBorderTop(BorderStyle.NONE);
        emptyStyle.setBorderBottom(BorderStyle.NONE);
        
        return emptyStyle;
	}
	
	/**
	 * Transposed table with one row per field, the header in column 0 and each record in the next
	 * column. For 3 fields and 2 records starting at row 5, it writes rows 5 to 7 with records in
	 * columns 1 and 2, and returns 8.
	 */
	public int createVertical(ExcelRenderResource resource, List<T> dataList, int rowIndex)
			 throws NoSuchFieldException, IllegalAccessException {
		for (String dataFieldName : resource.getDataFieldNames()) {
            Row row = sheet.createRow(rowIndex++);
            
            Cell cell = row.createCell(0);
            String value = resource.getExcelHeaderName(dataFieldName);
            cell.setCellValue(value);
            cell.setCellStyle(this.theadStyle());

            int columnIndex = 1;
            
            // data contents in Row
            for (T data : dataList) {
                cell = row.createCell(columnIndex++);

                Field field = SuperClassReflectionUtil.getField(data.getClass(), dataFieldName);
                // Access is opened just for this read and closed again. A failing lookup or read
                // is thrown to the caller and leaves the table half written.
                field.setAccessible(true);
                Object cellValue = field.get(data);
                field.setAccessible(false);
                this.setCellValue(cell, cellValue);
            }
        }
		
		return rowIndex;
	}
	
	/**
	 * Ordinary table with one header row across, then one row per record with fields in resource
	 * order. For 3 fields and 2 records from row 5, the header is row 5, the records are rows 6
	 * and 7, and 8 is returned. An empty list still writes the header.
	 */
	public int createHorizontal(ExcelRenderResource resource, List<T> dataList, int rowIndex)
			 throws NoSuchFieldException, IllegalAccessException {
		Row row = sheet.createRow(rowIndex++);
		
		int columnIndex = 0;
		
		// header names
		for (String dataFieldName : resource.getDataFieldNames()) {
            Cell cell = row.createCell(columnIndex++);
            String value = resource.getExcelHeaderName(dataFieldName);
            cell.setCellValue(value);
            cell.setCellStyle(this.theadStyle());
        }
		
		// data contents in Row
        for (T data : dataList) {
            row = sheet.createRow(rowIndex++);

            columnIndex = 0;
            for (String dataFieldName : resource.getDataFieldNames()) {
                Cell cell = row.createCell(columnIndex++);

                Field field = SuperClassReflectionUtil.getField(data.getClass(), dataFieldName);
                field.setAccessible(true);
                Object cellValue = field.get(data);
                field.setAccessible(false);
                this.setCellValue(cell, cellValue);
            }
        }
		
        return rowIndex;
	}
	
	/**
	 * Stacked key/value blocks, one row per field of each record, with the header in column 0 and
	 * the value in column 1. Two records of 3 fields from row 5 fill rows 5 to 10 and return 11,
	 * with no gap between records.
	 */
	public int createVH(ExcelRenderResource resource, List<T> dataList, int rowIndex)
			 throws NoSuchFieldException, IllegalAccessException {
		for (T data : dataList) {
			for (String dataFieldName : resource.getDataFieldNames()) {
				Row row = sheet.createRow(rowIndex++);
				
				int columnIndex = 0;
				
				Cell cell = row.createCell(columnIndex++);
                String value = resource.getExcelHeaderName(dataFieldName);
                cell.setCellValue(value);
                cell.setCellStyle(this.theadStyle());

                cell = row.createCell(columnIndex++);
                Field field = SuperClassReflectionUtil.getField(data.getClass(), dataFieldName);
                field.setAccessible(true);
                Object cellValue = field.get(data);
                field.setAccessible(false);
                this.setCellValue(cell, cellValue);
            }
        }

        return rowIndex;
	}
	
	public int createHr(int rowIndex) {
		Row row = sheet.createRow(rowIndex++);
		Cell cell = row.createCell(0);
		
        // setCellValue applies the bordered body style, so emptyStyle must be set afterwards to
        // leave the row unbordered.
        this.setCellValue(cell, " ");
        cell.setCellStyle(emptyStyle());
        
        return rowIndex;
	}
	
	public int createCaption(int rowIndex, String caption) {
		Row row = sheet.createRow(rowIndex++);
		Cell cell = row.createCell(0);
		
        this.setCellValue(cell, caption);
        cell.setCellStyle(emptyStyle());

        return rowIndex;
	}
	
	/**
	 * Numbers of any boxed type are stored as doubles, so the cell is numeric. Everything else
	 * becomes text through String.valueOf. ObjectUtils.isEmpty turns null, empty strings and empty
	 * arrays, collections or maps into an empty cell.
	 */
	private void setCellValue(Cell cell, Object cellValue) {
		if (cellValue instanceof Number) {
			Number numberValue = (Number) cellValue;
            cell.setCellValue(numberValue.doubleValue());
            cell.setCellStyle(this.tbodyStyle());
		} else {
			cell.setCellValue(ObjectUtils.isEmpty(cellValue) ? "" : String.valueOf(cellValue));
            cell.setCellStyle(this.tbodyStyle());
		}
	}
	
	/**
	 * Does nothing for a null or empty chart string. cellNum and rowNum are the image's top-left
	 * anchor, and resize keeps its natural size. No row index is returned, so later table calls do
	 * not account for the image's height.
	 */
	public void chartDraw(Sheet sheet, String chart, int rowNum, int cellNum) {
		
		if(chart != null && !chart.equals("")) {
			InputStream in = null;
			FileOutputStream fos = null;
			File imageFile = null;
			
		    try{
		    	// Removing the data URL prefix leaves only the base64 payload. A string without
		    	// the prefix is decoded as it is.
		    	String encodingStr =  chart.replace(BASE64_PNG_PREFIX, "");
		    	
		        Base64.Decoder decoder = Base64.getDecoder();
		        // Invalid base64 throws IllegalArgumentException, which the catch below only
		        // prints. The sheet is then left without a picture, and the caller sees no error.
		        byte[] decodeImg = decoder.decode(encodingStr);
		        
		        String uploadPath = Paths.get("C:", "upload-files").toString();
		        File dir = new File(uploadPath);
		        
		        if ( !dir.exists()) dir.mkdirs();		    	
		    	uploadPath = dir.getPath();
		        
		        // Each call gets its own temporary file, which the finally block deletes whether or
		        // not the write succeeded.
		        imageFile = File.createTempFile("chartImg", ".png", dir);
		        fos = new FileOutputStream(imageFile);
		        fos.write(decodeImg);
		   
		        in = new FileInputStream(imageFile);
		        byte[] bytes = IOUtils.toByteArray(in);
		        int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
		        
		        CreationHelper helper = workbook.getCreationHelper();
		        Drawing drawing = sheet.createDrawingPatriarch();
		        
		        ClientAnchor anchor = helper.createClientAnchor();

                // The post-increments and the += 20 below change only local copies of the
                // parameters.
                anchor.setCol1(cellNum ++);
                anchor.setRow1(rowNum ++);
                
                Picture pict = drawing.createPicture(anchor, pictureIdx);
                pict.resize();
                
                rowNum += 20;

		    } catch (Exception e) {
		        e.printStackTrace();
		    } finally{
		    	IOUtils.closeQuietly(in);
		    	IOUtils.closeQuietly(fos);
		    	if (imageFile != null) {
		    		imageFile.delete();
		    	}
		    }
		}
	}
	
	/**
	 * Two-column sheet for the first record only. It writes general fields, a blank row, a
	 * caption, the isIvstDscsn row, then mvnInten and mouInten only when isIvstDscsn is "Y", and
	 * finally rmrk. The list must be non-empty, and isIvstDscsn must be non-null because its value
	 * goes through toString.
	 */
	public int createVerticalByEntInfo(ExcelRenderResource resource, List<T> dataList, int rowIndex)
			 throws NoSuchFieldException, IllegalAccessException {
		String isIvstDscsn = null;
		
		// 기업정보
		for (String dataFieldName : resource.getDataFieldNames()) {
			if(dataFieldName != "isIvstDscsn" && dataFieldName != "mvnInten" && dataFieldName != "mouInten" && dataFieldName != "rmrk") {
				rowIndex = createTableByEntInfo(resource, dataList, rowIndex, dataFieldName);
			}
		}
        
		rowIndex = createHr(rowIndex);
		
		rowIndex = createCaption(rowIndex, "세부정보");
		
		Field field = SuperClassReflectionUtil.getField(dataList.get(0).getClass(), "isIvstDscsn");
        field.setAccessible(true);
        isIvstDscsn = (field.get(dataList.get(0))).toString();
        field.setAccessible(false);
        
        rowIndex = createTableByEntInfo(resource, dataList, rowIndex, "isIvstDscsn");
		
		if("Y".equals(isIvstDscsn)) {
			// 투자유치 테이터
			 for (String dataFieldName : resource.getDataFieldNames()) {				 
				 // The investment rows follow the order of the resource's field names, not the
				 // order written in this condition.
				 if(dataFieldName == "mvnInten" || dataFieldName == "mouInten") {
					 rowIndex = createTableByEntInfo(resource, dataList, rowIndex, dataFieldName);
				 }
			}			
		}
		
		rowIndex = createTableByEntInfo(resource, dataList, rowIndex, "rmrk");
		
		return rowIndex;
	}
	
	/**
	 * Writes one header/value row for a single field of the first record and returns rowIndex + 1.
	 * Other records in the list are ignored.
	 */
	private int createTableByEntInfo(ExcelRenderResource resource, List<T> dataList, int rowIndex, String dataFieldName)
			 throws NoSuchFieldException, IllegalAccessException {
		Row row = sheet.createRow(rowIndex++);
        
        Cell cell = row.createCell(0);
        String value = resource.getExcelHeaderName(dataFieldName);
        cell.setCellValue(value);
        cell.setCellStyle(this.theadStyle());

        cell = row.createCell(1);
        Field field = SuperClassReflectionUtil.getField(dataList.get(0).getClass(), dataFieldName);
        field.setAccessible(true);
        Object cellValue = field.get(dataList.get(0));
        field.setAccessible(false);
        this.setCellValue(cell, cellValue);
        
		return rowIndex;
	}
	
	/**
	 * Same layout as createHorizontal: a header row, then one row per record with every field,
	 * returning the row after the last record.
	 */
	public int createByEntInfoAll(ExcelRenderResource resource, List<T> dataList, int rowIndex)
			 throws NoSuchFieldException, IllegalAccessException {
		Row row = sheet.createRow(rowIndex++);
		
		int columnIndex = 0;
		
		// header names
		for (String dataFieldName : resource.getDataFieldNames()) {
            Cell cell = row.createCell(columnIndex++);
            String value = resource.getExcelHeaderName(dataFieldName);
            cell.setCellValue(value);
            cell.setCellStyle(this.theadStyle());
        }
		
		// data contents in Row
        for (T data : dataList) {
            row = sheet.createRow(rowIndex++);

            columnIndex = 0;
            for (String dataFieldName : resource.getDataFieldNames()) {
                Cell cell = row.createCell(columnIndex++);

                Field field = SuperClassReflectionUtil.getField(data.getClass(), dataFieldName);
                field.setAccessible(true);
                Object cellValue = field.get(data);
                field.setAccessible(false);
                this.setCellValue(cell, cellValue);
            }
        }
		
        return rowIndex;
	}
}
