/*
 * Exposes the department admin endpoints under /admin/dept: creating, listing, reading, updating
 * and deleting departments, and adding, listing and removing department members. Each handler
 * makes one service call and wraps the outcome in a ResponseData envelope sent as UTF-8 JSON.
 * Write handlers turn the service's affected-row count into 200 when it is positive, and otherwise
 * into 500 with a Korean failure message. Read handlers return 200 once the service returns.
 * Exceptions from the services are not caught here, so they leave the handler without an envelope.
 */
package com.gallavia.cms.dept.web;

import com.gallavia.cms.author.service.AuthorService;
import com.gallavia.cms.author.vo.AuthorVO;
import com.gallavia.cms.dept.service.DeptService;
import com.gallavia.cms.dept.vo.DeptMbrVO;
import com.gallavia.cms.dept.vo.DeptVO;
import com.gallavia.common.HierachyVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value="/admin/dept")
@RequiredArgsConstructor
public class DeptController {

    private static final Logger log = LoggerFactory.getLogger(DeptController.class);
    private final DeptService deptService;
    private final AuthorService authorService;

    /**
     * 부서 등록
     */
    @PostMapping("/saveProc.json")
    public ResponseEntity<?> saveProc(@RequestBody DeptVO deptVO) throws Exception {
        // The map deptSave returns is used twice: to decide the status, and on success as the
        // response data, so every key the service puts in it reaches the client.
        HashMap<String, Object> result = deptService.deptSave(deptVO);

        // The cast needs an Integer under "insertResult". A missing key fails on unboxing with
        // NullPointerException and any other type fails with ClassCastException, and either one
        // escapes instead of producing the 500 envelope below.
        int insertResult = (int)result.get("insertResult");
        HttpHeaders headers = new HttpHeaders();
        // The header declares UTF-8, which the Korean messages in the body need so the client
        // decodes them correctly.
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        // For example, insertResult 1 returns 200 with the whole result map as data, while 0
        // returns 500 and carries no data at all.
        if (insertResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            // The envelope's own status is set to the same value as the HTTP status, so a client
            // reading only the body still sees the failure.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 부서원 등록
     */
    @PostMapping("/deptMbrSaveProc.json")
    public ResponseEntity<?> deptMbrSaveProc(@RequestBody DeptMbrVO deptMbrVO) throws Exception {
        // Only the count comes back, so unlike saveProc the success response carries no data.
        int result = deptService.deptMbrSave(deptMbrVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        if (result > 0) {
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
     * 부서목록조회
     */
    @GetMapping("/findAll.json")
    public ResponseEntity<?> findAll() throws Exception {
        // The department list goes out as the HierachyVO list from findByTopNode, and the client
        // receives it exactly as the service returns it.
        List<HierachyVO> hierachyList = deptService.findByTopNode(); // 부서
        List<AuthorVO> authList =  authorService.findAllSystem();
        Map<String, Object> result = new HashMap<>();
        result.put("hierachyList", hierachyList);
        result.put("authList", authList);
        // A default-constructed DeptVO is sent alongside the lists under "newDept".
        result.put("newDept", new DeptVO());
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // Nothing is counted here: empty lists still give 200 once both service calls return.
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * 부서조회
     */
    @PostMapping("/findByDept.json")
    public ResponseEntity<?> findByDept(@RequestBody HashMap<String, Object> params) throws Exception {
        // The request body is passed on unchanged as a raw map. Which keys matter, and what
        // happens when they are absent, is left to the service.
        Map<String, Object> result = deptService.findByDept(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * 부서 수정
     */
    @PostMapping("/updateProc.json")
    public ResponseEntity<?> updateProc(@RequestBody DeptVO deptVO) throws Exception {
        // A positive count means the update applied. A DeptVO that matches no row yields 0 and
        // therefore a 500.
        int result = deptService.deptUpdate(deptVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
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

    /**
     * 부서 삭제
     */
    @PostMapping("/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody DeptVO deptVO) throws Exception {
        // The delete follows the same rule: a count of 0, such as for a department that is already
        // gone, is reported as a 500 failure.
        int result = deptService.deptDelete(deptVO);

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
     * 부서원 삭제
     */
    @PostMapping("/deptMbrDelProc.json")
    public ResponseEntity<?> deptMbrDelProc(@RequestBody List<DeptMbrVO> deptMbrList) throws Exception {
        // An empty list yields zero and so a 500; a partial delete still counts as
        // success as long as one row was affected.
        int result = deptService.deptMbrDelete(deptMbrList);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        if (result > 0) {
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
     * 부서원조회
     */
    @PostMapping("/findByMbr.json")
    public ResponseEntity<?> findByMbr(@RequestBody Map<String, String> params) throws Exception {
        // Unlike findByDept, the body here is bound as a map of string values. The service
        // receives the values as strings and decides which keys to read.
        Map<String, Object> result = deptService.findByMbr(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * 부서 리스트 수정
     */
    @PostMapping("/updateListProc.json")
    public ResponseEntity<?> updateListProc(@RequestBody List<HierachyVO> deptList) throws Exception {
        // Only the single total from updateList is checked, so any result above zero is reported
        // as success, however many of the list's entries it actually covers.
        int result = deptService.updateList(deptList);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // For example, a list of three departments whose update totals 3, or even 1, returns 200,
        // while an empty list or a total of 0 returns 500.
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
}
