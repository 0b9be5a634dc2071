/*
 * Mapper bean wordMngDAO for the word list; BbsCnServiceImpl loads findWordList before post and
 * answer writes and rejects text containing any entry.
 */
package com.gallavia.cms.bbs.dao;

import com.gallavia.cms.bbs.vo.WordMngVO;
import com.gallavia.common.Pagination;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("wordMngDAO")
public interface WordMngDAO {
    int saveWords(WordMngVO wordMngVO) throws Exception;

    List<WordMngVO> findAllWord(Pagination search) throws Exception;

    int findAllCnt(Pagination search) throws Exception;

    int deleteWords(int wordId) throws Exception;

    List<String> findWordList() throws Exception;
}
