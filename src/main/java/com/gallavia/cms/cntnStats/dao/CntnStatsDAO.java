/*
 * Declares the MyBatis mapper, registered as "cntnStatsDAO", behind the access-statistics service.
 * It has four groups of check, insert and update methods, for user, content, board and menu
 * counts, and three query pairs that each return one page of rows and a total count.
 */
package com.gallavia.cms.cntnStats.dao;

import com.gallavia.cms.cntnStats.vo.CntnStatsVO;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("cntnStatsDAO")
public interface CntnStatsDAO {

    /**
     * Returns true when a row already exists for this VO. The service uses that answer to call the
     * update instead of the insert, and does the same in each group.
     */
    boolean userCntnStatsSaveChck(CntnStatsVO cntnStatsVO);
    int userCntnStatsSave(CntnStatsVO cntnStatsVO);
    int userCntnStatsUpdate(CntnStatsVO cntnStatsVO);

    boolean contsCntnStatsSaveChck(CntnStatsVO cntnStatsVO);
    int contsCntnStatsSave(CntnStatsVO cntnStatsVO);
    int contsCntnStatsUpdate(CntnStatsVO cntnStatsVO);

    boolean bbsCntnStatsSaveChck(CntnStatsVO cntnStatsVO);
    int bbsCntnStatsSave(CntnStatsVO cntnStatsVO);
    int bbsCntnStatsUpdate(CntnStatsVO cntnStatsVO);

    boolean menuCntnStatsSaveChck(CntnStatsVO cntnStatsVO);
    int menuCntnStatsSave(CntnStatsVO cntnStatsVO);
    int menuCntnStatsUpdate(CntnStatsVO cntnStatsVO);

    /**
     * Each list query has a Cnt twin that takes the same params map, so the page rows and the
     * total are filtered alike.
     */
    List<HashMap<String, Object>> selectUserCntnStats(HashMap<String, Object> params) throws Exception;
    int selectUserCntnStatsCnt(HashMap<String, Object> params) throws Exception;

    List<HashMap<String, Object>> selectMenuCntnStats(HashMap<String, Object> params) throws Exception;
    int selectMenuCntnStatsCnt(HashMap<String, Object> params) throws Exception;

    List<HashMap<String, Object>> selectBbsCntnStats(HashMap<String, Object> params) throws Exception;
    int selectBbsCntnStatsCnt(HashMap<String, Object> params) throws Exception;
}
