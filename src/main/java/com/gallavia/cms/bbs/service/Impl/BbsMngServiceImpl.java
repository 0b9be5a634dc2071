/*
 * Administers bulletin board definitions along with the routers and the menu item that each board
 * owns. Saving a board does the following: stamps a generated ID and the JWT writer, converts the
 * extension list and size limit to their stored forms, inserts the row, creates routers through
 * saveBbsRouterProc, and adds a menu item. Reading a board reverses those conversions. An update
 * rebuilds the routers when the type changes and rewrites router paths when cd changes. Deletion
 * switches the routers and the menu item to useYn N before deleting the board. Every method that
 * writes boards or routers clears the whole routerAuthInfo cache.
 */
package com.gallavia.cms.bbs.service.Impl;

import com.gallavia.cms.bbs.dao.BbsMngDAO;
import com.gallavia.cms.bbs.service.BbsCnService;
import com.gallavia.cms.bbs.service.BbsMngService;
import com.gallavia.cms.bbs.service.BbsTypeMngService;
import com.gallavia.cms.bbs.vo.BbsMngVO;
import com.gallavia.cms.bbs.vo.BbsRouterVO;
import com.gallavia.cms.bbs.vo.BbsTypeMngVO;
import com.gallavia.cms.menu.service.MenuService;
import com.gallavia.cms.menu.vo.MenuVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("bbsMngService")
@AllArgsConstructor
public class BbsMngServiceImpl extends EgovAbstractServiceImpl implements BbsMngService {

    private final BbsMngDAO bbsMngDAO;
    private final BbsTypeMngService bbsTypeMngService;
    private final BbsCnService bbsCnService;
    /**
     * Generates board IDs; bbsRouterIdgn below generates one ID per router row.
     */
    private final IdgenService bbsMngIdgn;
    private final IdgenService bbsRouterIdgn;
    private final MenuService menuService;
    private final JWTUtil jwtUtil;

    @Override
    public boolean bbsMngIdCheck(BbsMngVO bbsMngVO) throws Exception {
        return bbsMngDAO.bbsMngIdCheck(bbsMngVO);
    }

    /**
     * Runs in one transaction that rolls back on any Exception, so a router failure thrown by
     * saveBbsRouterProc also undoes the board insert. Returns the generated ID under bbsMngId and
     * the DAO insert count under result.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(value = "routerAuthInfo", allEntries = true)
    public HashMap<String, Object> saveBbsMng(BbsMngVO bbsMngVO) throws Exception{
        HashMap<String,Object> result = new HashMap<>();
        String bbsMngId = bbsMngIdgn.getNextStringId();
        bbsMngVO.setBbsMngId(bbsMngId);
        String writer = jwtUtil.getWriter();
        bbsMngVO.setRgtr(writer);
        // Stores the extension list as one comma-joined string, e.g. [jpg, png] becomes jpg,png;
        // findByBbsMngId splits it back into a list.
        bbsMngVO.setFileExtnNm(String.join(",",bbsMngVO.getFileExtnNmList()));
        // The form value is multiplied by 1024 twice, so 10 is stored as 10485760; findByBbsMngId
        // divides it back the same way.
        bbsMngVO.setFileSzLmt(bbsMngVO.getFileSzLmt() * 1024 * 1024);

        int insertResult = bbsMngDAO.save(bbsMngVO);
        saveBbsRouterProc(bbsMngVO);

        // Adds a menu item under a fixed parent menu, with the board ID as menuTypeCtgry, which is
        // the value deleteBbsMng later passes to bbsMngMenuDelete; the remaining fields are fixed
        // flag values.
        MenuVO menuVO = new MenuVO();
        menuVO.setUpMenuId("MENU_000000000000032");
        menuVO.setMenuNm(bbsMngVO.getBbsNm());
        menuVO.setMenuType("bbs");
        menuVO.setMenuTypeCtgry(bbsMngVO.getBbsMngId());
        menuVO.setLinkType("0");
        menuVO.setDgstfnExmnUseYn("Y");
        menuVO.setMenuExpsrYn("Y");
        menuVO.setMenuUser("A");
        menuVO.setSysPvsnYn("1");
        menuService.menuSave(menuVO);

        result.put("bbsMngId", bbsMngId );
        result.put("result", insertResult);
        return result;
    }

    /**
     * Counts matches with a zero-total Pagination that only carries the search parameters, then
     * rebuilds the Pagination with that count to fetch the page. Each row is flattened into a map,
     * with one type lookup per row.
     */
    @Override
    public Map<String, Object> findAllBbsMng(HashMap<String, String> params) throws Exception {
        Map<String,Object> result = new HashMap<>();

        Pagination search = new Pagination(0, params);
        int cnt = bbsMngDAO.findAllCnt(search);

        Pagination pagination = new Pagination(cnt, params);
        List<BbsMngVO> bbsMngList = bbsMngDAO.findAll(pagination);
        List<HashMap<String, Object>> list = new ArrayList<>();
        for(BbsMngVO vo : bbsMngList) {
            HashMap<String, Object> map = new HashMap<>();
            BbsTypeMngVO bbsTypeMng = bbsTypeMngService.findByBbsTypeId(vo.getBbsTypeId());
            String bbsTypeNm = bbsTypeMng.getBbsTypeKornNm();
            // Keeps the type name's text before the first space, e.g. Notice board becomes Notice;
            // a name without a space is kept whole.
            int spaceIndex = bbsTypeNm.indexOf(" ");
            if (spaceIndex != -1) {
                bbsTypeNm = bbsTypeNm.substring(0, spaceIndex);
            }
            map.put("bbsMngId", vo.getBbsMngId());
            map.put("bbsNm", vo.getBbsNm());
            map.put("bbsTypeId", vo.getBbsTypeId());
            map.put("bbsTypeNm", bbsTypeNm);
            map.put("atchFileUseYn", vo.getAtchFileUseYn());
            map.put("ntcUseYn", vo.getNtcUseYn());
            map.put("prvtPstUseYn", vo.getPrvtPstUseYn());
            map.put("bfrAftrPstUseYn", vo.getBfrAftrPstUseYn());
            map.put("cmntUseYn", vo.getCmntUseYn());
            map.put("bbsCnCnt", vo.getBbsCnCnt());
            list.add(map);
        }

        result.put("list",list);
        result.put("pagination",pagination);
        return result;
    }

    @Override
    public List<BbsMngVO> findAllByMenuMng() throws Exception {
        return bbsMngDAO.findAllByMenuMng();
    }

    /**
     * A null or empty ID yields a new VO with only useYn set to Y, as defaults for a blank form;
     * otherwise the stored row is converted back to form units.
     */
    @Override
    public BbsMngVO findByBbsMngId(String bbsMngId) throws Exception {
        BbsMngVO result = new BbsMngVO();
        if(bbsMngId == null || bbsMngId.isEmpty()) {
            result.setUseYn("Y");
        } else {
            result = bbsMngDAO.findByBbsMngId(bbsMngId);
            if (result.getFileExtnNm() != null && !result.getFileExtnNm().isEmpty()) {
                result.setFileExtnNmList(Arrays.asList(result.getFileExtnNm().split(",")));
            }
            // Undoes the save conversion, so 10485760 reads back as 10.
            result.setFileSzLmt(result.getFileSzLmt() / 1024 / 1024);
        }
        return result;
    }

    /**
     * Converts the form fields the same way saveBbsMng does, then compares them with the stored
     * row, which still holds the old type and cd. The board update itself is written last.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(value = "routerAuthInfo", allEntries = true)
    public int updateBbsMng(BbsMngVO bbsMngVO) throws Exception {
        String writer = jwtUtil.getWriter();
        bbsMngVO.setMdfr(writer);
        bbsMngVO.setFileExtnNm(String.join(",",bbsMngVO.getFileExtnNmList()));
        bbsMngVO.setFileSzLmt(bbsMngVO.getFileSzLmt() * 1024 * 1024);
        BbsMngVO bbsMng = bbsMngDAO.findByBbsMngId(bbsMngVO.getBbsMngId());

        // 유형이 변경되면, 게시판 라우터도 변경되기때문에 router 삭제 후 라우터 등록
        if(!bbsMng.getBbsTypeId().equals(bbsMngVO.getBbsTypeId())) {
            deleteBbsRouter(bbsMngVO.getBbsMngId());
            saveBbsRouterProc(bbsMngVO);
        }

        // cd 변경시 router의 pageCrs cd변경
        if(!bbsMng.getCd().equals(bbsMngVO.getCd())) {
            // Replaces every occurrence of the old cd in each router's pageCrs, e.g.
            // /old/bbs/BBS1/list becomes /new/bbs/BBS1/list when cd changes from old to new;
            // routers recreated above were already built with the new cd.
            List<BbsRouterVO> bbsRouterList = bbsMngDAO.findAllBbsRouter(bbsMngVO.getBbsMngId());
            for(BbsRouterVO route : bbsRouterList) {
                String pageCrs = route.getPageCrs().replace(bbsMng.getCd(), bbsMngVO.getCd());
                route.setPageCrs(pageCrs);
                bbsMngDAO.updateCrs(route);
            }
        }


        return bbsMngDAO.update(bbsMngVO);
    }

    /**
     * Soft-disables the board's routers and its menu item with useYn N, stamping the current
     * writer, and then deletes the board row, all within this method's transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(value = "routerAuthInfo", allEntries = true)
    public int deleteBbsMng(BbsMngVO bbsMngVO) throws Exception {
        String writer = jwtUtil.getWriter();
        bbsMngVO.setMdfr(writer);

        BbsRouterVO bbsRouterVO = new BbsRouterVO();
        bbsRouterVO.setBbsMngId(bbsMngVO.getBbsMngId());
        bbsRouterVO.setUseYn("N");
        updateBbsRouter(bbsRouterVO);

        MenuVO menuVO = new MenuVO();
        menuVO.setMenuTypeCtgry(bbsMngVO.getBbsMngId());
        menuVO.setUseYn("N");
        menuVO.setMdfr(writer);
        menuService.bbsMngMenuDelete(menuVO);

        return bbsMngDAO.delete(bbsMngVO);
    }

    /**
     * A thin DAO wrapper like the next two; each one clears routerAuthInfo so that cached router
     * entries are not reused.
     */
    @Override
    @CacheEvict(value = "routerAuthInfo", allEntries = true)
    public int saveBbsRouter(BbsRouterVO bbsRouterVO) throws Exception {
        return bbsMngDAO.saveBbsRouter(bbsRouterVO);
    }

    @Override
    @CacheEvict(value = "routerAuthInfo", allEntries = true)
    public int updateBbsRouter(BbsRouterVO bbsRouterVO) throws Exception {
        return bbsMngDAO.updateBbsRouter(bbsRouterVO);
    }

    @Override
    @CacheEvict(value = "routerAuthInfo", allEntries = true)
    public int deleteBbsRouter(String bbsMngId) throws Exception {
        return bbsMngDAO.deleteBbsRouter(bbsMngId);
    }

    // 각 BbsType마다 라우터를 하나씩 등록
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(value = "routerAuthInfo", allEntries = true)
    public void saveBbsRouterProc(BbsMngVO bbsMngVO) throws Exception {
        // Sums the rows inserted so that the total can be checked against the number of type rows.
        int result = 0;
        try {
            // Fetches the board's type and uses it as the filter for findAllBbsTypeMng; each row
            // returned becomes one router.
            BbsTypeMngVO bbsTypeMng = bbsTypeMngService.findByBbsTypeId(bbsMngVO.getBbsTypeId());
            List<BbsTypeMngVO> bbsTypeList = (List<BbsTypeMngVO>) bbsTypeMngService.findAllBbsTypeMng(bbsTypeMng).get("list");
            for (BbsTypeMngVO vo : bbsTypeList) {
                BbsRouterVO bbsRouterVO = new BbsRouterVO();
                String bbsRouterId = bbsRouterIdgn.getNextStringId();
                // Fills the type's path template: change becomes the board ID, then cmmn becomes
                // cd for the user path or adm for the admin path. For example,
                // /cmmn/bbs/change/list with ID BBS1 and cd news gives /news/bbs/BBS1/list and
                // /adm/bbs/BBS1/list.
                String pageCrs = vo.getPageCrs().replace("change", bbsMngVO.getBbsMngId());
                String userPageCrs = pageCrs.replace("cmmn", bbsMngVO.getCd());
                String adminPageCrs = pageCrs.replace("cmmn", "adm");
                String compnCrs = vo.getCompnCrs();
                bbsRouterVO.setBbsRouterId(bbsRouterId);
                bbsRouterVO.setBbsMngId(bbsMngVO.getBbsMngId());
                bbsRouterVO.setBbsKornNm(vo.getBbsTypeKornNm());
                // Appends the board ID so that each board's routers get distinct English names.
                bbsRouterVO.setBbsEngNm(vo.getBbsTypeEngNm() + "_" + bbsMngVO.getBbsMngId());
                bbsRouterVO.setPageCrs(userPageCrs);
                bbsRouterVO.setMngrPageCrs(adminPageCrs);
                bbsRouterVO.setCompnCrs(compnCrs);
                bbsRouterVO.setExpsrYn(vo.getExpsrYn());
                result += saveBbsRouter(bbsRouterVO);
            }
            // A short total, e.g. 2 of 3 rows inserted, is treated as a failure.
            if (result != bbsTypeList.size()) {
                throw new Exception("게시판 라우터 등록에 실패했습니다.");
            }
        } catch (Exception e) {
            // Every failure, including the count check above, is printed and rethrown as a generic
            // Exception, which makes the enclosing transaction roll back.
            e.printStackTrace();
            throw new Exception("게시판 라우터 등록 중 오류가 발생했습니다.");
        }
    }
}
