/*
 * Runs a site-wide search by walking the menu tree available to the caller's menu type and roles,
 * and querying each leaf menu's content source with one shared SearchVO. Results accumulate in a
 * single SearchResultVO, which holds running totals for pages, boards and content plus per-menu
 * entries with preview rows. searchAll wraps the menu list in a nameless root so that searchMenu
 * can recurse from the top. Board leaves use the bbs queries, while content leaves dispatch on a
 * fixed content id to one of four helpers that turn raw rows into titled SearchContentVO entries.
 * The shared SearchVO is mutated along the way, since bbsMngId is overwritten for each board
 * visited.
 */
package com.gallavia.cms.search.service.Impl;

import com.gallavia.cms.menu.service.MenuService;
import com.gallavia.cms.menu.vo.MenuRequest;
import com.gallavia.cms.menu.vo.SysMenuVO;
import com.gallavia.cms.search.dao.SearchDAO;
import com.gallavia.cms.search.service.SearchService;
import com.gallavia.cms.search.vo.SearchContentVO;
import com.gallavia.cms.search.vo.SearchMenuVO;
import com.gallavia.cms.search.vo.SearchResultVO;
import com.gallavia.cms.search.vo.SearchVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.apache.commons.lang3.StringEscapeUtils;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

@RequiredArgsConstructor
@Service("searchService")
public class SearchServiceImpl extends EgovAbstractServiceImpl implements SearchService {

    private final MenuService menuService;
    private final SearchDAO searchDAO;

    @Override
    public SearchResultVO searchAll(SearchVO searchVO) throws Exception {
        SearchResultVO searchResultVO = new SearchResultVO();
        MenuRequest mReq = new MenuRequest();
        mReq.setMenuType(searchVO.getMenuType());
        mReq.setRoles(searchVO.getRoles());
        // The root has no name, so first-level menus get no " > " prefix in their full names; its
        // children are the menus returned for the caller's menu type and roles.
        SysMenuVO topMenu = new SysMenuVO();
        List<SysMenuVO> menuList = menuService.findByMenuWithRouter(mReq);
        topMenu.setChildList(menuList);
        searchMenu(topMenu, searchVO, searchResultVO);
        return searchResultVO;
    }

    /**
     * Visits the children of sysMenu in order. A child that has children is recursed into, and
     * only childless children with a menu type are searched. Both the child list and each child's
     * own child list must be non-null. For example, a child "Notice" under a parent named "Board"
     * gets the full name "Board > Notice".
     */
    public void searchMenu(SysMenuVO sysMenu, SearchVO searchVO, SearchResultVO searchResultVO) throws Exception {
        List<SysMenuVO> menuList = sysMenu.getChildList();
        for(SysMenuVO menu : menuList) {
            SearchMenuVO searchMenu = new SearchMenuVO();
            searchMenu.setMenuId(menu.getMenuId());
            searchMenu.setRouterUrl(menu.getRouterUrl());

            // 상위메뉴명과 재귀메뉴명 합치는 부분
            String fullMenuNm = "";
            // A null or empty parent name adds no separator, which keeps top-level names bare.
            if(sysMenu.getMenuNm() != null && !sysMenu.getMenuNm().isEmpty())
                fullMenuNm = sysMenu.getMenuNm() + " > ";
            fullMenuNm += menu.getMenuNm();
            searchMenu.setFullMenuNm(fullMenuNm);

            // 하위메뉴가 있다면, 재귀처리
            if( !menu.getChildList().isEmpty() ) {
                // The next level is prefixed with the full path through a new menu, so the menus
                // returned by menuService keep their names.
                SysMenuVO parentMenu = new SysMenuVO();
                parentMenu.setMenuNm(fullMenuNm);
                parentMenu.setChildList(menu.getChildList());
                searchMenu(parentMenu, searchVO, searchResultVO);
                // A menu with children is never searched itself, and no SearchMenuVO is recorded
                // for it.
                continue ;
            }

            // 컨텐츠(게시판 등) 조회처리
            if(menu.getMenuType() == null || menu.getMenuType().isEmpty())
                continue ;

            // 하위메뉴가 없다면,,
            String menuType = menu.getMenuType();
            // Menu types other than "bbs" and "conts" are skipped without any query.
            if ( menuType.equals("bbs") ) {
                // 게시판
                String bbsMngId = menu.getMenuTypeCtgry(); // 게시판관리Key
                // The board key is written into the shared SearchVO before both board queries so
                // that they filter on this board; the value stays set after this menu is done.
                searchVO.setBbsMngId(bbsMngId);
                int totalListCount = searchDAO.findAllCountByBbs(searchVO);
                // The count is added to the page and board totals before the rows are fetched. It
                // stays added even when the list comes back empty and the menu is not listed.
                searchResultVO.setPageCount(searchResultVO.getPageCount() + totalListCount);
                searchResultVO.setBoardCount(searchResultVO.getBoardCount() + totalListCount);
                searchMenu.setTotalListCount(totalListCount);

                List<SearchContentVO> bbsList = searchDAO.findAllByBbs(searchVO);
                for(SearchContentVO bbs : bbsList) {
                    // Previews keep only text: tags are removed and entities are decoded, so
                    // "&lt;b&gt;" becomes "<b>".
                    bbs.setContent( stripHtmlTags( bbs.getContent() ) );
                }
                // A board menu is added to both the page and board lists only when it has preview
                // rows.
                if(!bbsList.isEmpty()) {
                    searchMenu.setPreviewList(bbsList);
                    searchResultVO.getPageList().add(searchMenu);
                    searchResultVO.getBoardList().add(searchMenu);
                }
            } else if ( menuType.equals("conts") ) {
                //컨텐츠
                String contsId = menu.getMenuTypeCtgry(); // 컨텐츠ID
                List<SearchContentVO> contentList = new ArrayList<>();
                // menuTypeCtgry must be non-null here. Any id other than these four runs no query,
                // leaves contentList empty and adds nothing to the totals, so the menu is not
                // listed.
                if(contsId.equals("CONTS_000000000000030")) { // 등록기업정보
                    searchEntInfo(searchVO, contentList, searchMenu, searchResultVO);
                } else if (contsId.equals("CONTS_000000000000035")) { // 등록기업심사신청
                    searchEntDscsnAply(searchVO, contentList, searchMenu, searchResultVO);
                } else if (contsId.equals("CONTS_000000000000040")) { // 투자심의정보
                    searchIvstDscsn(searchVO, contentList, searchMenu, searchResultVO);
                } else if (contsId.equals("CONTS_000000000000037")) { // 심사후보정보
                    searchRvwMttr(searchVO, contentList, searchMenu, searchResultVO);
                }
                // Each helper fills contentList and updates the totals through searchListCount;
                // the menu is listed under pages and contents only when rows were produced.
                if(!contentList.isEmpty()) {
                    searchMenu.setPreviewList(contentList);
                    searchResultVO.getPageList().add(searchMenu);
                    searchResultVO.getContentList().add(searchMenu);
                }
            }
        }
    }

    /**
     * Null or empty input is returned as is. The regex removes each run from "<" to the next ">",
     * so "<p>a &amp; b</p>" becomes "a &amp; b" and then "a & b" after unescapeHtml4. A "<" with
     * no closing ">" is left in the text.
     */
    public String stripHtmlTags(String html) {
        if (html == null || html.isEmpty()) {
            return html;
        }
        // 모든 HTML 태그를 제거 (정규표현식 사용)
        String noTags = html.replaceAll("<[^>]*>", "");
        // HTML 엔터티를 원래 문자로 변환
        return StringEscapeUtils.unescapeHtml4(noTags);
    }

    // 컨텐츠 등록기업정보 카테고리 검색처리
    public void searchEntInfo(SearchVO searchVO, List<SearchContentVO> contentList, SearchMenuVO searchMenu, SearchResultVO searchResultVO) throws Exception {
        // 등록기업정보 조회카운트
        int totalListCount = searchDAO.findAllCountByEntInfo(searchVO);
        // The count is added to the totals before the rows are read, even if the list query
        // returns nothing.
        searchListCount(totalListCount, searchMenu, searchResultVO);

        // 등록기업정보 조회
        List<HashMap<String, Object>> contsLists = searchDAO.findAllByEntInfo(searchVO);
        // ent_nm, rprsv_nm, reg_dt and page_id are read with toString and must be non-null in
        // every row; only rmrk may be null, and then the body is empty.
        for(HashMap<String, Object> conts : contsLists) {
            String entNm = conts.get("ent_nm").toString();
            String rprsvNm = conts.get("rprsv_nm").toString();
            String rmrk = Optional.ofNullable(conts.get("rmrk"))
                    .map(Object::toString)
                    .orElse("");
            String regDt = conts.get("reg_dt").toString();
            String pageId = conts.get("page_id").toString();

            // For entNm "A" and rprsvNm "B", the title is "[기업명: A] [대표자: B]".
            String makeTitle = String.format("[기업명: %s] [대표자: %s]", entNm, rprsvNm);
            convertToSearchContent(contentList, makeTitle, rmrk, regDt, pageId);
        }
    }

    // 컨텐츠 등록기업심사신청 카테고리 검색처리
    public void searchEntDscsnAply(SearchVO searchVO, List<SearchContentVO> contentList, SearchMenuVO searchMenu, SearchResultVO searchResultVO) throws Exception {
        // 등록기업심사신청 조회카운트
        int totalListCount = searchDAO.findAllCountByEntDscsnAply(searchVO);
        searchListCount(totalListCount, searchMenu, searchResultVO);

        // 등록기업심사신청 조회
        List<HashMap<String, Object>> contsLists = searchDAO.findAllByEntDscsnAply(searchVO);
        // Every column but rmrk must be non-null. prcs_stts leads the title in parentheses, so "X"
        // and "A" give "(X)[기업명: A]".
        for(HashMap<String, Object> conts : contsLists) {
            String entNm = conts.get("ent_nm").toString();
            String prcsStts = conts.get("prcs_stts").toString();
            String rmrk = Optional.ofNullable(conts.get("rmrk"))
                    .map(Object::toString)
                    .orElse("");
            String regDt = conts.get("reg_dt").toString();
            String pageId = conts.get("page_id").toString();

            String makeTitle = String.format("(%s)[기업명: %s]", prcsStts, entNm);
            convertToSearchContent(contentList, makeTitle, rmrk, regDt, pageId);
        }
    }

    // 컨텐츠 투자심의정보 카테고리 검색처리
    public void searchIvstDscsn(SearchVO searchVO, List<SearchContentVO> contentList, SearchMenuVO searchMenu, SearchResultVO searchResultVO) throws Exception {
        // 투자심의정보 조회카운트
        int totalListCount = searchDAO.findAllCountByIvstDscsn(searchVO);
        searchListCount(totalListCount, searchMenu, searchResultVO);

        // 투자심의정보 조회
        List<HashMap<String, Object>> contsLists = searchDAO.findAllByIvstDscsn(searchVO);
        // Here main_cn is the body and the only nullable column; ent_nm "A" with ttl "T" gives
        // "[기업명: A] - T".
        for(HashMap<String, Object> conts : contsLists) {
            String entNm = conts.get("ent_nm").toString();
            String ttl = conts.get("ttl").toString();
            String mainCn = Optional.ofNullable(conts.get("main_cn"))
                    .map(Object::toString)
                    .orElse("");
            String regDt = conts.get("reg_dt").toString();
            String pageId = conts.get("page_id").toString();

            String makeTitle = String.format("[기업명: %s] - %s", entNm, ttl);
            convertToSearchContent(contentList, makeTitle, mainCn, regDt, pageId);
        }
    }

    // 컨텐츠 투심결과등록 심사후보 검색처리
    public void searchRvwMttr(SearchVO searchVO, List<SearchContentVO> contentList, SearchMenuVO searchMenu, SearchResultVO searchResultVO) throws Exception {
        // 투심결과등록 조회카운트
        int totalListCount = searchDAO.findAllCountByRvwMttr(searchVO);
        searchListCount(totalListCount, searchMenu, searchResultVO);

        // 투심결과등록 조회
        List<HashMap<String, Object>> contsLists = searchDAO.findAllByRvwMttr(searchVO);
        // The type column prefixes the title and rcpt_cn is the nullable body; ent_nm "A", ttl "T"
        // and type "X" give "(X)[기업명: A] - T".
        for(HashMap<String, Object> conts : contsLists) {
            String entNm = conts.get("ent_nm").toString();
            String ttl = conts.get("ttl").toString();
            String type = conts.get("type").toString();
            String rcptCn = Optional.ofNullable(conts.get("rcpt_cn"))
                    .map(Object::toString)
                    .orElse("");
            String regDt = conts.get("reg_dt").toString();
            String pageId = conts.get("page_id").toString();

            String makeTitle = String.format("(%s)[기업명: %s] - %s", type, entNm, ttl);
            convertToSearchContent(contentList, makeTitle, rcptCn, regDt, pageId);
        }
    }

    /**
     * Shared by the four content helpers: it adds the count to the page and content totals and
     * records it as the menu's own count. Board menus update boardCount inline in searchMenu
     * instead.
     */
    public void searchListCount(int totalListCount, SearchMenuVO searchMenu, SearchResultVO searchResultVO) throws Exception {
        searchResultVO.setPageCount(searchResultVO.getPageCount() + totalListCount);
        searchResultVO.setContentCount(searchResultVO.getContentCount() + totalListCount);
        searchMenu.setTotalListCount(totalListCount);
    }

    /**
     * Content rows are appended without HTML stripping, unlike board previews; regDt and pageId
     * are passed on as strings.
     */
    public void convertToSearchContent(List<SearchContentVO> contentList, String title, String content, String regDt, String pageId) throws Exception {
        SearchContentVO searchContentVO = new SearchContentVO();
        searchContentVO.setTitle(title);
        searchContentVO.setContent(content);
        searchContentVO.setRegDt(regDt);
        searchContentVO.setPageId(pageId);
        contentList.add(searchContentVO);
    }
}
