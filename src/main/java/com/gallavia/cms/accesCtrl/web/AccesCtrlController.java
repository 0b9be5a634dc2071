/*
 * Admin JSON endpoints for access rules under /admin/accesCtrl. Each handler passes the posted
 * body to AccesCtrlService and wraps the outcome in a ResponseData with a UTF-8 JSON content type.
 * Save, update and delete treat an affected count of zero or less as failure and answer with
 * status 500. The list and detail lookups always answer with 200.
 */
package com.gallavia.cms.accesCtrl.web;

import com.gallavia.cms.accesCtrl.service.AccesCtrlService;
import com.gallavia.cms.accesCtrl.vo.AccesCtrlVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.Map;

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
@RequestMapping("/admin/accesCtrl")
@RequiredArgsConstructor
public class AccesCtrlController {
    private final AccesCtrlService accesCtrlService;

    @PostMapping("/saveProc.json")
    public ResponseEntity<?> saveProc(@RequestBody AccesCtrlVO accesCtrlVO) throws Exception {
        Map<String,Object> result = accesCtrlService.accesCtrlSave(accesCtrlVO);
        // The service puts an int here, so the unboxing cast holds. On success the whole result
        // map, including acsCntrlId, is returned as data.
        int saveResult = (Integer) result.get("result");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        if (saveResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData,headers,HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            // The message goes back in the body along with the 500 status, so clients read it the
            // same way as success messages.
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData,headers,HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Params reach the service unchanged; the data map holds list, pagination and codeList.
     */
    @PostMapping("/findAll.json")
    public ResponseEntity<?> findAll(@RequestBody Map<String, String> params) throws Exception {
        Map<String,Object> result = accesCtrlService.findAll(params);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData,headers,HttpStatus.OK);
    }

    @PostMapping("/findByAcces.json")
    public ResponseEntity<?> findByAcces(@RequestBody AccesCtrlVO accesCtrlVO) throws Exception {
        // A body without acsCntrlId binds it to 0, and the service answers that with a blank rule
        // instead of running a query.
        Map<String,Object> result = accesCtrlService.findByAccesCtrl(accesCtrlVO.getAcsCntrlId());
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData,headers,HttpStatus.OK);
    }

    @PostMapping("/updateProc.json")
    public ResponseEntity<?> updateProc( @RequestBody AccesCtrlVO accesCtrlVO) throws Exception {
        // Only a status and a message are returned; the updated rule is not sent back.
        int result = accesCtrlService.accesCtrlUpdate(accesCtrlVO);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 수정 처리되었습니다.");
            return new ResponseEntity<>(responseData,headers,HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData,headers,HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    @PostMapping("/deleteProc.json")
    public ResponseEntity<?> deleteProc( @RequestBody AccesCtrlVO accesCtrlVO) throws Exception {
        // Runs the same update as updateProc, so what a deletion changes depends only on the
        // fields the client sends. The modifier is set from the token, and all cached route checks
        // are cleared.
        int result = accesCtrlService.accesCtrlUpdate(accesCtrlVO);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 삭제 처리되었습니다.");
            return new ResponseEntity<>(responseData,headers,HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("삭제에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData,headers,HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

}
