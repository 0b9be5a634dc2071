/*
 * Mapper bean bbsCnDAO for board post rows; BbsCnServiceImpl sends whole request maps to update,
 * and sends answer saving, editing and clearing all through saveAnswer.
 */
package com.gallavia.cms.bbs.dao;

import com.gallavia.cms.bbs.vo.BbsCnVO;
import com.gallavia.common.Pagination;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("bbsCnDAO")
public interface BbsCnDAO {

    boolean bbsCnIdCheck(BbsCnVO bbsCnVO) throws Exception;

    int save(BbsCnVO bbsCnVO) throws Exception;

    /**
     * Called with a Pagination built from a count of 0; its result builds the Pagination passed to
     * findAll.
     */
    int findAllCnt(Pagination search) throws Exception;

    List<BbsCnVO> findAll(Pagination search) throws Exception;

    BbsCnVO findByBbsId(String bbsId);

    int update(HashMap<String, Object> params);

    int delete(BbsCnVO bbsCnVO);

    int updateVwCnt(String bbsId) throws Exception;

    BbsCnVO findPrevBbsCn(BbsCnVO bbsCnVO);

    BbsCnVO findNextBbsCn(BbsCnVO bbsCnVO);

    List<HashMap> selectBbsCnListByNew() throws Exception;

    int saveAnswer(BbsCnVO bbsCnVO) throws Exception;

    List<BbsCnVO> findFiveNotice(BbsCnVO bbsCnVO);
}
