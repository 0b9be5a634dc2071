package com.gallavia.cms.bbs.dao;

import com.gallavia.cms.bbs.vo.CmntVO;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * Mapper for comments; replies point to a parent comment by its id in upCmntId.
 */
@Mapper("cmntDAO")
public interface CmntDAO {

    int saveCmnt(CmntVO cmntVO) throws Exception;

    int getCmntCount(CmntVO cmntVO) throws Exception;

    /**
     * Takes the parent's comment id (a reply's upCmntId), not a comment VO.
     */
    CmntVO findParentCmnt(int upCmntId) throws Exception;

    List<CmntVO> findCmntList(String bbsId) throws Exception;

    int updateCmnt(CmntVO cmntVO) throws Exception;

    int deleteCmnt(CmntVO cmntVO) throws Exception;
}
