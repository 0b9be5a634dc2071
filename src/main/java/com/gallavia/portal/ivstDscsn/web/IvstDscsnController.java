/*
 * Exposes the POST endpoints under /government/ivstDscsn for registering, listing, viewing,
 * updating and deleting investment-consultation records, plus an Excel export. Each handler passes
 * its bound request to IvstDscsnService and wraps the outcome in a ResponseData whose status
 * matches the HTTP status. The Excel handler instead delegates to ExcelService, which writes
 * straight to the servlet response. Insert and update read a signed integer from the service:
 * positive means success, negative means the upload size limit was exceeded, and zero means
 * failure.
 */
package com.gallavia.portal.ivstDscsn.web;

import com.gallavia.common.excel.service.ExcelService;
import com.gallavia.common.util.ResponseData;
import com.gallavia.portal.ivstDscsn.dto.IvstDscsnExcelDTO;
import com.gallavia.portal.ivstDscsn.service.IvstDscsnService;
import com.gallavia.portal.ivstDscsn.vo.IvstDscsnVO;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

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
 * @packageName  : com.gallavia.portal.ivstDscsn.web
 * @fileName     : IvstDscsnController.java
 * @description  : 기업 정부사업 투자상담 Controller
 */
@RestController
@RequestMapping(value = "/government/ivstDscsn")
@RequiredArgsConstructor
public class IvstDscsnController {

    private final IvstDscsnService ivstDscsnService;
    private final ExcelService excelService;

    /**
     * @param : ivstDscsnVO
     * @return : ResponseEntity<?>
     * @Description : 투자상담 등록
     */
    @PostMapping(path = "/insertProc.file")
    public ResponseEntity<?> insertProc(IvstDscsnVO ivstDscsnVO) throws Exception {

        // The service returns a map; its "result" entry carries the outcome code, and the whole
        // map is sent back to the client on success.
        HashMap<String, Object> result = ivstDscsnService.ivstDscsnInsert(ivstDscsnVO);
        // The cast unboxes the entry, so a missing "result" key throws NullPointerException and a
        // non-Integer value throws ClassCastException.
        int insertResult = (int) result.get("result");

        HttpHeaders headers = new HttpHeaders();
        // Every handler builds this same header so the Korean messages are sent as UTF-8 JSON.
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        if (insertResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 투자상담 등록되었습니다.");
            // Only the success branch attaches data; the error branches send just a status and a
            // message.
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else if (insertResult < 0) {
            // A negative code is reported as 413 Payload Too Large, with a message that the upload
            // size limit was exceeded.
            responseData.setStatus(HttpStatus.PAYLOAD_TOO_LARGE);
            responseData.setMessage("업로드 가능한 파일 용량 제한을 초과했습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.PAYLOAD_TOO_LARGE);
        } else {
            // Zero maps to 500 here, whereas a zero from update maps to 400.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("투자상담 등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * @param : Map<String, String> params
     * @return : ResponseEntity<?>
     * @Description : 투자상담 목록 조회
     */
    @PostMapping(path = "/listProc.json")
    public ResponseEntity<?> listProc(@RequestBody Map<String, String> params) throws Exception {
        // The request body's string map is handed to the service unchanged, and whatever map comes
        // back becomes the response data.
        Map<String, Object> result = ivstDscsnService.ivstDscsnList(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // Listing has no failure branch; any exception from the service propagates out of the
        // handler instead of producing a ResponseData.
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 투자상담 목록 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * @param : ivstDscsnVO
     * @return : ResponseEntity<?>
     * @Description : 투자상담 상세 조회
     */
    @PostMapping(path = "/detailProc.json")
    public ResponseEntity<?> detailProc(@RequestBody IvstDscsnVO ivstDscsnVO) throws Exception {
        // The result is placed in the response as-is, with status 200 whatever the service
        // returns.
        IvstDscsnVO result = ivstDscsnService.ivstDscsnDetail(ivstDscsnVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 투자상담 상세 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * @param : ivstDscsnVO
     * @return : ResponseEntity<?>
     * @Description : 투자상담 수정 처리
     */
    @PostMapping(path = "/updateProc.file")
    public ResponseEntity<?> updateProc(IvstDscsnVO ivstDscsnVO) throws Exception {

        // A positive count means the update succeeded and a negative one means the file size was
        // too large; any other value is a failure.
        int result = ivstDscsnService.ivstDscsnUpdate(ivstDscsnVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 투자상담 수정 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else if (result < 0) {
            responseData.setStatus(HttpStatus.PAYLOAD_TOO_LARGE);
            responseData.setMessage("업로드 가능한 파일 용량 제한을 초과했습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.PAYLOAD_TOO_LARGE);
        } else {
            // Zero is answered with 400 Bad Request.
            responseData.setStatus(HttpStatus.BAD_REQUEST);
            responseData.setMessage("투자상담 수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.BAD_REQUEST);
        }
    }

    /**
     * @param : ivstDscsnVO
     * @return : ResponseEntity<?>
     * @Description : 투자상담 삭제 처리
     */
    @PostMapping(path = "/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody IvstDscsnVO ivstDscsnVO) throws Exception {

        // The delete handler has no oversize case, so any result that is not positive, negative
        // included, is answered with 400.
        int result = ivstDscsnService.ivstDscsnDelete(ivstDscsnVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 투자상담 삭제 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.BAD_REQUEST);
            responseData.setMessage("투자상담 삭제에 실패했습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.BAD_REQUEST);
        }

    }
    /**
     * @method : excelDownload
     * @description : 투자상담 엑셀 다운로드
     * @param : HttpServletResponse response
     * @param : IvstDscsnExcelDTO ivstDscsn
     */
    @RequestMapping(path="/excelDownload.json")
    public void excelDownload(HttpServletResponse response, @RequestBody IvstDscsnExcelDTO ivstDscsn) throws Exception {
        // The handler returns void because ExcelService writes the download into the servlet
        // response itself.
        excelService.ivstDscsnExcelDownload(response, ivstDscsn);
    }
}
