/*
 * Mapper interface registered as admMbrDAO, whose methods bind to mapped SQL statements of the
 * same id. It covers the admin member list and count, detail, update, authority deletion and
 * insertion, registration, and ID lookups.
 */
package com.gallavia.cms.mber.dao;

import com.gallavia.cms.mber.dto.AdmMbrDTO;
import com.gallavia.cms.mber.dto.JoinDTO;
import com.gallavia.cms.mber.vo.MberAuthorVO;
import com.gallavia.cms.mber.vo.MberVO;
import com.gallavia.common.Pagination;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("admMbrDAO")
public interface AdmMbrDAO {

    /**
     * This count pairs with mbrList, and both take the same Pagination object.
     */
    int mbrListCnt(Pagination pagination) throws Exception;

    List<AdmMbrDTO> mbrList(Pagination pagination) throws Exception;

    AdmMbrDTO mbrDetail(String memberId) throws Exception;

    int updateMbr(AdmMbrDTO admMbrDTO) throws Exception;

    /**
     * Like the other int methods on insert, update and delete mappings, this returns the number of
     * affected rows.
     */
    int deleteAuthorListByMbrId(String mbrId) throws Exception;

    int insertAuthor(MberAuthorVO mberAuthorVO) throws Exception;

    int mbrInsert(JoinDTO joinDTO) throws Exception;

    String lgnIdSearch(MberVO mberVO) throws Exception;

    String mbrIdSearch(AdmMbrDTO admMbrDTO) throws Exception;
}
