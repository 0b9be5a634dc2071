/*
 * Carries the parameters of one search request; SearchController fills it from the JSON request
 * body and passes it unchanged to SearchService.searchAll. All fields are plain properties with no
 * defaults or validation. Dates are kept as strings, so their format is whatever the caller sends.
 */
package com.gallavia.cms.search.vo;

import java.util.List;

public class SearchVO {
    private String searchText;
    private String searchType;
    private String sort;
    private String startDt;
    private String endDt;
    /**
     * A primitive, so when the request body omits it the value stays 0.
     */
    private int typePreCnt; // 유형별 미리보기 count
    private String mbrId;
    /**
     * No initializer, so this is null unless the request sends it or setRoles is called.
     */
    private List<String> roles;
    private String menuType;
    private String bbsMngId;

    public String getSearchText() { return searchText; }

    public String getSearchType() {
        return searchType;
    }

    public String getSort() {
        return sort;
    }

    public String getStartDt() { return startDt; }

    public String getEndDt() { return endDt; }

    public int getTypePreCnt() { return typePreCnt; }

    public String getMbrId() { return mbrId; }

    public List<String> getRoles() {
        return roles;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getBbsMngId() {
        return bbsMngId;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartDt(String startDt) { this.startDt = startDt; }

    public void setEndDt(String endDt) { this.endDt = endDt; }

    public void setTypePreCnt(int typePreCnt) { this.typePreCnt = typePreCnt; }

    public void setMbrId(String mbrId) { this.mbrId = mbrId; }

    public void setRoles(List<String> roles) { this.roles = roles; }

    public void setMenuType(String menuType) { this.menuType = menuType; }

    public void setBbsMngId(String bbsMngId) {
        this.bbsMngId = bbsMngId;
    }
}
