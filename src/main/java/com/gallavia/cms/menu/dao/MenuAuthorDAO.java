/*
 * Mapper interface through which the menu services insert, update and list menu-to-authority rows,
 * registered under the bean name menuAuthorDAO.
 */
package com.gallavia.cms.menu.dao;

import com.gallavia.cms.author.vo.AuthorVO;
import com.gallavia.cms.menu.vo.MenuAuthorVO;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("menuAuthorDAO")
public interface MenuAuthorDAO {

    int menuAuthrtSave(MenuAuthorVO menuAuthorVO);

    int updateMenuAuthrt(HashMap<String, Object> params)throws Exception;

    List<HashMap<String, Object>> findAll(AuthorVO params)throws Exception;

}
