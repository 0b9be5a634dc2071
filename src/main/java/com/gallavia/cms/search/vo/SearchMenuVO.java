/*
 * Groups search hits under one menu: identifying strings, a total count and a list of
 * SearchContentVO previews. SearchResultVO holds these per category.
 */
package com.gallavia.cms.search.vo;

import java.util.ArrayList;
import java.util.List;

public class SearchMenuVO {
    private String upMenuId;
    private String menuId;
    private String fullMenuNm;
    private String routerUrl;
    /**
     * Set separately from previewList and never derived from its size, so it can differ from the
     * number of previews held.
     */
    private int totalListCount;
    /**
     * Starts as an empty list so callers can add previews through getPreviewList without a null
     * check; setPreviewList replaces the reference and may store null.
     */
    private List<SearchContentVO> previewList = new ArrayList<>();

    public String getUpMenuId() { return upMenuId; }

    public String getMenuId() {
        return menuId;
    }

    public String getFullMenuNm() {
        return fullMenuNm;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public int getTotalListCount() {
        return totalListCount;
    }

    public List<SearchContentVO> getPreviewList() {
        return previewList;
    }

    public void setUpMenuId(String upMenuId) { this.upMenuId = upMenuId; }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setFullMenuNm(String fullMenuNm) {
        this.fullMenuNm = fullMenuNm;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setTotalListCount(int totalListCount) {
        this.totalListCount = totalListCount;
    }

    public void setPreviewList(List<SearchContentVO> previewList) {
        this.previewList = previewList;
    }
}
