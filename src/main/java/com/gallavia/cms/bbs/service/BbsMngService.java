/*
 * Contract for board management records and their router rows. Saving and paged listing answer
 * with maps, findAllByMenuMng returns the boards as a plain list, and router rows are deleted by a
 * bbsMngId.
 */
package com.gallavia.cms.bbs.service;

import com.gallavia.cms.bbs.vo.BbsMngVO;
import com.gallavia.cms.bbs.vo.BbsRouterVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface BbsMngService {
    boolean bbsMngIdCheck(BbsMngVO bbsMngVO) throws Exception;
    HashMap<String, Object> saveBbsMng(BbsMngVO bbsMngVO) throws Exception;

    Map<String,Object> findAllBbsMng(HashMap<String, String> params) throws Exception;
    List<BbsMngVO> findAllByMenuMng() throws Exception;

    BbsMngVO findByBbsMngId(String id) throws Exception;

    int updateBbsMng(BbsMngVO bbsMngVO) throws Exception;

    int deleteBbsMng(BbsMngVO bbsMngVO) throws Exception;


    int saveBbsRouter(BbsRouterVO bbsRouterVO) throws Exception;

    int updateBbsRouter(BbsRouterVO bbsRouterVO) throws Exception;

    int deleteBbsRouter(String bbsMngId) throws Exception;
}
