/*
 * Member-facing endpoints under /mbr: one returns a member's details, the other answers a
 * password-change request. Each hands its body to MberService and wraps the outcome in a
 * ResponseData sent as UTF-8 JSON. The password request is checked by @Valid before the handler
 * runs, and only a boolean from the service decides which answer goes back.
 */
package com.gallavia.cms.mber.web;

import com.gallavia.cms.mber.dto.PasswordDTO;
import com.gallavia.cms.mber.service.MberService;
import com.gallavia.cms.mber.vo.MberVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;

import javax.validation.Valid;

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

/**
 * 회원 API Controller
 */
@RequiredArgsConstructor
@RestController
@RequestMapping("/mbr")
public class MberController {

    private final MberService mberService;

    private static final Logger log = LoggerFactory.getLogger(MberController.class);

    /**
     * [POST] 회원 정보 detail
     */
    @PostMapping("/findByMbr.json")
    public ResponseEntity<?> findByMbr(@RequestBody HashMap<String, Object> params) throws Exception {

        // The whole body map goes to findByMbr; a null result is still sent with status OK,
        // because no branch checks it.
        MberVO result = mberService.findByMbr(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 회원정보 상세 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }


    /**
     * [POST] 회원 비밀번호 수정
     */
    @PostMapping("/updatePassword.json")
    public ResponseEntity<?> updatePassword(@RequestBody @Valid PasswordDTO passwordDTO) throws Exception {

        // The reply depends only on this boolean; the handler never writes anything itself, so any
        // change to stored data must come from passwordCheck.
        boolean isExistence = mberService.passwordCheck(passwordDTO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        // true gives OK with a modified message, and false gives 500 asking the user to check the
        // password.
        if (isExistence) {

            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 수정 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("비밀번호를 확인하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }
}
