/*
 * Mapper bean bbsTypeMngDAO for board types: inserts return an int count, findAll takes a
 * BbsTypeMngVO as its filter, and lookup takes a string id.
 */
package com.gallavia.cms.bbs.dao;

import com.gallavia.cms.bbs.vo.BbsTypeMngVO;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("bbsTypeMngDAO")
public interface BbsTypeMngDAO {

    int insertBbsTypeMng(BbsTypeMngVO bbsTypeMngVO) throws Exception;

    List<BbsTypeMngVO> findAll(BbsTypeMngVO bbsTypeMngVO) throws Exception;

    /**
     * Looks the type up by its id.
     */
    BbsTypeMngVO findByBbsTypeId(String bbsTypeId) throws Exception;
}
