/*
 * Exposes the review-matter endpoints under /government/rvwMttr. Register and update take a
 * multipart request with the VO part and optional files; list, detail and delete take a JSON body;
 * the Excel download hands the servlet response to ExcelService. Each JSON endpoint passes its
 * input straight to RvwMttrService and wraps the returned value in a ResponseData envelope whose
 * status matches the HTTP status of the ResponseEntity. Register, update and delete turn the
 * service's integer outcome into a status code, while list and detail always answer 200 and let
 * any exception propagate. Both final fields are filled by the Lombok all-args constructor, so
 * Spring injects the two beans through it.
 */
package com.gallavia.portal.rvwMttr.web;

import com.gallavia.common.excel.service.ExcelService;
import com.gallavia.common.util.ResponseData;
import com.gallavia.portal.rvwMttr.dto.RvwMttrExcelDTO;
import com.gallavia.portal.rvwMttr.dto.RvwMttrPrgrsExcelDTO;
import com.gallavia.portal.rvwMttr.service.RvwMttrService;
import com.gallavia.portal.rvwMttr.vo.RvwMttrVO;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/government/rvwMttr")
@AllArgsConstructor
public class RvwMttrController {

    private final RvwMttrService rvwMttrService;
    private final ExcelService excelService;

    /**
     * 검토사항을 등록하는 메서드
     *
     * @param rvwMttrVO
     * @param insertFileList
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/insertProc.file")
    public ResponseEntity<?> insertProc(@RequestPart RvwMttrVO rvwMttrVO
            , @RequestPart(required=false) List<MultipartFile> insertFileList) throws Exception {
        //검토사힝 등록
        HashMap<String, Object> result = rvwMttrService.rvwMttrInsert(rvwMttrVO, insertFileList);
        // The service reports its outcome under the "result" key of the returned map. The cast
        // unboxes it, so a missing key throws NullPointerException and a non-Integer value throws
        // ClassCastException before any response is built.
        int insertResult = (int) result.get("result");
        
        HttpHeaders headers = new HttpHeaders();
        // Every response in this class declares application/json with an explicit UTF-8 charset,
        // and the message texts it carries are non-ASCII.
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        
        //결과에 따라 상태 전송
        if(insertResult > 0) {
            // A positive count means success, and the whole service map, including the "result"
            // entry, goes out as data. For example, a result of 1 gives 200 with that map.
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 검토사항 등록 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        }else if (insertResult < 0) {
            // A negative count is mapped to 413 Payload Too Large with a message that the upload
            // size limit was exceeded, and no data is attached.
            responseData.setStatus(HttpStatus.PAYLOAD_TOO_LARGE);
            responseData.setMessage("업로드 가능한 파일 용량 제한을 초과했습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.PAYLOAD_TOO_LARGE);
        }else {
            // Exactly zero falls through to 500 with a message asking the user to contact the
            // person in charge, and no data is attached.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("검토사항 등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * 검토사항 목록 조회하는 메서드
     *
     * @param params
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/listProc.json")
    public ResponseEntity<?> listProc(@RequestBody Map<String, String> params) throws Exception {

        // The raw parameter map is passed through unchanged, and none of its keys or values are
        // checked here.
        Map<String, Object> result = rvwMttrService.rvwMttrSelectList(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 검토사항 목록 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * 검토사항 상세 조회하는 메서드
     *
     * @param rvwMttrVO
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/detailProc.json")
    public ResponseEntity<?> detailProc(@RequestBody RvwMttrVO rvwMttrVO) throws Exception {

        // Detail lookup has no failure branch. Whatever the service returns, including null, is
        // wrapped as data with status 200.
        Map<String, Object> result = rvwMttrService.rvwMttrDetail(rvwMttrVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 검토사항 상세 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * 검토사항을 수정하는 메서드
     *
     * @param rvwMttrVO
     * @param insertFileList
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/updateProc.file")
    public ResponseEntity<?> updateProc(@RequestPart RvwMttrVO rvwMttrVO
            , @RequestPart(required=false) List<MultipartFile> insertFileList) throws Exception {
        //검토사항 수정
        int result = rvwMttrService.rvwMttrUpdate(rvwMttrVO, insertFileList);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        // Unlike insert, update gets a plain count and has no separate size-limit branch. Zero or
        // any negative value, for example -1, lands in the 400 Bad Request branch.
        if(result > 0){
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 검토사항 수정 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        }else {
            responseData.setStatus(HttpStatus.BAD_REQUEST);
            responseData.setMessage("검토사항 수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.BAD_REQUEST);
        }
    }

    /**
     * 검토사항을 하나씩 삭제하는 메서드
     *
     * @param rvwMttrVO
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody RvwMttrVO rvwMttrVO) throws Exception {
        // Delete handles one VO per call. The returned count decides the status, and any value of
        // 0 or below is answered as 400.
        int result = rvwMttrService.rvwMttrDelete(rvwMttrVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        if(result > 0){
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 검토사항 삭제 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        }else {
            responseData.setStatus(HttpStatus.BAD_REQUEST);
            responseData.setMessage("검토사항 삭제에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.BAD_REQUEST);
        }

    }

    /**
     * 검토사항 정보 엑셀 다운로드
     *
     * @param response
     * @param rvwMttr
     * @param prgrsList
     * @throws Exception
     */
    @RequestMapping(value = "/excelDownload.file")
    public void excelDownload(HttpServletResponse response
            , @RequestPart RvwMttrExcelDTO rvwMttr
            , @RequestPart List<RvwMttrPrgrsExcelDTO> prgrsList) throws Exception {
        // This mapping has no method restriction, so any HTTP method reaches it, and both parts
        // are required. The servlet response is passed to ExcelService and the method returns
        // void, so the body comes only from what that service writes.
        excelService.rvwMttrExcelDownload(response, rvwMttr, prgrsList);
    }

}
