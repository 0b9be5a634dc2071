/*
 * Serves the admin popup endpoints under /admin/popup: insert, list, detail, update, delete and
 * list by page type. Each handler passes its input to PopupService, wraps the outcome in a
 * ResponseData body and returns it with an explicit UTF-8 JSON content type. The detail handler
 * also calls FileService to attach the popup's files. For the write operations, a positive count
 * from the service gives 200 and anything else gives 500 with a failure message. Only insert
 * returns the service's map as data. The handlers share no mutable state beyond the two injected
 * services.
 */
package com.gallavia.cms.popup.web;

import com.gallavia.cms.popup.service.PopupService;
import com.gallavia.cms.popup.vo.PopupVO;
import com.gallavia.common.file.service.FileService;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequiredArgsConstructor
@RequestMapping("/admin/popup")
public class PopupController {

    /**
     * Handles every popup operation; its result maps and counts decide the status of each
     * response.
     */
    private final PopupService popupService;
    /**
     * Used only by detailProc, to load the files linked to a popup through its fileMngId.
     */
    private final FileService fileService;

    /**
     * The popup fields arrive as the popupVO request part, and the file list is handed to the
     * service together with them.
     */
    @PostMapping("/insertProc.file")
    public ResponseEntity<?> insertProc(@RequestPart PopupVO popupVO, List<MultipartFile> multipartFileList) throws Exception {
        HashMap<String, Object> result = popupService.popupInsert(popupVO, multipartFileList);
        // The service must put an int under "insertResult". A missing key makes this unboxing cast
        // throw NullPointerException, and a value of 0 or less takes the 500 branch.
        int insertResult = (int) result.get("insertResult");
        HttpHeaders headers = new HttpHeaders();
        // The charset is declared explicitly so the non-ASCII message text in the body is read as
        // UTF-8.
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        if (insertResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            // Only the insert success returns the whole service map, so the client receives
            // everything the service put beside insertResult.
            responseData.setData(result);

            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            // The failure status is set both in the body and on the HTTP response, so a client can
            // check either one.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");

            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Search and paging options come as a flat string map that is passed on unchanged. There is no
     * row check, so an empty result still answers 200.
     */
    @PostMapping("/listProc.json")
    public ResponseEntity<?> listProc(@RequestBody HashMap<String, String> params) throws Exception {
        HashMap<String, Object> result = popupService.popupList(params);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    @PostMapping("/detailProc.json")
    public ResponseEntity<?> detailProc(@RequestBody PopupVO popupVO) throws Exception {
        HashMap<String, Object> result = popupService.popupDetail(popupVO);
        // A missing popup has no "popupVO" and is answered with an empty file list.
        PopupVO popup = (PopupVO) result.get("popupVO");
        // Starts empty so that the response always carries a fileList key, also when the popup
        // exists but has no fileMngId.
        List<HashMap<String, Object>> fileList = new ArrayList<>();
        if (popup != null && popup.getFileMngId() != null) {
            fileList = fileService.fileSelectList(popup.getFileMngId());
        }
        // The list is added to the service's own map, so the data holds popupVO and fileList side
        // by side.
        result.put("fileList", fileList);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * Unlike insertProc, the files are an optional request parameter, so an update sent without
     * files reaches the service with a null list.
     */
    @PostMapping("/updateProc.file")
    public ResponseEntity<?> updateProc(@RequestPart PopupVO popupVO, @RequestParam(required = false) List<MultipartFile> multipartFileList) throws Exception {
        int result = popupService.popupUpdate(popupVO, multipartFileList);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // The service returns a row count. A count of 0 or less gives the 500 failure response,
        // and the success body carries no data.
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 수정 처리되었습니다.");

            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("수정에 실패하였습니다.\n담당자에게 문의하세요.");

            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    @PostMapping("/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody PopupVO popupVO) throws Exception {
        // The whole request body is passed through, and the service decides which fields select
        // the row. A count of 0 or less means failure.
        int result = popupService.popupDelete(popupVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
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

    /**
     * Only pageType is read from the body; the other PopupVO fields are ignored by this endpoint.
     */
    @PostMapping("/listByPageProc.json")
    public ResponseEntity<?> listByPageProc(@RequestBody PopupVO popupVO) throws Exception {
        List<PopupVO> result = popupService.popupListByPage(popupVO.getPageType());
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        // The list itself is the data rather than a map, and an empty list still answers 200.
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }
}
