/*
 * Maps one row of the exported statistics sheet, and is also marked as a JPA entity. The Excel
 * annotations give the file name and each column header; date holds the row label, followed by
 * counts for administrators, users and visitors who are not logged in.
 */
package com.gallavia.cms.cntnStats.dto;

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
@Builder
@ExcelFileName(fileName = "게시판 접속 통계")
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class CntnStatsExcelDTO {
    @Id
    @Column
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @ExcelColumnName(headerName = "구분")
    private String date;

    @Column
    @ExcelColumnName(headerName = "관리자" )
    private int admin;

    @Column
    @ExcelColumnName(headerName = "사용자")
    private int user;

    @Column
    @ExcelColumnName(headerName = "비로그인 사용자" )
    private int none;

}
