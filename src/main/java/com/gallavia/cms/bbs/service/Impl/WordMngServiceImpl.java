/*
 * Manages the banned-word list read through the same DAO by comment saves and edits. saveWords and
 * deleteWords take their entries from the params key wordsArr, words to insert or numeric IDs to
 * delete, issue one DAO call per entry, and return the entry count rather than the affected rows.
 * findAllWord counts matches, then pages them, and returns the list, the Pagination and the total.
 */
package com.gallavia.cms.bbs.service.Impl;

import com.gallavia.cms.bbs.dao.WordMngDAO;
import com.gallavia.cms.bbs.service.WordMngService;
import com.gallavia.cms.bbs.vo.WordMngVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.util.JWTUtil;

import java.util.HashMap;
import java.util.List;

import lombok.AllArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

@Service("WordMngService")
@AllArgsConstructor
public class WordMngServiceImpl extends EgovAbstractServiceImpl implements WordMngService{

    private final WordMngDAO wordMngDAO;
    private final JWTUtil jwtUtil;

    @Override
    public int saveWords(HashMap<String, Object> params) throws Exception {
        // The writer is read once and stamped on every inserted word.
        String writer = jwtUtil.getWriter();

        List<String> wordsArr = (List<String>) params.get("wordsArr");
        for (String word : wordsArr) {
            WordMngVO wordMngVO = new WordMngVO();
            wordMngVO.setCntrlNm(word);
            wordMngVO.setRgtr(writer);
            wordMngDAO.saveWords(wordMngVO);
        }
        return wordsArr.size();
    }

    @Override
    public HashMap<String, Object> findAllWord(HashMap<String, String> params) throws Exception {
        HashMap<String, Object> result = new HashMap<>();

        // The zero-total Pagination only carries the search parameters into the count query; the
        // second one holds the real total for paging.
        Pagination search = new Pagination(0, params);
        int cnt = wordMngDAO.findAllCnt(search);

        Pagination pagination = new Pagination(cnt, params);
        List<WordMngVO> wordList = wordMngDAO.findAllWord(pagination);

        result.put("wordList", wordList);
        result.put("pagination", pagination);
        result.put("wordsCnt", cnt);
        return result;
    }

    @Override
    public int deleteWords(HashMap<String, Object> params) throws Exception {
        List<Integer> wordsArr = (List<Integer>) params.get("wordsArr");
        // Each ID is unboxed to int and deleted one at a time.
        for (int cntrlNmId : wordsArr) {
            wordMngDAO.deleteWords(cntrlNmId);
        }

        return wordsArr.size();
    }
}
