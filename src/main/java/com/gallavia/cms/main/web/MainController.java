/*
 * Exposes three POST JSON endpoints under /admin/main: the dashboard summary, a reset that empties
 * every cache registered with the Spring CacheManager, and the list of new applications. Each
 * handler wraps its result in a ResponseData envelope that carries a status and a Korean message.
 * It sends the envelope with an explicit UTF-8 JSON content type. The two data endpoints let
 * service exceptions propagate, and only the cache reset catches them.
 */
package com.gallavia.cms.main.web;

import com.gallavia.cms.main.service.MainService;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.springframework.cache.CacheManager;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequiredArgsConstructor
@RestController
@RequestMapping("/admin/main")
public class MainController {

    private final MainService mainService;
    private final CacheManager cacheManager;

    /**
     * 관리자메인 최신목록
     */
    @PostMapping(value = "/adminMainProc.json")
    public ResponseEntity<?> adminMainProc() throws Exception{
        // The keys come from MainServiceImpl.selectAdminMain and become the fields of the
        // envelope's data object.
        Map<String, Object> result = mainService.selectAdminMain();

        HttpHeaders headers = new HttpHeaders();
        // Setting the charset explicitly keeps the Korean messages encoded as UTF-8 regardless of
        // the server default.
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * 캐시 초기화
     */
    @PostMapping(value = "/cacheReSet.json")
    public ResponseEntity<?> cacheReset() throws Exception{

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        try{
            // clear() removes the entries but leaves each cache registered with the manager, so
            // later cached calls fill it again on their next use.
            for(String nm : this.cacheManager.getCacheNames()) {
                this.cacheManager.getCache(nm).clear();
            }
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } catch(Exception e) {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("적용에 실패했습니다.\n관리자에게 문의해주시기 바랍니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        }
    }

    /**
     * 신규신청 팝업메뉴 리스트 로드
     */
    @PostMapping(value = "/findAplyToastsProc.json")
    public ResponseEntity<?> findAplyToastsProc() throws Exception{
        // Uses the same envelope as adminMainProc, and an empty list is still sent as data with an
        // OK status.
        List<HashMap<String, Object>> result = mainService.findAplyToasts();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }


}
