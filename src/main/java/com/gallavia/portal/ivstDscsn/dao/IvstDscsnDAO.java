/*
 * Declares mapper operations for ivstDscsn records, registered as the eGovFrame bean
 * "ivstDscsnDAO". ivstDscsnList and ivstDscsnListCount take the same Pagination, so one filter
 * yields both a page of rows and the total used for paging. Lookups go by ivstDscsnId or
 * entInfoId.
 */
package com.gallavia.portal.ivstDscsn.dao;

import com.gallavia.common.Pagination;
import com.gallavia.portal.ivstDscsn.vo.IvstDscsnVO;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("ivstDscsnDAO")
public interface IvstDscsnDAO {

    int ivstDscsnInsert(IvstDscsnVO ivstDscsnVO) throws Exception;

    List<HashMap<String, Object>> ivstDscsnList(Pagination pagination) throws Exception;

    int ivstDscsnListCount(Pagination pagination) throws Exception;

    IvstDscsnVO selectIvstDscsnDetail(String ivstDscsnId) throws Exception;

    int ivstDscsnUpdate(IvstDscsnVO ivstDscsnVO) throws Exception;

    int ivstDscsnDeleteByEntId(IvstDscsnVO ivstDscsnVO) throws Exception;

    IvstDscsnVO ivstDscsnByNewOne(String entInfoId) throws Exception;

    List<IvstDscsnVO> ivstDscsnListByIvstDscsnId(String entId) throws Exception;

}
