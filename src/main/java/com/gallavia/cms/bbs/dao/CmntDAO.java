package com.gallavia.cms.bbs.dao;

import com.gallavia.cms.bbs.vo.CmntVO;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * Mapper for comments; replies point to a parent comment by prntcmntSn.
 */
@Mapper("cmntDAO")
public interface CmntDAO {

    int saveCmnt(CmntVO cmntVO) throws Exception;

    int getCmntCount(CmntVO cmntVO) throws Exception;

    /**
     * Takes the numeric parent serial, not a comment VO.
     */
    CmntVO findParentCmnt(int prntcmntSn) throws Exception;

    List<CmntVO> findCmntList(String bbsId) throws Exception;

    int updateCmnt(CmntVO cmntVO) throws Exception;

    int deleteCmnt(CmntVO cmntVO) throws Exception;
}
