/*
 * Serves the main page's analysis data through one POST endpoint. The JSON body is bound to a
 * string map and passed to GovernmentMainService, and the returned map is wrapped in a 200
 * ResponseData.
 */
package com.gallavia.portal.main.web;

import com.gallavia.common.util.ResponseData;
import com.gallavia.portal.main.service.GovernmentMainService;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @packageName  : com.gallavia.portal.main.web
 * @fileName     : GovernmentMainController.java
 * @description  : 정부지원사업 통합검색 Controller
 */
@RestController
@RequestMapping(value = "/government/main")
@RequiredArgsConstructor
public class GovernmentMainController {

    private final GovernmentMainService governmentMainService;

    /**
     * @param : HashMap<String, String> params
     * @return : ResponseEntity<?>
     * @Description : 정부지원사업 메인 분석 조회
     */
    @PostMapping(value = "/governmentMainProc.json")
    public ResponseEntity<?> governmentMainProc(@RequestBody HashMap<String, String> params) throws Exception{

        // The result always contains codeList and companyInfo; governmentStats is added only when
        // activeTab is categoryTab, entDscsnAplyTab or rvwMttrTab.
        Map<String, Object> result = governmentMainService.selectGovernmentMain(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // The status is fixed at 200; an exception from the service propagates rather than
        // producing an error ResponseData.
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }
}
