/*
 * REST endpoints under /mbr for the admin member screens: list, detail, update, soft delete,
 * account creation, login-ID lookup and two password resets. Each handler hands the request body
 * to a service, then wraps the service result in a ResponseData with a status and a Korean
 * message, and sends it as UTF-8 JSON. Success is judged per handler: a positive row count, a
 * non-null value, or, for list and detail, always. Every failure branch answers HTTP 500 with the
 * same status inside the body. The class shares the /mbr prefix with MberController, so a new
 * sub-path must not repeat one mapped there.
 */
package com.gallavia.cms.mber.web;

import com.gallavia.cms.mber.dto.AdmMbrDTO;
import com.gallavia.cms.mber.dto.JoinDTO;
import com.gallavia.cms.mber.dto.PasswordDTO;
import com.gallavia.cms.mber.service.AdmMbrService;
import com.gallavia.cms.mber.service.MberService;
import com.gallavia.cms.mber.vo.MberVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 관리자 > 회원 관리 API Controller
 */
@RequiredArgsConstructor
@RestController
@RequestMapping("/mbr")
public class AdmMbrController {

    /**
     * Most calls go to admMbrService; mbrService is used only for the admin password reset and the
     * login-ID duplicate check.
     */
    private final AdmMbrService admMbrService;
    private final MberService mbrService;

    /**
     * [POST] 관리자 회원 리스트
     */
    @PostMapping("/listProc.json")
    public ResponseEntity<?> listProc(@RequestBody HashMap<String, String> params) throws Exception {

        // The body map goes to the service as received, so the service decides which keys act as
        // filters or paging; its result map becomes the response data as is.
        HashMap<String, Object> result = admMbrService.mbrList(params);

        HttpHeaders headers = new HttpHeaders();
        // Every handler in this class builds this same header, so a change of content type has to
        // be made in each one.
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        // This handler has no failure branch; an exception from the service leaves the method,
        // because it declares throws Exception.
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * [POST] 관리자 회원 비밀번호 reset
     */
    @PostMapping("/pswdResetProc.json")
    public ResponseEntity<?> pswdResetProc (@Value("${password.reset}") String resetPswd, @RequestBody AdmMbrDTO admMbrDTO) throws Exception {

        // The request is recast as a password change: pswd carries whatever the admin sent, and
        // newPswd is the configured reset value.
        PasswordDTO passwordDTO = new PasswordDTO();

        passwordDTO.setMbrId(admMbrDTO.getMbrId());
        passwordDTO.setPswd(admMbrDTO.getPswd());
        passwordDTO.setNewPswd(resetPswd);

        int result = mbrService.updatePassword(passwordDTO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // Only a count above zero counts as success; 0 or a negative value gives the 500 branch.
        if(result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 초기화 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("초기화에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * [POST] 관리자 회원 상세조회
     */
    @PostMapping("/detailProc.json")
    public ResponseEntity<?> detailProc(@RequestBody AdmMbrDTO admMbrDTO) throws Exception {

        // Only mbrId is read from the body; any other field sent is ignored.
        AdmMbrDTO result = admMbrService.mbrDetail(admMbrDTO.getMbrId());

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 회원정보 상세 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * [POST] 관리자 회원 수정
     */
    @PostMapping("/updateProc.json")
    public ResponseEntity<?> updateProc(@RequestBody AdmMbrDTO admMbrDTO) throws Exception {

        int result = admMbrService.updateMbr(admMbrDTO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // A positive count from updateMbr means success; otherwise the answer is 500 with a
        // message to contact the person in charge.
        if(result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 수정되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * [POST] 관리자 회원 삭제
     */
    @PostMapping("/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody AdmMbrDTO admMbrDTO) throws Exception {

        // Deletion is a soft delete through the same updateMbr call as updateProc; useYn is forced
        // to N over any value the client sent, and the body's other fields go into that update
        // too.
        admMbrDTO.setUseYn("N");
        int result = admMbrService.updateMbr(admMbrDTO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        if(result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 삭제되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("삭제에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * [POST] 관리자 회원 생성
     */
    @PostMapping("/joinProc.json")
    public ResponseEntity<?> joinProc(HttpServletRequest req, @RequestBody @Valid JoinDTO joinDTO) throws Exception {

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        // The login ID is checked before any insert; if it exists, the handler answers 500 and
        // mbrInsert is never called.
        boolean isExistence = mbrService.findByCheckLoginId(joinDTO.getLgnId());

        if (isExistence) {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("이미 존재하는 아이디입니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        } else {

            // The raw request is passed along with the validated JoinDTO, so the service can read
            // request data during the insert.
            HashMap<String, Object> result = admMbrService.mbrInsert(req, joinDTO);

            // The service map must hold an Integer under insertResult: a missing key fails on
            // unboxing and another numeric type fails the cast, and either way an exception leaves
            // the handler.
            int insertResult = (int) result.get("insertResult");

            if(insertResult > 0) {
                responseData.setStatus(HttpStatus.OK);
                responseData.setMessage("정상적으로 회원가입 처리되었습니다.");
                // On success the whole service map, insertResult included, becomes the response
                // data.
                responseData.setData(result);
                return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
            } else {
                responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
                responseData.setMessage("회원가입에 실패하였습니다.\n담당자에게 문의하세요.");
                return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }
    }

    /**
     * [POST] 관리자 회원 아이디 찾기
     */
    @PostMapping("/searchIdProc.json")
    public ResponseEntity<?> searchIdProc(@RequestBody MberVO mbrVO) throws Exception {

        // A null result means no member matched; any non-null string, even an empty one, takes the
        // success branch.
        String result = admMbrService.lgnIdSearch(mbrVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        if(result != null) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 조회 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("입력하신 정보와 일치하는 회원이 존재하지 않습니다.\n다시 시도하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * [POST] 관리자 회원 비밀번호 찾기
     */
    @PostMapping("/resetPswdProc.json")
    public ResponseEntity<?> resetPswdProc (@Value("${password.reset}") String resetPswd, @RequestBody AdmMbrDTO admMbrDTO) throws Exception {

        // Unlike pswdResetProc, the configured reset value and the full DTO go together to
        // admMbrService, which does the matching and the update.
        int result = admMbrService.resetPswd(resetPswd, admMbrDTO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        if(result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 조회 처리되었습니다.");
            // The data returned is the int count itself, for example 1, not member details.
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("입력하신 정보와 일치하는 회원이 존재하지 않습니다.\n다시 시도하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }
}
