/*
 * Exposes the route access check as POST /sys/accesCtrl/accessCheck.json. The posted map must
 * carry a path entry, and the service takes the client IP from the request.
 */
package com.gallavia.cms.accesCtrl.web;

import com.gallavia.cms.accesCtrl.service.SystemAccesCtrlService;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/sys/accesCtrl")
@RequiredArgsConstructor
public class SystemAccesCtrlController {

    private final SystemAccesCtrlService systemAccesCtrlService;

    @PostMapping("/accessCheck.json")
    public ResponseEntity<?> accessCheck(@RequestBody Map params, HttpServletRequest req) throws Exception {
        // Exceptions from the check, such as one caused by a missing path, propagate out of the
        // handler instead of producing a false result.
        boolean result = systemAccesCtrlService.routerAccesCheck(params, req);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // The HTTP status is always 200; the allow or deny answer is only the boolean in data, so
        // callers must read that field.
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("검증");
        responseData.setData(result);
        return new ResponseEntity<>(responseData,headers,HttpStatus.OK);
    }
}
