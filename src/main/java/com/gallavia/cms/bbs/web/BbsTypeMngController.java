/*
 * Admin JSON endpoints for BbsTypeMng records. One inserts a type and one lists types; each
 * delegates to BbsTypeMngService and wraps the result in a ResponseData with UTF-8 JSON headers.
 */
package com.gallavia.cms.bbs.web;

import com.gallavia.cms.bbs.service.BbsTypeMngService;
import com.gallavia.cms.bbs.vo.BbsTypeMngVO;
import com.gallavia.common.util.ResponseData;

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

@RestController
@RequestMapping("/admin/bbsTypeMng")
@RequiredArgsConstructor
public class BbsTypeMngController {

    private final BbsTypeMngService bbsTypeMngService;

    @PostMapping(value = "/insertBbsTypeMng.json")
    public ResponseEntity<?> insertBbsTypeMng(@RequestBody BbsTypeMngVO bbsTypeMngVO) throws Exception {

        // The "result" entry is unboxed by the int cast, so a missing entry throws
        // NullPointerException before the headers are built. On a positive count, the whole map
        // becomes the response data.
        HashMap<String, Object> result =  bbsTypeMngService.insertBbsTypeMng(bbsTypeMngVO);
        int insertResult = (int) result.get("result");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        if (insertResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            // A count of zero or less produces a 500 with the failure message and no data.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    @PostMapping(value = "/findAll.json")
    public ResponseEntity<?> findAll(@RequestBody BbsTypeMngVO bbsTypeMngVO) throws Exception {

        // The posted VO is used as the filter as it arrives. BbsMngController.findByBbsMng calls
        // the same service method with expsrYn "Y" and reads its "list" entry, so that handler
        // depends on the map's key shape.
        Map<String, Object> result = bbsTypeMngService.findAllBbsTypeMng(bbsTypeMngVO);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }
}
