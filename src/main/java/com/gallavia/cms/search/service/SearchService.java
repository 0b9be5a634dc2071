/*
 * Takes the search criteria in a single call and returns the per-menu results together with their
 * aggregated counts.
 */
package com.gallavia.cms.search.service;

import com.gallavia.cms.search.vo.SearchResultVO;
import com.gallavia.cms.search.vo.SearchVO;

public interface SearchService {
    SearchResultVO searchAll(SearchVO searchVO) throws Exception;
}
