/*
 * Exposes POST /ums/saveUmsInfo.json, which reads nothing from the request, runs UmsService.save
 * and returns its map inside a ResponseData with status OK, sent as UTF-8 JSON.
 */
package com.gallavia.ums.web;

import com.gallavia.common.util.ResponseData;
import com.gallavia.ums.service.UmsService;

import java.nio.charset.Charset;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ums")
@Slf4j
@RequiredArgsConstructor
public class UmsController {
    private final UmsService umsService ;


    /**
     * Any exception from the service propagates out of this method, so the OK envelope is built
     * only after the save has completed.
     */
    @PostMapping(value="/saveUmsInfo.json")
    public ResponseEntity<?> saveUmsInfo() throws Exception {
        final Map<String, Object> result =  umsService.save();
        HttpHeaders headers = new HttpHeaders();
        // The explicit UTF-8 charset keeps the Korean message text intact for the client.
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        final ResponseData responseData = new ResponseData() ;
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers , HttpStatus.OK) ;
    }

}
