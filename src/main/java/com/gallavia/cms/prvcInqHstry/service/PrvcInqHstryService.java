/*
 * Declares the inquiry-history operations: record one inquiry, list them page by page, and fetch
 * one by id.
 */
package com.gallavia.cms.prvcInqHstry.service;

import com.gallavia.cms.prvcInqHstry.vo.PrvcInqHstryVO;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public interface PrvcInqHstryService {
    /**
     * The request is needed because the implementation takes the client IP from it.
     */
    int prvcInqHstryInsert(HttpServletRequest request, PrvcInqHstryVO prvcInqHstryVO) throws Exception;

    HashMap<String, Object> prvcInqHstryList(HashMap<String, String> params) throws Exception;

    PrvcInqHstryVO prvcInqHstryDetail(int inqHstryId) throws Exception;
}
