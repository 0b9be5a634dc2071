package com.gallavia.portal.rvwMttr.vo;

import lombok.Data;
import lombok.NoArgsConstructor;

/*
POJO에 getter, setter, toString, equals, hashCode,constructor 기능 부여
*/
@Data
@NoArgsConstructor //기본 생성자
public class RvwMttrPrgrsVO {
    /**
     * Missing values stay null in this VO, except prgrsCrs.
     */
    private Integer rvwMttrPrgrsId;
    private String rvwMttrId;
    private String picId;
    /**
     * Starts as an empty string instead of null, and the no-argument constructor keeps that
     * default.
     */
    private String prgrsCrs = "";
    private String prgrsDt;
    private String sprtMthd;
    private String rgtr;
    private String regDt;
    private String mdfr;
    private String mdfcnDt;

    private String picNm;

}
