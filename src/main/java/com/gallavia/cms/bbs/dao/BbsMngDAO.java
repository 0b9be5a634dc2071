/*
 * Mapper bean bbsMngDAO for board management records and the router rows tied to them; router rows
 * are saved, updated, listed per bbsMngId and deleted by a string id.
 */
package com.gallavia.cms.bbs.dao;

import com.gallavia.cms.bbs.vo.BbsMngVO;
import com.gallavia.cms.bbs.vo.BbsRouterVO;
import com.gallavia.common.Pagination;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("bbsMngDAO")
public interface BbsMngDAO {

    boolean bbsMngIdCheck(BbsMngVO bbsMngVO) throws Exception;

    int save(BbsMngVO bbsMngVO) throws Exception;

    int findAllCnt(Pagination search) throws Exception;

    List<BbsMngVO> findAll(Pagination search) throws Exception;

    List<BbsMngVO> findAllByMenuMng() throws Exception;

    /**
     * BbsCnServiceImpl reads the returned record's artclCnt as the page size for that board's post
     * list.
     */
    BbsMngVO findByBbsMngId(String id) throws Exception;

    int update(BbsMngVO bbsMngVO) throws Exception;

    int delete(BbsMngVO bbsMngVO) throws Exception;

    int saveBbsRouter(BbsRouterVO bbsRouterVO) throws Exception;

    int updateBbsRouter(BbsRouterVO bbsRouterVO) throws Exception;

    int deleteBbsRouter(String id) throws Exception;

    List<BbsRouterVO> findAllBbsRouter(String bbsMngId);

    void updateCrs(BbsRouterVO bbsRouterVO);

    int findAllCntNotPagination() throws Exception;
}
