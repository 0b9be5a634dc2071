/*
 * Plain mutable holder for five string values, typeId, authrtCd, cntnYr, cntnMm and cntnDay, that
 * can be built empty and filled through setters or filled at once through the five-argument
 * constructor.
 */
package com.gallavia.cms.cntnStats.vo;

public class CntnStatsVO {
    private String typeId;
    private String authrtCd;
    private String cntnYr;
    private String cntnMm;
    private String cntnDay;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setAuthrtCd(String authrtCd) {
        this.authrtCd = authrtCd;
    }

    public void setCntnYr(String cntnYr) {
        this.cntnYr = cntnYr;
    }

    public void setCntnMm(String cntnMm) {
        this.cntnMm = cntnMm;
    }

    public void setCntnDay(String cntnDay) {
        this.cntnDay = cntnDay;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getAuthrtCd() {
        return authrtCd;
    }

    public String getCntnYr() {
        return cntnYr;
    }

    public String getCntnMm() {
        return cntnMm;
    }

    public String getCntnDay() {
        return cntnDay;
    }

    public CntnStatsVO() {
    }

    /**
     * Assigns the arguments in declaration order without checking or trimming them, so null or
     * empty strings are stored as given.
     */
    public CntnStatsVO(String typeId, String authrtCd, String cntnYr, String cntnMm, String cntnDay) {
        this.typeId = typeId;
        this.authrtCd = authrtCd;
        this.cntnYr = cntnYr;
        this.cntnMm = cntnMm;
        this.cntnDay = cntnDay;
    }
}
