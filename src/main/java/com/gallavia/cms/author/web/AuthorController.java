/*
 * Exposes the author-group admin endpoints under /admin/auth, all as POST, each delegating to
 * AuthorService and wrapping the outcome in a ResponseData whose status mirrors the HTTP status.
 * Saves, and updates that change the code, first ask the service whether the submitted code
 * already exists and stop with status 500 and a message if it does. Writes report success when the
 * service returns a count above zero and 500 otherwise, while reads always answer 200. Exceptions
 * from the service are not caught here and propagate out of the method.
 */
package com.gallavia.cms.author.web;

import com.gallavia.cms.author.service.AuthorService;
import com.gallavia.cms.author.vo.AuthorVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * fileName : AuthorController
 * description : 권한 관리
 */
@Slf4j
@RestController
@RequestMapping("/admin/auth")
@RequiredArgsConstructor
public class AuthorController {

    /**
     * Sole collaborator: every endpoint goes through this interface, so transactions and writer
     * stamping happen in its implementation.
     */
    private final AuthorService authorService;

    /**
     * FunctionName : saveProc
     * Description : 권한 그룹 등록
     * Parameter : AuthorVO
     * Return : ResponseEntity
     */
    @PostMapping("/saveProc.json")
    public ResponseEntity<?> saveProc(@RequestBody AuthorVO authorVO) throws Exception {
        // 기존 권한코드 중복 여부 검사
        boolean isExistence = authorService.findByCheckAuthorCode(authorVO);

        // Headers and body are built before either branch because both the rejection and the save
        // outcome need them; every endpoint sets the same JSON UTF-8 content type.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        // An existing code returns at once with status 500, so authorSave never runs and no
        // menu-author rows are created.
        if(isExistence){
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("이미 존재하는 권한코드입니다.");

            log.error("이미 존재하는 권한코드입니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        int result = authorService.authorSave(authorVO);
        // authorSave returns the author insert count plus, only when that is above zero, the
        // menu-author save count; for example 1 + 3 gives 4. Any value above zero counts as
        // success, so zero means the author row itself was not inserted.
        if(result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");

            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");

            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * FunctionName : findAll
     * Description : 모든 권한그룹정보 조회
     * Parameter : Map<String, String>
     * Return : ResponseEntity
     */
    @PostMapping("/findAll.json")
    public ResponseEntity<?> findAll(@RequestBody Map<String, String> params) throws Exception {
        // The params map goes straight to the service, which counts first and then pages; data
        // carries the keys list and pagination.
        Map<String, Object> result = authorService.findAllAuthor(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * FunctionName : findByAuthrt
     * Description : 기존 권한 코드를 가진 정보 리턴
     * Parameter : AuthorVO
     * Return : ResponseEntity
     */
    @PostMapping("/findByAuthrt.json")
    public ResponseEntity<?> findByAuthrt(@RequestBody AuthorVO authorVO) throws Exception {
        // A null or empty code yields a new AuthorVO whose only set field is useYn "Y", so this
        // endpoint also supplies defaults for a blank form; otherwise the mapper's row is returned
        // under the key authrt.
        AuthorVO authrt = authorService.findByAuthorCode(authorVO.getAuthrtCd());
        Map<String, Object> result = new HashMap<>();
        result.put("authrt" ,authrt);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * FunctionName : updateProc
     * Description : 권한 그룹 수정
     * Parameter : AuthorVO
     * Return : ResponseEntity
     */
    @PostMapping("/updateProc.json")
    public ResponseEntity<?> updateProc(@RequestBody AuthorVO authorVO) throws Exception {

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        // 기존 권한코드 중복 여부 검사(기존 권한코드 & 변경되는 권한코드가 다를 때)
        if(authorVO.getOriginAuthrtCd() != null && !authorVO.getOriginAuthrtCd().equals("")) {
            // The duplicate check runs only when originAuthrtCd is non-empty and differs from
            // authrtCd. For example, origin ADMIN01 with new code ADMIN02 is checked, while equal
            // codes or a missing origin go straight to the update.
            if(!authorVO.getOriginAuthrtCd().equals(authorVO.getAuthrtCd())) {
                boolean isExistence = authorService.findByCheckAuthorCode(authorVO);
                if(isExistence){
                    responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
                    responseData.setMessage("이미 존재하는 권한코드입니다.");

                    log.error("이미 존재하는 권한코드입니다.");
                    return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
                }
            }
        }

        // The service stamps mdfr from JWTUtil before updating, and the same zero-versus-positive
        // rule used for saving decides the reply.
        int result = authorService.authorUpdate(authorVO);
        if(result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 수정 처리되었습니다.");

            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("수정에 실패하였습니다.\n담당자에게 문의하세요.");

            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * FunctionName : deleteProc
     * Description : 권한 그룹 삭제
     * Parameter : AuthorVO
     * Return : ResponseEntity
     */
    @PostMapping("/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody AuthorVO authorVO) throws Exception {
        // Deletion reuses authorUpdate with the body as sent and runs no duplicate check, so what
        // the row becomes depends entirely on the fields the client supplies.
        int result = authorService.authorUpdate(authorVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        if(result > 0) {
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
     * FunctionName : findAllSystem
     * Description : 시스템 권한 목록 조회
     * Return : ResponseEntity
     */
    @PostMapping("/findAllSystem.json")
    public ResponseEntity<?> findAllSystem() throws Exception {
        // Unlike findAll, the list itself becomes data instead of being wrapped in a map, and no
        // request body is read.
        List<AuthorVO> result = authorService.findAllSystem();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

}
