/*
 * Mutable bean, with Lombok-generated getters and setters, holding the fields of one entry;
 * childCdList nests further CodeManageVO instances, so entries can be arranged as a tree. The
 * no-argument constructor is what Jackson can use to build instances from request bodies.
 */
package com.gallavia.cms.codeManage.vo;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
public class CodeManageVO {
    private String cd ;
    /**
     * The update endpoint compares this with cd. The duplicate check runs only when originCd is
     * non-empty and differs from cd.
     */
    private String originCd;
    private String upCd ;
    private String upCdNm ;
    private String cdNm ;
    private String cdVl ;
    private String cdExpln ;
    private int cdGrd ;
    private int cdSn ;
    private String useYn ;
    private String sysPvsnYn ;
    private String rgtr ;
    private String regDt ;
    private String mdfr ;
    private String mdfcnDt ;
    /**
     * Starts empty for the no-argument constructor. The all-arguments constructor replaces it with
     * whatever is passed, including null.
     */
    private List<CodeManageVO> childCdList = new ArrayList<>();

    public CodeManageVO(String cd, String originCd, String upCd, String upCdNm, String cdNm, String cdVl, String cdExpln, int cdGrd, int cdSn, String useYn, String sysPvsnYn, String rgtr, String regDt, String mdfr, String mdfcnDt, List<CodeManageVO> childCdList) {
        this.cd = cd;
        this.originCd = originCd;
        this.upCd = upCd;
        this.upCdNm = upCdNm;
        this.cdNm = cdNm;
        this.cdVl = cdVl;
        this.cdExpln = cdExpln;
        this.cdGrd = cdGrd;
        this.cdSn = cdSn;
        this.useYn = useYn;
        this.sysPvsnYn = sysPvsnYn;
        this.rgtr = rgtr;
        this.regDt = regDt;
        this.mdfr = mdfr;
        this.mdfcnDt = mdfcnDt;
        this.childCdList = childCdList;
    }

    public CodeManageVO() {

    }
}
