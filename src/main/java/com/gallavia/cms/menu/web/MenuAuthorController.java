/*
 * Exposes two JSON POST endpoints under /admin/menuAuthor that pass the request body to
 * MenuAuthorService and wrap the outcome in a ResponseData envelope. The lookup always answers 200
 * with the service's rows as data. The update turns the service's integer result into 200 or 500,
 * setting the same status in both the envelope and the HTTP response. No state is kept between
 * calls beyond the injected service.
 */
package com.gallavia.cms.menu.web;

import com.gallavia.cms.author.vo.AuthorVO;
import com.gallavia.cms.menu.service.MenuAuthorService;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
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
@RequestMapping(value = "/admin/menuAuthor")
@RequiredArgsConstructor
public class MenuAuthorController {
    private final MenuAuthorService menuAuthorService;

    @PostMapping(value = "/findAllByAuthor.json")
    public ResponseEntity<?> findAllByAuthor(@RequestBody final AuthorVO authorVO) throws Exception {
        // Each row is a loose column-to-value map, passed through unchanged as the response data;
        // an empty list still yields 200.
        List<HashMap<String, Object>> result = menuAuthorService.findAll(authorVO);
        HttpHeaders headers = new HttpHeaders();
        // JSON with an explicit UTF-8 charset, so the Korean messages in the envelope decode
        // correctly on the client.
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 메뉴 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    @PostMapping(value = "/updateMenuAuthrtProc.json")
    public ResponseEntity<?> updateMenuAuthrtProc(@RequestBody final HashMap<String, Object> params) throws Exception {
        // The body is an untyped map forwarded as is; no key is checked here.
        int result = menuAuthorService.updateMenuAuthrtProc(params);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // Only a positive count is success: 1 gives 200, while 0 or a negative value gives 500
        // with no data set.
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 메뉴 권한 수정 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("메뉴 권한 수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }
}
