/*
 * One POST endpoint under /admin/lgnHstry sends the request's filter map to LgnHstryService and
 * returns the resulting login-history map as UTF-8 JSON inside a ResponseData with status OK.
 */
package com.gallavia.cms.mber.web;

import com.gallavia.cms.mber.service.LgnHstryService;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;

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
 * 로그인 이력 API Controller
 */
@RequiredArgsConstructor
@RestController
@RequestMapping("/admin/lgnHstry")
public class LgnHstryController {

    private final LgnHstryService lgnHstryService;

    /**
     * [POST] 로그인 이력 리스트
     */
    @PostMapping("/listProc.json")
    public ResponseEntity<?> listProc(@RequestBody HashMap<String, String> params) throws Exception {

        // The body keys go to the service unchanged, so the service decides what they filter or
        // page; nothing is checked here.
        HashMap<String, Object> result = lgnHstryService.lgnHstryList(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        // There is no failure branch; any exception from the service leaves the method, because it
        // declares throws Exception.
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }
}
