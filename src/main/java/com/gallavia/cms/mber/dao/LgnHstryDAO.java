/*
 * Mapper for login history: save records one entry, and the count and list queries take the same
 * Pagination for a paged view.
 */
package com.gallavia.cms.mber.dao;

import com.gallavia.cms.mber.vo.LgnHstryVO;
import com.gallavia.common.Pagination;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("lgnHstryDAO")
public interface LgnHstryDAO {

    int save(LgnHstryVO lgnHstry);

    int selectLgnHstryListCnt(Pagination pagination) throws Exception;

    List<LgnHstryVO> selectLgnHstryList(Pagination pagination) throws Exception;
}
