/*
 * Declares saving one access event and three statistics queries, for users, menus and boards.
 */
package com.gallavia.cms.cntnStats.service;

import com.gallavia.cms.cntnStats.dto.CntnStatsDTO;

import java.util.HashMap;

/**
 * 컨텐츠의 로그인여부에 따른 통계
 */

public interface CntnStatsService {

    /**
     * Returns the number of rows written for the event.
     */
    int cntnStatsSave(CntnStatsDTO cntnStatsDTO) throws Exception ;
    HashMap<String, Object> userCntnStatsSelect(HashMap<String, Object> params) throws Exception;
    HashMap<String, Object> menuCntnStatsSelect(HashMap<String, Object> params) throws Exception;
    HashMap<String, Object> bbsCntnStatsSelect(HashMap<String, Object> params) throws Exception;
}
