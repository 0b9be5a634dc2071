/*
 * Handles JSON requests for comments under /sys/cmnt: create, list by bbsId, update and delete,
 * each delegating to CmntService. Create and update read a status code from the service's "result"
 * entry and turn it into a user message. A positive code is success, -1 means a banned word (named
 * by the "word" entry), and for create only, -2 means the user is not logged in. Delete answers
 * 200 with the service count as data, whatever that count is.
 */
package com.gallavia.cms.bbs.web;

import com.gallavia.cms.bbs.service.CmntService;
import com.gallavia.cms.bbs.vo.CmntVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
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
@RequestMapping("/sys/cmnt")
@RequiredArgsConstructor
public class CmntController {

    private static final Logger log = LoggerFactory.getLogger(CmntController.class);
    /**
     * The only collaborator, injected through the Lombok-generated constructor.
     */
    private final CmntService cmntService;

    //댓글 등록 처리
    @PostMapping(value = "/saveProc.json")
    public ResponseEntity<?> saveProc(@RequestBody CmntVO cmntVO) throws Exception {

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        HashMap<String, Object> result = cmntService.saveCmnt(cmntVO);
        // The cast unboxes the value, so a missing "result" entry throws NullPointerException and
        // a non-Integer value throws ClassCastException.
        int insertResult = (int) result.get("result");

        if(insertResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        }else if(insertResult == -1) {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("아래의 금지어가 포함되어 있습니다.\n* " + result.get("word"));
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }else if(insertResult == -2) {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("로그인 후 이용 가능합니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }else {
            // Zero and any other negative value fall through to the generic registration-failure
            // message.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    @PostMapping(value="/findCmntList.json")
    public ResponseEntity<?> findCmntList(@RequestBody CmntVO cmntVO) throws Exception {
        
        // Only bbsId from the posted VO is used as the lookup key.
        List<CmntVO> cmntList = cmntService.findCmntList(cmntVO.getBbsId());

        Map<String, Object> result = new HashMap<>();
        // The list is wrapped under "cmntList", so the client reads data.cmntList.
        result.put("cmntList", cmntList);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }
    
    @PostMapping(value = "/updateProc.json")
    public ResponseEntity<?> updateProc(@RequestBody CmntVO cmntVO) throws Exception {

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        HashMap<String, Object> result = cmntService.updateCmnt(cmntVO);
        // The same unboxing rule as in saveProc applies: a missing or non-Integer "result" entry
        // throws before a response is built.
        int updateResult = (int) result.get("result");

        if(updateResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 수정 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        }else if(updateResult == -1) {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("아래의 금지어가 포함되어 있습니다.\n* " + result.get("word"));
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    @PostMapping(value="/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody CmntVO cmntVO) throws Exception {

        // The count is not checked. The handler returns 200 with the count as data even when it is
        // 0, so the client must read data to learn whether anything was deleted.
        int result = cmntService.deleteCmnt(cmntVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 삭제가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }
}
