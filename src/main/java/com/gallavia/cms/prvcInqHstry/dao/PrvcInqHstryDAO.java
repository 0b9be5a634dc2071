/*
 * Declares the mapper calls for personal-information inquiry history records: insert, paged count
 * and list, and lookup by id.
 */
package com.gallavia.cms.prvcInqHstry.dao;

import com.gallavia.cms.prvcInqHstry.vo.PrvcInqHstryVO;
import com.gallavia.common.Pagination;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("prvcInqHstryDAO")
public interface PrvcInqHstryDAO {
    int insertPrvcInqHstry(PrvcInqHstryVO prvcInqHstryVO) throws Exception;

    /**
     * Returns the total number of matching rows, which the service uses to build the real
     * Pagination before fetching the page.
     */
    int selectPrvcInqHstryListCnt(Pagination search) throws Exception;
    List<PrvcInqHstryVO> selectPrvcInqHstryList(Pagination pagination) throws Exception;

    /**
     * Looks up a single record by its inquiry-history id.
     */
    PrvcInqHstryVO selectPrvcInqHstryDetail(int inqHstryId) throws Exception;
}
