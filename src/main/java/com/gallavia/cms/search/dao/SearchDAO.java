/*
 * Declares the eGovFrame mapper, registered as searchDAO, whose queries back the site-wide search.
 * Each category has a count query and a list query, both taking the same SearchVO criteria. Board
 * rows come back as SearchContentVO, while the other categories return raw rows as maps keyed by
 * column name.
 */
package com.gallavia.cms.search.dao;

import com.gallavia.cms.search.vo.SearchContentVO;
import com.gallavia.cms.search.vo.SearchVO;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("searchDAO")
public interface SearchDAO {
    int findAllCountByBbs(SearchVO searchVO) throws Exception;
    List<SearchContentVO> findAllByBbs(SearchVO searchVO) throws Exception;
    int findAllCountByEntInfo(SearchVO searchVO) throws Exception;
    List<HashMap<String, Object>> findAllByEntInfo(SearchVO searchVO) throws Exception;
    int findAllCountByEntDscsnAply(SearchVO searchVO) throws Exception;
    List<HashMap<String, Object>> findAllByEntDscsnAply(SearchVO searchVO) throws Exception;
    int findAllCountByIvstDscsn(SearchVO searchVO) throws Exception;
    List<HashMap<String, Object>> findAllByIvstDscsn(SearchVO searchVO) throws Exception;
    int findAllCountByRvwMttr(SearchVO searchVO) throws Exception;
    List<HashMap<String, Object>> findAllByRvwMttr(SearchVO searchVO) throws Exception;
}
