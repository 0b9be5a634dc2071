/*
 * Creates, edits, reorders and deletes menus, and builds menu trees from recursive one-level
 * queries. A new menu gets a generated id, a grade and sibling order derived from its parent, and
 * default access rights that depend on which top menu it falls under. Each write clears the whole
 * findByMenuWithRouter cache, which findByMenuWithRouter fills per request.
 */
package com.gallavia.cms.menu.service.Impl;

import com.gallavia.cms.menu.dao.MenuAuthorDAO;
import com.gallavia.cms.menu.dao.MenuDAO;
import com.gallavia.cms.menu.service.MenuAuthorService;
import com.gallavia.cms.menu.service.MenuService;
import com.gallavia.cms.menu.vo.MenuAuthorVO;
import com.gallavia.cms.menu.vo.MenuRequest;
import com.gallavia.cms.menu.vo.MenuVO;
import com.gallavia.cms.menu.vo.SysMenuVO;
import com.gallavia.common.HierachyVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("menuServiceImpl")
@RequiredArgsConstructor
public class MenuServiceImpl extends EgovAbstractServiceImpl implements MenuService {

    private final MenuDAO menuDAO;
    private final MenuAuthorService menuAuthorService;
    private final MenuAuthorDAO menuAuthorDAO;
    private final IdgenService menuIdgn;
    private final JWTUtil jwtUtil;

    private MenuAuthorVO newMenuAuthor(String menuId,String authrtCd){
        MenuAuthorVO menuAuthorVO = new MenuAuthorVO();
        menuAuthorVO.setMenuId(menuId);
        menuAuthorVO.setAuthrtCd(authrtCd);
        return menuAuthorVO;
    }

    // 시스템 메뉴 생성 + 자동 권한 부여
    @Transactional(rollbackFor = Exception.class)
    @Override
    @CacheEvict(value = {"findByMenuWithRouter"},allEntries = true)
    public int menuSave(MenuVO menuVO) throws Exception {
        String menuId = menuIdgn.getNextStringId();
        menuVO.setMenuId(menuId);
        // A null or empty parent makes a top menu at grade 0. Otherwise the grade is the parent's
        // grade plus one, so a grade-1 parent gives grade 2, and the sequence is one more than
        // findByMenuSn returns for that parent.
        if(menuVO.getUpMenuId() == null || menuVO.getUpMenuId().equals("")){
            menuVO.setMenuGrd(0);
            menuVO.setMenuSn(menuDAO.findByMenuSn(null) + 1);
        }else{
            menuVO.setMenuGrd(menuDAO.findByMenuGrd(menuVO.getUpMenuId()) + 1);
            menuVO.setMenuSn(menuDAO.findByMenuSn(menuVO.getUpMenuId()) + 1);
        }

        String writer = jwtUtil.getWriter();
        menuVO.setRgtr(writer);
        menuVO.setSysPvsnYn("1");
        // 메뉴 시스템사용자 관리 메뉴의 자식이면 수정 불가 표시
        if(menuVO.getMenuGrd() != 0){
            String upMenuId = menuVO.getUpMenuId();
            for(int i = 0 ; i < menuVO.getMenuGrd()-1;i++){
                upMenuId =  menuDAO.findUpMenuId(upMenuId);
            }
            if(upMenuId.equals("MENU_000000000000001")){
                menuVO.setSysPvsnYn("0");
            }
        }

        int result = menuDAO.save(menuVO);
        // After a successful insert of a non-top menu, climbs grade steps from the new menu to the
        // same top ancestor. Under the adm top menu only ROLE_ADMIN gets a row; elsewhere
        // MenuAuthorService grants every system author. Top menus get no default grant.
        if(result > 0 && menuVO.getMenuGrd() != 0){
            String oriMenuId = menuVO.getMenuId();
            for(int i = 0 ; i < menuVO.getMenuGrd();i++){
                oriMenuId =  menuDAO.findUpMenuId(oriMenuId);
            }
            if(oriMenuId.equals("MENU_000000000000001")){
                // 메뉴 자동 권한 부여(최초등록시)
                MenuAuthorVO menuAuthor = newMenuAuthor(menuId,"ROLE_ADMIN");
                result += menuAuthorDAO.menuAuthrtSave(menuAuthor);
            }else{
                // 메뉴 자동 권한 부여(최초등록시)
                result += menuAuthorService.menuAuthrtSave(menuId,"menu");
            }
        }
        return result;
    }

    /**
     * Builds the full tree from the top menus down, with one child query per node.
     */
    @Override
    public List<MenuVO> findAll() throws Exception {
        List<MenuVO> topMenus = menuDAO.findTopMenu();
        for(MenuVO menu : topMenus){
            List<MenuVO> childMenus = findByChildMenu(menu.getMenuId());
            menu.setChildMenuList(childMenus);
        }
        return topMenus;
    }

    @Override
    public List<MenuVO> findByChildMenu(String menuId) throws Exception {
        List<MenuVO> childMenus = menuDAO.findChildMenus(menuId);
        for(MenuVO menu : childMenus){
            List<MenuVO> grandChildMenus = findByChildMenu(menu.getMenuId());
            menu.setChildMenuList(grandChildMenus);
        }
        return childMenus;
    }

    @Override
    public MenuVO findByMenu(String menuId) throws Exception {
        return menuDAO.findByMenu(menuId);
    }

    @Override
    @CacheEvict(value = {"findByMenuWithRouter"},allEntries = true)
    public int menuUpdate(MenuVO menuVO) throws Exception {
        menuVO.setMdfr(jwtUtil.getWriter());
        return menuDAO.update(menuVO);
    }

    @Override
    public List<HierachyVO> findByTopNode() throws Exception {
        List<HierachyVO> topMenuList = menuDAO.findByTopNode();
        for(HierachyVO vo : topMenuList){
            List<HierachyVO> child = findChildNode(vo.getId());
            vo.setChildList(child);
        }
        return topMenuList;
    }

    @Override
    public List<HierachyVO> findChildNode(String id) throws Exception {
        List<HierachyVO> childList = menuDAO.findChildNode(id);
        for(HierachyVO vo : childList){
            List<HierachyVO> child = findChildNode(vo.getId());
            vo.setChildList(child);
        }
        return childList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(value = {"findByMenuWithRouter"},allEntries = true)
    public int menuDelete(MenuVO menuVO) throws Exception {
        menuVO.setMdfr(jwtUtil.getWriter());
        return menuDAO.deleteMenu(menuVO);
    }

    /**
     * Cached per menu type, menu id, chck flag and roles. When chck is set, the adm, company and
     * government types replace the given menu id with their own top menu id; other types keep the
     * given id.
     */
    @Override
    @Cacheable(value = "findByMenuWithRouter",key = "{#mReq.menuType, #mReq.menuId, #mReq.chck, #mReq.roles}")
    public List<SysMenuVO> findByMenuWithRouter(MenuRequest mReq) throws Exception {

        if(mReq.isChck() && mReq.getMenuType().equals("adm")){
            mReq.setMenuId("MENU_000000000000001");
        }else if(mReq.isChck() && mReq.getMenuType().equals("company")){
            mReq.setMenuId("MENU_000000000000002");
        }else if(mReq.isChck() && mReq.getMenuType().equals("government")){
            mReq.setMenuId("MENU_000000000000003");
        }

        // Clearing chck keeps the recursive calls from swapping each child id for a top menu id
        // again.
        mReq.setChck(false);

        List<SysMenuVO> result = menuDAO.findByMenuWithRouter(mReq);
        for(SysMenuVO vo : result){
            // One request object is reused at every level, so after return it holds the last
            // visited id and chck false. Calls within this class skip the Spring cache proxy, so
            // only the outer call is cached.
            mReq.setMenuId(vo.getMenuId());
            List<SysMenuVO> child = findByMenuWithRouter(mReq);
            vo.setChildList(child);
        }

        return result;
    }

    /**
     * Rewrites the hierarchy from an ordered tree in one transaction. Top items get no parent,
     * grade 0 and a sequence by list position starting at 1. For [A[B,C], D] the updates are
     * A(top,0,1), B(A,1,1), C(A,1,2) and D(top,0,2). A null or empty list updates nothing and
     * returns 0.
     */
    @Override
    @CacheEvict(value = {"findByMenuWithRouter"},allEntries = true)
    @Transactional(rollbackFor = Exception.class)
    public int updateList(List<HierachyVO> menuList) throws Exception {
        int result = 0;
        String writer = jwtUtil.getWriter();
        if(menuList != null && menuList.size() > 0){
            int sn = 1;
            for(HierachyVO hierachyVO : menuList){
                MenuVO vo = new MenuVO();
                vo.setMenuId(hierachyVO.getId());
                vo.setUpMenuId(null);
                vo.setMenuGrd(0);
                vo.setMenuSn(sn);
                vo.setMdfr(writer);
                result += menuDAO.menuUpdateByHierachy(vo);
                if(hierachyVO.getChildList() != null && hierachyVO.getChildList().size() > 0){
                    result += updateChildNode(hierachyVO.getChildList(),vo);
                }
                sn++;
            }
        }
        return result;
    }

    /**
     * Gives each child the parent's id, the parent's grade plus one and the parent's modifier. The
     * sequence restarts at 1 for every sibling list, and the method recurses into each child's own
     * children. Returns the summed update count for the subtree.
     */
    @Override
    @CacheEvict(value = {"findByMenuWithRouter"},allEntries = true)
    public int updateChildNode(List<HierachyVO> childList, MenuVO upMenuVO) throws Exception {
        int result = 0;
        String upMenuId = upMenuVO.getMenuId();
        int grd = upMenuVO.getMenuGrd() + 1;
        int sn = 1;
        String mdfr = upMenuVO.getMdfr();
        for(HierachyVO hierachyVO : childList){
            MenuVO vo = new MenuVO();
            vo.setMenuId(hierachyVO.getId());
            vo.setUpMenuId(upMenuId);
            vo.setMenuGrd(grd);
            vo.setMenuSn(sn);
            vo.setMdfr(mdfr);
            result += menuDAO.menuUpdateByHierachy(vo);
            if(hierachyVO.getChildList() != null && hierachyVO.getChildList().size() > 0){
                result += updateChildNode(hierachyVO.getChildList(),vo);
            }
            sn++;
        }
        return result;
    }

    @Override
    @CacheEvict(value = {"findByMenuWithRouter"},allEntries = true)
    public int bbsMngMenuDelete(MenuVO menuVO)throws Exception {
        return menuDAO.bbsMngMenuDelete(menuVO);
    }
}
