/*
 * Serves the enterprise consultation application endpoints over POST: registration from a
 * multipart form, a list query, a single-record detail query and an update. Each handler passes
 * its input to EntDscsnAplyService. It wraps the outcome in a ResponseData carrying an HttpStatus
 * and a Korean message, and returns it with an explicit UTF-8 JSON content type. The list and
 * detail handlers answer 200 with the service result as data whenever the service returns. Insert
 * and update turn the sign of an integer result into 200, 413 or an error status, and insert also
 * reports 429 when the service signals too many submissions.
 */
package com.gallavia.portal.entDscsnAply.web;

import com.gallavia.common.file.service.FileService;
import com.gallavia.common.util.ResponseData;
import com.gallavia.portal.entDscsnAply.service.EntDscsnAplyService;
import com.gallavia.portal.entDscsnAply.vo.EntDscsnAplyVO;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class EntDscsnAplyController {
    /**
     * Injected through the Lombok-generated constructor over the final fields; all four handlers
     * delegate their work to it.
     */
    private final EntDscsnAplyService entDscsnAplyService;
    private final FileService fileService;

    /**
     * 기업상담신청 등록 처리
     * @param request
     * @param entDscsnAplyVO
     * @return
     * @throws Exception
     */
    @PostMapping(path="/sys/entDscsnAply/insertProc.file")
    public ResponseEntity<?> insertProc(HttpServletRequest request, EntDscsnAplyVO entDscsnAplyVO) throws Exception {
        // The request is passed through so the service can read the caller's IP; the uploaded files
        // arrive in the VO's insertFileList, which is bound from form fields, not from a JSON body.
        HashMap<String, Object> result = entDscsnAplyService.entDscsnAplyInsert(request, entDscsnAplyVO);

        // The service must put an Integer under insertResult: a missing key makes this unboxing
        // cast throw a NullPointerException, and the sign of the value picks the response below.
        int insertResult = (int)result.get("insertResult");

        HttpHeaders responseHeaders = new HttpHeaders();
        // Declaring the charset lets clients decode the Korean messages in the body correctly;
        // every handler repeats the same header setup.
        responseHeaders.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        if (insertResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 문의 등록되었습니다.");
            return new ResponseEntity<>(responseData, responseHeaders, HttpStatus.OK);
        } else if (insertResult < 0) {
            responseData.setStatus(HttpStatus.PAYLOAD_TOO_LARGE);
            responseData.setMessage("업로드 가능한 파일 용량 제한을 초과했습니다.");
            return new ResponseEntity<>(responseData, responseHeaders, HttpStatus.PAYLOAD_TOO_LARGE);
        } else if (result.containsKey("writeCount") && result.containsKey("lastDatetime")) {
            responseData.setStatus(HttpStatus.TOO_MANY_REQUESTS);
            responseData.setMessage(String.format("주어진 시간 동안 너무 많은 문의를 등록했습니다. %s 후에 재시도하세요.", result.get("lastDatetime")));
            return new ResponseEntity<>(responseData, responseHeaders, HttpStatus.TOO_MANY_REQUESTS);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("문의 등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, responseHeaders, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 기업상담신청 리스트 조회
     * @param request
     * @param params
     * @return
     * @throws Exception
     */
    @PostMapping(path="/government/entDscsnAply/listProc.json")
    public ResponseEntity<?> listProc(HttpServletRequest request, @RequestBody Map<String, String> params) throws Exception {
        // Unlike the other handlers, this one is mapped under /government and reads a JSON object
        // of string parameters; the service's map becomes the response data as is.
        Map<String, Object> result = entDscsnAplyService.entDscsnAplyList(request, params);

        HttpHeaders responseHeaders = new HttpHeaders();
        responseHeaders.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 기업상담신청 목록 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, responseHeaders, HttpStatus.OK);
    }

    /**
     * 기업상담신청 상세정보 조회
     * @param entDscsnAplyVO
     * @return
     * @throws Exception
     */
    @PostMapping(path="/sys/entDscsnAply/detailProc.json")
    public ResponseEntity<?> detailProc(@RequestBody EntDscsnAplyVO entDscsnAplyVO) throws Exception {
        EntDscsnAplyVO result = entDscsnAplyService.entDscsnAplyDetail(entDscsnAplyVO);

        HttpHeaders responseHeaders = new HttpHeaders();
        responseHeaders.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 기업상담신청 상세 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, responseHeaders, HttpStatus.OK);
    }

    /**
     * 기업상담신청 수정 처리
     * @param entDscsnAplyVO
     * @return
     * @throws Exception
     */
    @PostMapping(path="/sys/entDscsnAply/update.json")
    public ResponseEntity<?> entDscsnAplyUpdate(@RequestBody EntDscsnAplyVO entDscsnAplyVO) throws Exception {
        // Uses the same sign convention as insertProc, except that a zero result is treated as a
        // bad request with no rate-limit check.
        int result = entDscsnAplyService.entDscsnAplyUpdate(entDscsnAplyVO);

        HttpHeaders responseHeaders = new HttpHeaders();
        responseHeaders.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 처리되었습니다.");
            return new ResponseEntity<>(responseData, responseHeaders, HttpStatus.OK);
        } else if (result < 0) {
            responseData.setStatus(HttpStatus.PAYLOAD_TOO_LARGE);
            responseData.setMessage("업로드 가능한 파일 용량 제한을 초과했습니다.");
            return new ResponseEntity<>(responseData, responseHeaders, HttpStatus.PAYLOAD_TOO_LARGE);
        } else {
            responseData.setStatus(HttpStatus.BAD_REQUEST);
            responseData.setMessage("요청 적용에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, responseHeaders, HttpStatus.BAD_REQUEST);
        }
    }
}
