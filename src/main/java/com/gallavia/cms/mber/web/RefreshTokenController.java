/*
 * Ends and renews sessions based on a refresh token. logout asks RefreshTokenService to remove the
 * stored refresh entry and, only when that reports at least one row, tells the browser to drop the
 * refresh cookie. tokenReissue passes the request and response to the service, which may write to
 * the response before this controller builds the JSON body. Failure in either endpoint gives HTTP
 * 500 with a message in the body.
 */
package com.gallavia.cms.mber.web;

import com.gallavia.cms.mber.service.RefreshTokenService;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Refresh Token API Controller
 */
@RequiredArgsConstructor
@RestController
public class RefreshTokenController {

    private final RefreshTokenService refreshTokenService;

    private static final Logger log = LoggerFactory.getLogger(RefreshTokenController.class);

    /**
     * [POST] 로그아웃 처리
     */
    @PostMapping("/mbr/logout.json")
    public ResponseEntity<?> logout(HttpServletRequest req, HttpServletResponse res) throws Exception {

        // Both request and response go to the service, so it can read the refresh token from the
        // request and may itself write to the response.
        int result = refreshTokenService.deleteByRefresh(req, res);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // The cookie is cleared only when the service removed at least one entry; on 0 the browser
        // keeps its refresh cookie.
        if(result > 0) {

            // refresh 쿠키 만료
            Cookie cookie = new Cookie("refresh", null);

            // Max-age 0 tells the browser to delete the cookie right away; a browser replaces only
            // a cookie with the same name and path, so the path has to match the one used when
            // refresh was set.
            cookie.setMaxAge(0);
            cookie.setPath("/");
            // The HttpOnly flag is sent so the expiring cookie has the same flag as the one it
            // replaces.
            cookie.setHttpOnly(true);

            res.addCookie(cookie);

            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 로그아웃 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("로그아웃에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * [Post] 토큰 재발급
     */
    @PostMapping("/refresh/tokenReissue.json")
    public ResponseEntity<?> tokenReissue(HttpServletRequest req, HttpServletResponse res) throws Exception {

        // The service does the whole reissue using the request and response; this handler reads
        // only the returned count.
        int result = refreshTokenService.tokenReissueProc(req, res);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // A count of zero or less gives 500 and asks the user to log in again.
        if(result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 발급 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("로그인을 다시해주시기 바랍니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }


}
