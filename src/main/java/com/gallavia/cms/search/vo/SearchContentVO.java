/*
 * Holds one search hit as six independent string fields with plain getters and setters and no
 * checks, so any of them may be null. SearchMenuVO keeps these in its preview list, and
 * SearchResultVO uses them directly in its menu list.
 */
package com.gallavia.cms.search.vo;

public class SearchContentVO {
    private String title;
    private String content;
    private String regDt;
    private String pageId;
    private String url;
    private String fileMngId;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRegDt() {
        return regDt;
    }

    public String getPageId() {
        return pageId;
    }

    public String getUrl() {
        return url;
    }

    public String getFileMngId() { return fileMngId; }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileMngId(String fileMngId) { this.fileMngId = fileMngId; }
}
