/*
 * Computes paging values for a list view from a total record count and a map of string request
 * parameters, and carries the search filters from that map alongside them. The constructor does
 * all the work: it parses the page settings, clamps the current page, then derives the page-number
 * block, the row offset and the previous/next flags. Setters only overwrite single fields and
 * trigger no recalculation, so changing a page setting after construction leaves the derived
 * values stale.
 */
package com.gallavia.common;

import java.util.Map;

public class Pagination {

    private int currentPage = 1;

    /**
     * Number of records per page; divides the total into pages and scales limitStart.
     */
    private int recordSize = 10;

    /**
     * Number of page links shown together in one block, for example pages 1 to 10 or 11 to 20.
     */
    private int pageSize = 10;

    private int totalRecordCount;

    private int totalPageCount;

    private int startPage;

    private int endPage;

    private int limitStart;

    private boolean existPrevPage;

    private boolean existNextPage;

    private String searchType;

    private String searchText;

    private String startDt;

    private String endDt;

    private String id; // pk value

    private String cateId; // 카테고리 id

    private String cateValue; // 카테고리 값

    private String mvnInten; // 만족도

    private String mouInten; // 중요도

    private String type; // 통계별 조회

    private String prgrsCrs; // 진행과정

    private String mbrId;

    private String isAdmin;

    public Pagination(int totalRecordCount, Map<String, String> params) {

        // getOrDefault applies only when a key is absent; a present key mapped to null or to
        // non-numeric text makes parseInt throw NumberFormatException.
        this.currentPage = Integer.parseInt(params.getOrDefault("currentPage", "1"));
        this.recordSize = Integer.parseInt(params.getOrDefault("recordSize", "10"));
        this.pageSize = Integer.parseInt(params.getOrDefault("pageSize", "10"));
        this.searchType = params.get("searchType");
        this.searchText = params.get("searchText");
        this.startDt = params.get("startDt");
        this.endDt = params.get("endDt");
        this.id = params.get("id");
        this.cateId = params.get("cateId");
        this.cateValue = params.get("cateValue");
        this.mvnInten = params.get("mvnInten");
        this.mouInten = params.get("mouInten");
        this.type = params.get("type");
        this.prgrsCrs = params.get("prgrsCrs");
        this.mbrId = params.get("mbrId");
        this.isAdmin = params.get("isAdmin");

        // With a total of zero or less, every derived field keeps its default of 0 or false and
        // totalRecordCount stays 0, while currentPage keeps the parsed value.
        if (totalRecordCount > 0) {

            this.totalRecordCount = totalRecordCount;

            // Ceiling division: 95 records at 10 per page gives ((95 - 1) / 10) + 1 = 10 pages,
            // 100 gives 10 and 101 gives 11. recordSize must be positive, as 0 throws
            // ArithmeticException here.
            this.totalPageCount = ((this.totalRecordCount - 1) / recordSize) + 1;

            // Only the upper bound is clamped: a requested page 12 of 10 becomes 10, but a
            // currentPage below 1 is kept.
            if (currentPage > totalPageCount) {
                this.currentPage = totalPageCount;
            }

            // Rounds down to the first page of the current block: with currentPage 13 and pageSize
            // 10, ((13 - 1) / 10) * 10 + 1 = 11, and endPage is 20 before clamping. pageSize must
            // be positive.
            this.startPage = (((this.currentPage - 1) / pageSize) * pageSize) + 1;
            this.endPage = startPage + pageSize - 1;

            if (endPage > totalPageCount) {
                this.endPage = totalPageCount;
            }

            this.limitStart = (currentPage - 1) * recordSize;
            this.existPrevPage = (startPage != 1);
            // True when records exist past the last page of this block: 250 records at 10 per page
            // with the block ending at page 10 gives 100 < 250, so true; with 95 records it gives
            // 100 < 95, false.
            this.existNextPage = ((endPage * recordSize) < this.totalRecordCount);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getRecordSize() {
        return recordSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getEndPage() {
        return endPage;
    }

    public int getLimitStart() {
        return limitStart;
    }

    public boolean isExistPrevPage() {
        return existPrevPage;
    }

    public boolean isExistNextPage() {
        return existNextPage;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getStartDt() {
        return startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public String getId() { return id; }

    public String getCateId() {
        return cateId;
    }

    public String getCateValue() {
        return cateValue;
    }

    public String getMvnInten() { return mvnInten; }

    public String getMouInten() { return mouInten; }

    public String getType() { return type; }

    public String getPrgrsCrs() { return prgrsCrs; }

    public String getMbrId() {
        return mbrId;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRecordSize(int recordSize) {
        this.recordSize = recordSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalRecordCount(int totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    public void setLimitStart(int limitStart) {
        this.limitStart = limitStart;
    }

    public void setExistPrevPage(boolean existPrevPage) {
        this.existPrevPage = existPrevPage;
    }

    public void setExistNextPage(boolean existNextPage) {
        this.existNextPage = existNextPage;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public void setId(String id) { this.id = id; }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateValue(String cateValue) {
        this.cateValue = cateValue;
    }

    public void setMvnInten(String mvnInten) { this.mvnInten = mvnInten; }

    public void setMouInten(String mouInten) { this.mouInten = mouInten; }

    public void setType(String type) { this.type = type; }

    public void setPrgrsCrs(String prgrsCrs) { this.prgrsCrs = prgrsCrs; }

    public void setMbrId(String mbrId) {
        this.mbrId = mbrId;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
