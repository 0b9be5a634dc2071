/*
 * Contract for granting, bulk-editing and listing menu access rights per authority code;
 * MenuServiceImpl calls menuAuthrtSave for default grants on new menus.
 */
package com.gallavia.cms.menu.service;

import com.gallavia.cms.author.vo.AuthorVO;

import java.util.HashMap;
import java.util.List;

public interface MenuAuthorService {
    int menuAuthrtSave(String id,String type)throws Exception;

    int updateMenuAuthrtProc(HashMap<String,Object> params)throws Exception;

    List<HashMap<String,Object>> findAll(AuthorVO params)throws Exception;

}
