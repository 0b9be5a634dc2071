/*
 * Contract for menu creation, update, deletion, reordering and tree reads. Tree reads return
 * nested child lists built level by level, and updateList with updateChildNode rewrites parent,
 * grade and sequence for a whole submitted tree.
 */
package com.gallavia.cms.menu.service;

import com.gallavia.cms.menu.vo.MenuRequest;
import com.gallavia.cms.menu.vo.MenuVO;
import com.gallavia.cms.menu.vo.SysMenuVO;
import com.gallavia.common.HierachyVO;

import java.util.List;

public interface MenuService {

    int menuSave(MenuVO menuVO)throws Exception;

    List<MenuVO> findAll()throws Exception;

    List<MenuVO> findByChildMenu(String menuId)throws Exception;

    MenuVO findByMenu(String menuId)throws Exception;

    int menuUpdate(MenuVO menuVO)throws Exception;

    List<HierachyVO> findByTopNode()throws Exception;

    List<HierachyVO> findChildNode(String id) throws Exception;

    int menuDelete(MenuVO menuVO) throws Exception;

    List<SysMenuVO> findByMenuWithRouter(MenuRequest mreq)throws Exception;

    int updateList(List<HierachyVO> menuList)throws Exception;

    /**
     * Receives the already-updated parent, whose id, grade and modifier pass down to the children.
     */
    int updateChildNode(List<HierachyVO> childList,MenuVO upMenuVO)throws Exception;

    int bbsMngMenuDelete(MenuVO menuVO)throws Exception;

}
