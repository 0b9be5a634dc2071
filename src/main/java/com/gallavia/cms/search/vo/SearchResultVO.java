/*
 * Collects the outcome of one combined search as five categories, each a count paired with a list.
 * Menu hits are kept flat as SearchContentVO entries, while page, content, board and file hits are
 * grouped per menu as SearchMenuVO. SearchController returns an instance of this as the data of
 * its response.
 */
package com.gallavia.cms.search.vo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultVO {
    /**
     * Each count is independent of its list's size; nothing here keeps them in step, so whoever
     * fills the result must set both.
     */
    private int menuCount;
    private List<SearchContentVO> menuList = new ArrayList<>();
    private int pageCount;
    private List<SearchMenuVO> pageList = new ArrayList<>();
    private int contentCount;
    private List<SearchMenuVO> contentList = new ArrayList<>();
    private int boardCount;
    private List<SearchMenuVO> boardList = new ArrayList<>();
    private int fileCount;
    private List<SearchMenuVO> fileList = new ArrayList<>();

    /**
     * Sets every count to 0, which matches the int default; the lists already start empty from
     * their initializers.
     */
    public SearchResultVO() {
        this.menuCount = 0;
        this.pageCount = 0;
        this.contentCount = 0;
        this.boardCount = 0;
        this.fileCount = 0;
    }

    public int getMenuCount() {
        return menuCount;
    }

    /**
     * Getters hand out the live list, so additions made through them change this result in place.
     */
    public List<SearchContentVO> getMenuList() {
        return menuList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<SearchMenuVO> getPageList() {
        return pageList;
    }

    public int getContentCount() {
        return contentCount;
    }

    public List<SearchMenuVO> getContentList() {
        return contentList;
    }

    public int getBoardCount() {
        return boardCount;
    }

    public List<SearchMenuVO> getBoardList() {
        return boardList;
    }

    public int getFileCount() { return fileCount; }

    public List<SearchMenuVO> getFileList() { return fileList; }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public void setMenuList(List<SearchContentVO> menuList) {
        this.menuList = menuList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageList(List<SearchMenuVO> pageList) {
        this.pageList = pageList;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public void setContentList(List<SearchMenuVO> contentList) {
        this.contentList = contentList;
    }

    public void setBoardCount(int boardCount) {
        this.boardCount = boardCount;
    }

    public void setBoardList(List<SearchMenuVO> boardList) {
        this.boardList = boardList;
    }

    public void setFileCount(int fileCount) { this.fileCount = fileCount; }

    public void setFileList(List<SearchMenuVO> fileList) { this.fileList = fileList; }
}
