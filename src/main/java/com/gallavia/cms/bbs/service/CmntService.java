/*
 * Contract for comments on a post: saving and editing answer with result maps, listing is by
 * bbsId, and deletion returns a count.
 */
package com.gallavia.cms.bbs.service;

import com.gallavia.cms.bbs.vo.CmntVO;

import java.util.HashMap;
import java.util.List;

public interface CmntService {

    HashMap<String, Object> saveCmnt(CmntVO cmntVO) throws Exception;

    List<CmntVO> findCmntList(String bbsId) throws Exception;

    HashMap<String, Object> updateCmnt(CmntVO cmntVO) throws Exception;

    int deleteCmnt(CmntVO cmntVO) throws Exception;
}
