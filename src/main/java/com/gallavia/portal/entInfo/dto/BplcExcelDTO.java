/*
 * Holds one row of the business site Excel export: ExcelFileName names the file, and each field's
 * ExcelColumnName gives its column header. Every value, including the areas and worker count, is a
 * String, so numbers appear exactly as the caller formatted them.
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
 * 사업장 엑셀 다운로드 DTO
 */
@Entity
@Getter
@Setter
@NoArgsConstructor
@Builder
@ExcelFileName(fileName = "주요사업장")
public class BplcExcelDTO {

    /**
     * The site name serves as the entity identifier only for the persistence annotations; its
     * value is always supplied by the caller.
     */
    @Id
    @Column
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @ExcelColumnName(headerName = "사업장명")
    private String bplcNm;

    @Column
    @ExcelColumnName(headerName = "주생산품")
    private String mainPrdt;

    @Column
    @ExcelColumnName(headerName = "주소")
    private String bplcAddr;

    @Column
    @ExcelColumnName(headerName = "대지면적")
    private String bplcSiar;

    @Column
    @ExcelColumnName(headerName = "공장면적")
    private String fctryArea;

    @Column
    @ExcelColumnName(headerName = "종업원수")
    private String wrkrCnt;

    /**
     * Arguments follow the field declaration order, and all six are Strings, so a call that swaps
     * two of them still compiles but puts values under the wrong headers.
     */
    public BplcExcelDTO(String bplcNm, String mainPrdt, String bplcAddr, String bplcSiar, String fctryArea, String wrkrCnt) {
        this.bplcNm = bplcNm;
        this.mainPrdt = mainPrdt;
        this.bplcAddr = bplcAddr;
        this.bplcSiar = bplcSiar;
        this.fctryArea = fctryArea;
        this.wrkrCnt = wrkrCnt;
    }
}
