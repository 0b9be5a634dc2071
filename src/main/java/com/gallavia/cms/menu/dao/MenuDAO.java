/*
 * Mapper interface through which the menu services read and write menus. It offers one-level child
 * queries that the services call once per node to build trees, grade and sequence lookups used
 * when placing a new menu, a parent-id lookup used to climb toward a top menu, and inserts,
 * updates and deletes.
 */
package com.gallavia.cms.menu.dao;

import com.gallavia.cms.contsType.vo.ContsTypeVO;
import com.gallavia.cms.menu.vo.MenuRequest;
import com.gallavia.cms.menu.vo.MenuStsfdgVO;
import com.gallavia.cms.menu.vo.MenuVO;
import com.gallavia.cms.menu.vo.SysMenuVO;
import com.gallavia.common.HierachyVO;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("menuDAO")
public interface MenuDAO {
    List<MenuVO> findTopMenu();

    List<MenuVO> findChildMenus(String menuId);

    List<MenuVO> findExceptTopMenu();

    int save(MenuVO menuVO);

    int update(MenuVO menuVO);

    MenuVO findByMenu(String menuId);

    int findByMenuGrd(String menuId);

    /**
     * For a new top-level menu MenuServiceImpl passes null here, then adds one to the result.
     */
    int findByMenuSn(String menuId);

    int saveMenuStsfdg(MenuStsfdgVO menuStsfdgVO);

    List<HierachyVO> findByTopNode();

    List<HierachyVO> findChildNode(String id);

    int deleteMenu(MenuVO menuVO);

    String findUpMenuId(String menuId);

    List<SysMenuVO> findByMenuWithRouter(MenuRequest mreq);

    int menuUpdateByHierachy(MenuVO vo)throws Exception;

    int updateByContsId(ContsTypeVO ctypeVO)throws Exception;

    int bbsMngMenuDelete(MenuVO menuVO)throws Exception;

    int findAllCnt(HashMap<String, Object> params)throws Exception;
}
