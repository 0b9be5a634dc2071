/*
 * eGovFrame mapper interface registered as codeManageDAO, whose methods map to SQL statements by
 * name. The service layer combines them to insert, update, delete and read codes as a parent-child
 * tree, one level per query.
 */
package com.gallavia.cms.codeManage.dao;

import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.common.HierachyVO;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("codeManageDAO")
public interface CodeManageDAO {

    boolean findByCheckCd(CodeManageVO codeManageVO);

    int save(CodeManageVO codeManageVO);

    int update(CodeManageVO codeManageVO);

    int updateUpCd(CodeManageVO codeManageVO);

    /**
     * cdSave adds one to this value to get the new code's grade below the parent upCd.
     */
    int findByCdGrd(String upCd);

    /**
     * cdSave adds one to this value to get the sibling order. It also passes null here when the
     * code has no parent.
     */
    int findByCdSn(String upCd);

    List<CodeManageVO> findTopCd();

    List<CodeManageVO> findChildCd(String upCd);

    List<CodeManageVO> findChildCdUser(String upCd);

    CodeManageVO findByCd(String cd);

    int deleteCd(String cd);

    List<HierachyVO> findByTopNode();

    List<HierachyVO> findChildNode(String upCd);

    int codeUpdateByHierachy(CodeManageVO codeManageVO) throws Exception;

}
