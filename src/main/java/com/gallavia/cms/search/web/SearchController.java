/*
 * Exposes one POST endpoint that runs a combined search and wraps the result in a ResponseData
 * envelope. The request body becomes a SearchVO, SearchService.searchAll builds a SearchResultVO,
 * and the envelope is returned with status 200 and a JSON UTF-8 content type.
 */
package com.gallavia.cms.search.web;

import com.gallavia.cms.search.service.SearchService;
import com.gallavia.cms.search.vo.SearchResultVO;
import com.gallavia.cms.search.vo.SearchVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys/search")
public class SearchController {
    private static final Logger log = LoggerFactory.getLogger(SearchController.class);

    private final SearchService searchService;

    /**
     * Exceptions from the service are not caught here and propagate out of the handler, so the
     * success envelope is built only after searchAll returns.
     */
    @PostMapping(value="/totalSearch.json")
    public ResponseEntity<?> totalSearch(@RequestBody SearchVO searchVO) throws Exception {
        // 통합 검색
        SearchResultVO result = searchService.searchAll(searchVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        // The message is fixed and sent on every successful call, whatever the result holds.
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData,headers, HttpStatus.OK);
    }

    /**
     * Only constructor, so Spring supplies the SearchService through it.
     */
    public SearchController(SearchService searchService) {
        this.searchService = searchService;
    }


}
