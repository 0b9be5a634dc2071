/*
 * Describes one row of the ivstDscsn Excel export. @ExcelFileName supplies the workbook name and
 * each @ExcelColumnName supplies the header text for its field, both read by the common excel
 * package. Lombok generates getters, setters, both constructors and a builder, so rows can be
 * assembled field by field. The class is also marked as a JPA entity whose id is dscsnOtln. Every
 * field is a plain String, so dates and flags reach the sheet exactly as formatted text.
 */
package com.gallavia.portal.ivstDscsn.dto;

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

@Getter
@AllArgsConstructor
@NoArgsConstructor
@Setter
@Builder
@Entity
@ExcelFileName(fileName = "투자상담")
public class IvstDscsnExcelDTO {

    @Id
    @Column
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @ExcelColumnName(headerName = "상담요지")
    private String dscsnOtln;

    @Column
    @ExcelColumnName(headerName = "제목")
    private String ttl;

    @Column
    @ExcelColumnName(headerName = "일시")
    private String dt;

    @Column
    @ExcelColumnName(headerName = "장소")
    private String plc;

    @Column
    @ExcelColumnName(headerName = "기업명")
    private String entNm;

    @Column
    @ExcelColumnName(headerName = "참석자")
    private String prtpnt;

    @Column
    @ExcelColumnName(headerName = "상담공무원")
    private String dscsnPbofc;

    @Column
    @ExcelColumnName(headerName = "주요내용")
    private String mainCn;

    @Column
    @ExcelColumnName(headerName = "입주의향")
    private String mvnInten;

    @Column
    @ExcelColumnName(headerName = "MOU의향")
    private String mouInten;
}
