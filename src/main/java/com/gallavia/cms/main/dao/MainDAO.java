package com.gallavia.cms.main.dao;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * MyBatis mapper registered under the bean name "mainDAO"; each method maps to a statement with
 * the same id.
 */
@Mapper("mainDAO")
public interface MainDAO {
    /**
     * The last three counts back the admin dashboard's access statistics; selectCntnNewCnt has
     * no mapped statement and no caller.
     */
    public int selectCntnNewCnt() throws Exception;
    public int selectCntnDayCnt() throws Exception;
    public int selectCntnMmCnt() throws Exception;
    public int selectCntnTotalCnt() throws Exception;

    List<HashMap<String, Object>> findByMonthCntnStats() throws Exception;

    List<HashMap<String, Object>> findAplyToasts() throws Exception;

}
