/*
 * Builds .xlsx downloads with Apache POI streaming workbooks and writes them straight into the
 * HTTP response. Each download method creates one workbook with a single sheet and gets a render
 * resource for each DTO class from ExcelRenderResourceFactory. It then lets ExcelCreateService
 * instances write sections onto that shared sheet, passing a running row index from one call to
 * the next. Each method finishes by calling sheetSize to widen columns and writeExcel to stream
 * and release the workbook. The download file name always comes from the first (main) resource.
 */
package com.gallavia.common.excel.service.Impl;

import com.gallavia.cms.cntnStats.dto.CntnStatsExcelDTO;
import com.gallavia.common.excel.resource.ExcelRenderResource;
import com.gallavia.common.excel.resource.ExcelRenderResourceFactory;
import com.gallavia.common.excel.service.ExcelCreateService;
import com.gallavia.common.excel.service.ExcelService;
import com.gallavia.portal.entInfo.dto.BplcExcelDTO;
import com.gallavia.portal.entInfo.dto.EntInfoExcelDTO;
import com.gallavia.portal.ivstDscsn.dto.IvstDscsnExcelDTO;
import com.gallavia.portal.rvwMttr.dto.RvwMttrExcelDTO;
import com.gallavia.portal.rvwMttr.dto.RvwMttrPrgrsExcelDTO;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

@Service("excelService")
public class ExcelServiceImpl extends EgovAbstractServiceImpl implements ExcelService {

    /**
     * 엑셀 출력
     * @param response
     * @param workbook
     * @param resource
     * @throws IOException
     */
    public static void writeExcel(HttpServletResponse response, Workbook workbook, ExcelRenderResource resource) throws IOException {
        // Re-decodes the UTF-8 bytes as ISO-8859-1 so each byte becomes one header character and
        // the raw UTF-8 bytes of a non-ASCII name reach the client unchanged.
        String fileName = new String(resource.getExcelFileName().getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        response.setContentType("ms-vnd/excel");
        response.setHeader("Content-Disposition", String.format("attachment; filename=" + fileName + ".xlsx"));

        try {
            // Writing to the servlet stream commits the response, so both headers must be set
            // before this point.
            workbook.write(response.getOutputStream());
        } finally {
            // Runs whether or not the write succeeds, so the workbook is released even when the
            // client disconnects mid-download.
            workbook.close();
            // 스트리밍 워크북의 임시 파일은 close로 지워지지 않는다
            if (workbook instanceof SXSSFWorkbook) {
                ((SXSSFWorkbook) workbook).dispose();
            }
        }
    }

    /**
     * 단건 엑셀 다운로드 (세로형)
     * @param response
     * @param ivstDscsn
     * @throws Exception
     */
    @Override
    public void ivstDscsnExcelDownload(HttpServletResponse response, IvstDscsnExcelDTO ivstDscsn) throws Exception {

        // Holds one detail record. The single DTO is wrapped in a list because the create methods
        // take lists.
        Workbook workbook = new SXSSFWorkbook();
        Sheet sheet = workbook.createSheet();


        int rowIndex = 0;
        ExcelRenderResource mainResource = ExcelRenderResourceFactory.prepareRenderResource(IvstDscsnExcelDTO.class);
        List<IvstDscsnExcelDTO> mainDataList = new ArrayList<>();

        mainDataList.add(ivstDscsn);

        ExcelCreateService<IvstDscsnExcelDTO> mainExcel = new ExcelCreateService<IvstDscsnExcelDTO>(workbook,sheet,mainDataList,mainDataList.getClass());
        // createVertical returns the next free row. Nothing follows it here, so the value is not
        // read again.
        rowIndex = mainExcel.createVertical(mainResource, mainDataList, rowIndex);

        /* sheet Size setting*/
        sheetSize(sheet, 2);

        /* 엑셀 출력 */
        writeExcel(response, workbook, mainResource);
    }

    /**
     * 기본정보와 진행단계 엑셀 다운로드
     * @param response
     * @param rvwMttr
     * @param prgrsList
     * @throws Exception
     */
    @Override
    public void rvwMttrExcelDownload(HttpServletResponse response, RvwMttrExcelDTO rvwMttr, List<RvwMttrPrgrsExcelDTO> prgrsList) throws Exception {

        Workbook workbook = new SXSSFWorkbook();
        Sheet sheet = workbook.createSheet();

        // Shared cursor for both sections. Every create call returns the row after what it wrote,
        // so captions, the rule and the progress table stack without overlapping.
        int rowIndex = 0;

        //기본정보
        ExcelRenderResource mainResource = ExcelRenderResourceFactory.prepareRenderResource(RvwMttrExcelDTO.class);
        List<RvwMttrExcelDTO> mainDataList = new ArrayList<>();

        mainDataList.add(rvwMttr);

        //진행단계
        ExcelRenderResource prgrsResource = ExcelRenderResourceFactory.prepareRenderResource(RvwMttrPrgrsExcelDTO.class);


        // Caption, main block and separator are all written through the main-type writer. The
        // progress rows need a second writer typed to RvwMttrPrgrsExcelDTO on the same workbook
        // and sheet.
        ExcelCreateService<RvwMttrExcelDTO> mainExcel = new ExcelCreateService<RvwMttrExcelDTO>(workbook,sheet,mainDataList,mainDataList.getClass());
        rowIndex = mainExcel.createCaption(rowIndex, "기본정보");
        rowIndex = mainExcel.createVertical(mainResource, mainDataList, rowIndex);

        rowIndex = mainExcel.createHr(rowIndex);

        rowIndex = mainExcel.createCaption(rowIndex, "진행단계 및 지원방안");


        // prgrsList must be non-null because getClass() is called on it here.
        ExcelCreateService<RvwMttrPrgrsExcelDTO> prgrsExcel = new ExcelCreateService<RvwMttrPrgrsExcelDTO>(workbook,sheet,prgrsList,prgrsList.getClass());
        rowIndex = prgrsExcel.createVH(prgrsResource, prgrsList, rowIndex);

        /* sheet Size setting*/
        sheetSize(sheet, 2);

        /* 엑셀 출력 */
        writeExcel(response, workbook, mainResource);


    }

    /**
     * 기업정보 엑셀 다운로드
     * @param response
     * @param entInfo
     * @param bplcList
     * @throws Exception
     */
    @Override
    public void entInfoExcelDownload(HttpServletResponse response, EntInfoExcelDTO entInfo, List<BplcExcelDTO> bplcList) throws Exception {
        Workbook workbook = new SXSSFWorkbook();
        Sheet sheet = workbook.createSheet();

        //기본정보
        int rowIndex = 0;
        // The main section uses createVerticalByEntInfo instead of createVertical. The
        // business-place list is rendered below it with the generic vertical layout.
        ExcelRenderResource mainResource = ExcelRenderResourceFactory.prepareRenderResource(EntInfoExcelDTO.class);
        List<EntInfoExcelDTO> mainDataList = new ArrayList<>();

        mainDataList.add(entInfo);

        ExcelRenderResource bplcResource = ExcelRenderResourceFactory.prepareRenderResource(BplcExcelDTO.class);

        ExcelCreateService<EntInfoExcelDTO> mainExcel = new ExcelCreateService<EntInfoExcelDTO>(workbook,sheet,mainDataList,mainDataList.getClass());
        rowIndex = mainExcel.createCaption(rowIndex, "기본정보");
        rowIndex = mainExcel.createVerticalByEntInfo(mainResource, mainDataList, rowIndex);

        rowIndex = mainExcel.createHr(rowIndex);

        rowIndex = mainExcel.createCaption(rowIndex, "주요사업장");


        // bplcList must be non-null because getClass() is dereferenced here.
        ExcelCreateService<BplcExcelDTO> bplcExcel = new ExcelCreateService<>(workbook,sheet,bplcList,bplcList.getClass());

        rowIndex = bplcExcel.createVertical(bplcResource, bplcList, rowIndex);


        /* sheet Size setting*/
        sheetSize(sheet, 2);

        /* 엑셀 출력 */
        writeExcel(response, workbook, mainResource);
    }

    /**
     * 통계 목록과 차트 엑셀 다운로드
     * @param response
     * @param mainDataList
     * @param chart
     * @throws Exception
     */
    @Override
    public void cntnStatsExcelDownload(HttpServletResponse response, List<CntnStatsExcelDTO> mainDataList, final String chart) throws Exception {
        Workbook workbook = new SXSSFWorkbook();
        Sheet sheet = workbook.createSheet();

        int rowIndex = 0;

        ExcelRenderResource mainResource = ExcelRenderResourceFactory.prepareRenderResource(CntnStatsExcelDTO.class);

        // The whole statistics list is rendered horizontally. The column count used for sizing
        // equals the number of data fields in the resource.
        ExcelCreateService<CntnStatsExcelDTO> mainExcel = new ExcelCreateService<CntnStatsExcelDTO>(workbook,sheet,mainDataList,mainDataList.getClass());
        // 차트는 데이터 열 오른쪽에 배치
        mainExcel.chartDraw(sheet, chart, rowIndex, mainResource.getDataFieldNames().size()+1);

        // The chart is anchored before the table rows are written, using the same starting row 0.
        // For example, four data fields place it at column index 5.
        rowIndex = mainExcel.createHorizontal(mainResource, mainDataList, rowIndex);

        // Passed as the last column index, so sheetSize also widens the column just past the data.
        // With 4 fields it sizes columns 0 to 4.
        int cellNumber = mainResource.getDataFieldNames().size();

        /* sheet Size setting*/
        sheetSize(sheet, cellNumber);

        /* 엑셀 출력 */
        writeExcel(response, workbook, mainResource);

    }

    @Override
    public void entInfoExcelDownloadAll(HttpServletResponse response, List<EntInfoExcelDTO> mainDataList) throws Exception {

        Workbook workbook = new SXSSFWorkbook();
        Sheet sheet = workbook.createSheet();

        int rowIndex = 0;

        ExcelRenderResource mainResource = ExcelRenderResourceFactory.prepareRenderResource(EntInfoExcelDTO.class);

        ExcelCreateService<EntInfoExcelDTO> mainExcel = new ExcelCreateService<EntInfoExcelDTO>(workbook,sheet,mainDataList,mainDataList.getClass());
        // The returned row index is not kept, because the sheet gets no further sections.
        mainExcel.createByEntInfoAll(mainResource, mainDataList, rowIndex);

        int cellNumber = mainResource.getDataFieldNames().size();

        /* sheet Size setting*/
        sheetSize(sheet, cellNumber);

        /* 엑셀 출력 */
        writeExcel(response, workbook, mainResource);
    }


    /**
     * 엑셀 사이즈 자동 조절
     *
     * @param sheet      : POI Sheet Class
     * @param cellNumber : 마지막 열 번호
     */
    public void sheetSize(Sheet sheet, int cellNumber) {
        ((SXSSFSheet) sheet).trackAllColumnsForAutoSizing();
        // Loop bound is inclusive of cellNumber. A value of 2 sizes columns 0, 1 and 2. The sheet
        // must be an SXSSFSheet, or the cast above throws.
        for (int k = 0; k < cellNumber + 1; k++) {
            sheet.autoSizeColumn(k);
            // Widths are in 1/256 of a character. Adding 1024 pads about four characters, and
            // 22500 caps a column near 88 characters. For example, an auto width of 3000 becomes
            // 4024, and 22000 is clipped to 22500.
            sheet.setColumnWidth(k, Math.min(22500, sheet.getColumnWidth(k) + 1024));
        }
    }

}
