/*
 * JSON endpoints under /wordMng for the banned-word list: bulk save, search and bulk delete, each
 * delegating to WordMngService. Request bodies arrive as raw maps and are passed straight to the
 * service, so their keys are defined by the service. Save and delete answer 500 when the service
 * count is not positive.
 */
package com.gallavia.cms.bbs.web;

import com.gallavia.cms.bbs.service.WordMngService;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;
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
@RequestMapping("/wordMng")
@RequiredArgsConstructor
public class WordMngController {

    private static final Logger log = LoggerFactory.getLogger(WordMngController.class);
    private final WordMngService wordMngService;

    // 금지어 등록/수정
    @PostMapping(value = "/saveProc.json")
    public ResponseEntity<?> saveProc(@RequestBody HashMap<String, Object> wordList) throws Exception {

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        
        ResponseData responseData = new ResponseData();
        // The whole posted map goes to the service; a positive count means success and is also
        // returned as data.
        int result = wordMngService.saveWords(wordList);
        
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            // A zero or negative count gives a 500 with no data.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    // 금지어 검색
    @PostMapping("/findAll.json")
    public ResponseEntity<?> findAll(@RequestBody HashMap<String, String> params) throws Exception {

        // The service's map is nested under "words", so the client reads data.words rather than
        // the map's own keys at the top level.
        Map<String, Object> result = new HashMap<String, Object>();
        HashMap<String, Object> wordsList = wordMngService.findAllWord(params);
        result.put("words", wordsList);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    // 금지어 삭제
    @PostMapping(value = "/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody HashMap<String, Object> params) throws Exception {

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // The count is the size of wordsArr, so only an empty wordsArr gives 0 and a 500 failure.
        int result = wordMngService.deleteWords(params);

        // Success carries no data, only the status and message; a non-positive count gives a 500.
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 삭제 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("삭제에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

}
