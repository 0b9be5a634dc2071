/*
 * Exposes the read-only popup endpoints under /sys/popup: the popups for a page type, and one
 * popup's detail with its attached files. Both handlers use the same PopupService and FileService
 * calls as the matching admin handlers and build identical ResponseData bodies. They always answer
 * 200 with a UTF-8 JSON content type, whether or not anything was found. There are no write
 * endpoints here.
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
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
@RequestMapping("/sys/popup")
public class SysPopupController {

    /**
     * Supplies both the page-type list and the single-popup detail map.
     */
    private final PopupService popupService;
    /**
     * Looks up attached files by the popup's fileMngId for the detail response.
     */
    private final FileService fileService;

    /**
     * Only pageType is taken from the body. The list is returned as data unchanged, so an empty
     * list still answers 200.
     */
    @PostMapping("/listByPageProc.json")
    public ResponseEntity<?> listByPageProc(@RequestBody PopupVO popupVO) throws Exception {
        List<PopupVO> result = popupService.popupListByPage(popupVO.getPageType());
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
        // popupDetail returns the PopupVO under the "popupVO" key; a missing popup has no
        // "popupVO" and is answered with an empty file list.
        HashMap<String, Object> result = popupService.popupDetail(popupVO);
        PopupVO popup = (PopupVO) result.get("popupVO");
        // Starts empty, so a popup whose fileMngId is null also gets an empty fileList without
        // calling FileService.
        List<HashMap<String, Object>> fileList = new ArrayList<>();
        if (popup != null && popup.getFileMngId() != null) {
            fileList = fileService.fileSelectList(popup.getFileMngId());
        }
        // fileList is written into the service's map, so the data holds popupVO and fileList side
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
}
