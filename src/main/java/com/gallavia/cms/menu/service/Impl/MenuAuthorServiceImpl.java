/*
 * Grants and edits menu access rights per authority code, and lists them with a derived
 * all-checked flag. Bulk grants insert one row per system author or per non-top menu. Both write
 * methods run in one transaction that rolls back on any exception, and both clear the whole
 * routerAuthInfo cache after a change.
 */
package com.gallavia.cms.menu.service.Impl;

import com.gallavia.cms.author.dao.AuthorDAO;
import com.gallavia.cms.author.vo.AuthorVO;
import com.gallavia.cms.menu.dao.MenuAuthorDAO;
import com.gallavia.cms.menu.dao.MenuDAO;
import com.gallavia.cms.menu.service.MenuAuthorService;
import com.gallavia.cms.menu.vo.MenuAuthorVO;
import com.gallavia.cms.menu.vo.MenuVO;
import com.gallavia.common.util.JWTUtil;

import java.util.HashMap;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@RequiredArgsConstructor
@Service("menuAuthorServiceImpl")
public class MenuAuthorServiceImpl extends EgovAbstractServiceImpl implements MenuAuthorService {

    private final MenuDAO menuDAO;
    private final MenuAuthorDAO menuAuthorDAO;
    private final AuthorDAO authorDAO;
    private final JWTUtil jwtUtil;

    /**
     * Builds an insert row with only the menu id and authority code set.
     */
    private MenuAuthorVO newMenuAuthor(String menuId, String authrtCd) {
        MenuAuthorVO menuAuthorVO = new MenuAuthorVO();
        menuAuthorVO.setMenuId(menuId);
        menuAuthorVO.setAuthrtCd(authrtCd);
        return menuAuthorVO;
    }
    /**
     * For "menu", id is a menu id granted to every system author; for "author", id is an authority
     * code granted to every menu except the top ones. Returns the summed insert counts, so empty
     * source lists give 0, and three system authors with one-row inserts give 3.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    @CacheEvict(value = {"routerAuthInfo"},allEntries = true)
    public int menuAuthrtSave(String id, String type) throws Exception {
       int result = 0;
       // A missing type is rejected before any query runs, and an unknown non-empty type is
       // rejected at the final else, also before any insert.
       if(type == null || type.equals("")) throw new IllegalArgumentException("type is null or empty");
        MenuAuthorVO menuAuthor = null;
       if("menu".equals(type)){
           List<AuthorVO> authList = authorDAO.findAllSystem();
            for (AuthorVO author : authList){
                menuAuthor = newMenuAuthor(id,author.getAuthrtCd());
                result += menuAuthorDAO.menuAuthrtSave(menuAuthor);
            }
       }else if("author".equals(type)){
           List<MenuVO> menuList = menuDAO.findExceptTopMenu();
            for(MenuVO menu : menuList) {
                menuAuthor = newMenuAuthor(menu.getMenuId(), id);
                result += menuAuthorDAO.menuAuthrtSave(menuAuthor);
            }
       }else{
           throw new IllegalArgumentException("Invalid value : " + type);
       }
        return result;
    }
    @Transactional(rollbackFor = Exception.class)
    @Override
    @CacheEvict(value = {"routerAuthInfo"},allEntries = true)
    public int updateMenuAuthrtProc(HashMap<String, Object> params)throws Exception {
        int result = 0;
        // Expects "menuList" as a list of row maps and "authrtCd" in params. If either is missing,
        // a NullPointerException is thrown before any update runs.
        List<HashMap<String, Object>> menuList = (List<HashMap<String, Object>>) params.get("menuList");
        String authrtCd = params.get("authrtCd").toString();
        for(HashMap<String, Object> menu : menuList){
            // Each row map is changed in place to carry the current writer as modifier and the
            // shared authority code, so one code applies to every row.
            menu.put("mdfr",jwtUtil.getWriter());
            menu.put("authrtCd",authrtCd);
            result += menuAuthorDAO.updateMenuAuthrt(menu);
        }
        return result;
    }

    @Override
    public List<HashMap<String, Object>> findAll(AuthorVO params) throws Exception {
        List<HashMap<String,Object>> result = menuAuthorDAO.findAll(params);
        for (HashMap<String,Object> menuAuthor : result){
            // Rows lacking the parent id or any of the five permission flags get no checkedAll
            // key. Otherwise checkedAll is "Y" only when all five flags equal "Y", so four "Y" and
            // one "N" give "N".
            if(menuAuthor.get("upMenuId") == null || menuAuthor.get("inqAuthrt") == null || menuAuthor.get("regAuthrt") == null
            || menuAuthor.get("mdfcnAuthrt") == null || menuAuthor.get("delAuthrt") == null || menuAuthor.get("fileDwnldAuthrt") == null){
                continue;
            }else if(menuAuthor.get("inqAuthrt").equals("Y") && menuAuthor.get("regAuthrt").equals("Y") && menuAuthor.get("mdfcnAuthrt").equals("Y")
            && menuAuthor.get("delAuthrt").equals("Y") && menuAuthor.get("fileDwnldAuthrt").equals("Y")){
                menuAuthor.put("checkedAll","Y");
            }else{
                menuAuthor.put("checkedAll","N");
            }
        }
        return result;
    }
}
