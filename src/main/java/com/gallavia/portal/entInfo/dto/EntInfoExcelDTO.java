/*
 * Holds one row of the company information Excel export, with the file name taken from
 * ExcelFileName and each column header from the field's ExcelColumnName. All fifteen fields are
 * Strings, so dates, areas, counts and the values for the consultation and intention columns
 * appear exactly as the caller formatted them. Instances come either from the builder or from the
 * positional constructor.
 */
package com.gallavia.portal.entInfo.dto;

import com.gallavia.common.excel.annotation.ExcelColumnName;
import com.gallavia.common.excel.annotation.ExcelFileName;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 기업정보 엑셀 다운로드 DTO
 */
@Entity
@Getter
@Setter
@NoArgsConstructor
@Builder
@ExcelFileName(fileName = "기업정보")
public class EntInfoExcelDTO {

    /**
     * The company name acts as the entity identifier only for the persistence annotations;
     * IDENTITY generation on a String field is not meaningful, and the name is always set by the
     * caller.
     */
    @Id
    @Column
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @ExcelColumnName(headerName = "기업명")
    private String entNm;

    /**
     * Kept as a String, so any hyphens or leading zeros in the registration number reach the sheet
     * as supplied.
     */
    @Column
    @ExcelColumnName(headerName = "사업자번호")
    private String brno;

    @Column
    @ExcelColumnName(headerName = "대표자명")
    private String rprsvNm;

    @Column
    @ExcelColumnName(headerName = "소재지")
    private String lctn;

    @Column
    @ExcelColumnName(headerName = "대지면적")
    private String bplcSiar;


    @Column
    @ExcelColumnName(headerName = "공장면적")
    private String fctryArea;

    @Column
    @ExcelColumnName(headerName = "표준산업분류")
    private String ksic;

    @Column
    @ExcelColumnName(headerName = "주요제품")
    private String mainPrdct;

    @Column
    @ExcelColumnName(headerName = "기업신용")
    private String entCrdt;

    /**
     * The founding date is a String, so the sheet shows whatever date format the caller passes in.
     */
    @Column
    @ExcelColumnName(headerName = "설립일")
    private String fndnDt;

    @Column
    @ExcelColumnName(headerName = "고용인원수")
    private String wrkrCnt;

    @Column
    @ExcelColumnName(headerName = "상담유무")
    private String isIvstDscsn;

    @Column
    @ExcelColumnName(headerName = "입주의향")
    private String mvnInten;

    @Column
    @ExcelColumnName(headerName = "MOU의향")
    private String mouInten;

    @Column
    @ExcelColumnName(headerName = "비고")
    private String rmrk;

    /**
     * Takes fifteen String parameters in field declaration order. A misordered call still
     * compiles, so check each position against its header when adding or moving a column.
     */
    public EntInfoExcelDTO(String entNm, String brno, String rprsvNm, String lctn, String bplcSiar, String fctryArea, String ksic, String mainPrdct, String entCrdt, String fndnDt, String wrkrCnt, String isIvstDscsn, String mvnInten, String mouInten, String rmrk) {
        this.entNm = entNm;
        this.brno = brno;
        this.rprsvNm = rprsvNm;
        this.lctn = lctn;
        this.bplcSiar = bplcSiar;
        this.fctryArea = fctryArea;
        this.ksic = ksic;
        this.mainPrdct = mainPrdct;
        this.entCrdt = entCrdt;
        this.fndnDt = fndnDt;
        this.wrkrCnt = wrkrCnt;
        this.isIvstDscsn = isIvstDscsn;
        this.mvnInten = mvnInten;
        this.mouInten = mouInten;
        this.rmrk = rmrk;
    }
}
