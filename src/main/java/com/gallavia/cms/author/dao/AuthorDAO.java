/*
 * Declares the MyBatis mapper calls that AuthorServiceImpl makes to check, list, count, read,
 * insert and update author groups; the write methods return counts that callers test against zero.
 */
package com.gallavia.cms.author.dao;

import com.gallavia.cms.author.vo.AuthorVO;
import com.gallavia.common.Pagination;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("authorDAO")
public interface AuthorDAO {
    boolean findByCheckAuthorCode(AuthorVO authorVO);
    List<AuthorVO> findAllSystem();
    List<AuthorVO> findAll(Pagination pagination);
    int findAllCnt(Pagination pagination);
    AuthorVO findByAuthorCode(String authrtCd);
    int save(AuthorVO authorVO);
    int update(AuthorVO authorVO);
}
