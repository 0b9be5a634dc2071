/*
 * Exposes three POST endpoints under /admin/prvcInqHstry. Each passes its JSON body to
 * PrvcInqHstryService and wraps the outcome in a ResponseData envelope. Each handler builds its
 * own application/json UTF-8 header and returns the envelope with a matching HTTP status. Only
 * insertProc can answer with an error status; the list and detail handlers always report OK.
 * Exceptions thrown by the service propagate out of every handler.
 */
package com.gallavia.cms.prvcInqHstry.web;

import com.gallavia.cms.prvcInqHstry.service.PrvcInqHstryService;
import com.gallavia.cms.prvcInqHstry.vo.PrvcInqHstryVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequiredArgsConstructor
@RestController
@RequestMapping(value = "/admin/prvcInqHstry")
public class PrvcInqHstryController {

    private final PrvcInqHstryService prvcInqHstryService;

    /**
     * The servlet request is handed to the service together with the bound body. A returned count
     * above zero is treated as success; zero or a negative value yields a 500 response carrying
     * the failure message.
     */
    @PostMapping({"/insertProc.json"})
    public ResponseEntity<?> insertProc(HttpServletRequest request, @RequestBody PrvcInqHstryVO prvcInqHstryVO) throws Exception {
        int result = prvcInqHstryService.prvcInqHstryInsert(request, prvcInqHstryVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        if(result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            return new ResponseEntity(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Filter values arrive as a flat string-to-string map. The service's result map is placed
     * unchanged as the envelope's data.
     */
    @PostMapping({"/listProc.json"})
    public ResponseEntity<?> listProc(@RequestBody HashMap<String, String> params) throws Exception {
        HashMap<String, Object> result = prvcInqHstryService.prvcInqHstryList(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity(responseData, headers, HttpStatus.OK);
    }

    /**
     * Looks up one history record by inqHstryId.
     */
    @PostMapping({"/detailProc.json"})
    public ResponseEntity<?> detailProc(@RequestBody PrvcInqHstryVO prvcInqHstryVO) throws Exception {
        // Only inqHstryId is read from the body. Because it is a primitive int, a request that
        // omits it is looked up with id 0. A null result is still returned with status OK.
        PrvcInqHstryVO result = prvcInqHstryService.prvcInqHstryDetail(prvcInqHstryVO.getInqHstryId());

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity(responseData, headers, HttpStatus.OK);
    }
}
