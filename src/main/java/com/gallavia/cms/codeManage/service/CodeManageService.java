/*
 * Contract for the code-management service, covering single-code CRUD, recursive tree reads in two
 * shapes (CodeManageVO and HierachyVO) and a cached one-level child lookup. It also offers bulk
 * rewrites of parent, grade and order from a submitted HierachyVO tree.
 */
package com.gallavia.cms.codeManage.service;

import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.common.HierachyVO;

import java.util.List;

public interface CodeManageService {
    boolean findByCheckCd(CodeManageVO codeManageVO) throws Exception;

    int cdSave(CodeManageVO codeManageVO) throws Exception;

    int cdUpdate(CodeManageVO codeManageVO) throws Exception;

    List<CodeManageVO> findTopCd() throws Exception;

    List<CodeManageVO> findByChildCd(String upCd) throws Exception;

    CodeManageVO findByCd(String cd) throws Exception;

    CodeManageVO findByCdSystem(String cd) throws Exception;

    List<CodeManageVO> findByChildCdCache(String upCd) throws Exception;

    int cdDelete(String cd) throws Exception;

    List<HierachyVO> findByTopNode();

    List<HierachyVO> findChildNode(String upCd);

    /**
     * Takes the root level of an edited tree. updateChildNode is the recursive step it relies on
     * for the deeper levels.
     */
    int updateList(List<HierachyVO> codeList) throws Exception;

    int updateChildNode(List<HierachyVO> childList, CodeManageVO upCodeManageVO) throws Exception;
}
