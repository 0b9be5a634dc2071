/*
 * Admin JSON endpoints under /admin/code, each a thin wrapper over CodeManageService. Each handler
 * calls the service, then wraps a status, a message and sometimes a data map in ResponseData, sent
 * with a UTF-8 JSON content type. Save always runs a duplicate check before the insert; update
 * runs it only when the entry's cd is being changed. Write endpoints treat a positive count from
 * the service as success and anything else as failure. The only state is the injected service.
 */
package com.gallavia.cms.codeManage.web;

import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.common.HierachyVO;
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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/admin/code")
@RequiredArgsConstructor
public class CodeManageController {

    private final CodeManageService codeManageService ;

    /**
     * Checks for a duplicate, then inserts. A duplicate and a count of zero or less both give
     * status 500, in the body and on the response.
     */
    @PostMapping("/saveProc.json")
    public ResponseEntity<?> saveProc(@RequestBody CodeManageVO codeManageVO) throws Exception {
        // The whole VO is passed, not only cd, so the service decides which fields take part in
        // the existence check.
        boolean isExistence = codeManageService.findByCheckCd(codeManageVO) ;

        HttpHeaders header = new HttpHeaders();
        header.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData rd = new ResponseData();
        if ( isExistence ) {
            rd.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            rd.setMessage("이미 존재하는 코드입니다.");
            log.error("이미 존재하는 코드입니다.");
            // Returning here keeps cdSave from running when the cd already exists.
            return new ResponseEntity<>(rd, header, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        int result = codeManageService.cdSave(codeManageVO) ;

        if ( result > 0 ) {
            rd.setStatus(HttpStatus.OK);
            rd.setMessage("정상적으로 등록 처리되었습니다.");
            return new ResponseEntity<>(rd, header, HttpStatus.OK);
        } else {
            rd.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            rd.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(rd, header, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Returns the tree from findByTopNode under "hierachyList". Under "newCode" it adds a blank
     * CodeManageVO, whose int fields are 0 and whose childCdList is empty.
     */
    @GetMapping("/findAll.json")
    public ResponseEntity<?> findAll () throws Exception {
        List<HierachyVO> hierachyList = codeManageService.findByTopNode() ;

        Map<String, Object> result = new HashMap<>();
        result.put("hierachyList",hierachyList);
        result.put("newCode",new CodeManageVO());

        HttpHeaders header = new HttpHeaders();
        header.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData rd = new ResponseData();
        rd.setStatus(HttpStatus.OK);
        rd.setMessage("정상적으로 조회가 처리되었습니다.");
        rd.setData(result);

        return new ResponseEntity<>(rd, header, HttpStatus.OK);
    }

    /**
     * Only cd is read from the body; every other posted field is ignored for the lookup.
     */
    @PostMapping("/findByCd.json")
    public ResponseEntity<?> findByCd (@RequestBody CodeManageVO codeManageVO) throws Exception {
        CodeManageVO code = codeManageService.findByCd(codeManageVO.getCd()) ;
        Map<String, Object> result = new HashMap<>();
        result.put("code",code);

        HttpHeaders header = new HttpHeaders();
        header.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData rd = new ResponseData();
        rd.setStatus(HttpStatus.OK);
        rd.setMessage("정상적으로 조회가 처리되었습니다.");
        rd.setData(result);

        return new ResponseEntity<>(rd, header, HttpStatus.OK);
    }

    @PostMapping("/updateProc.json")
    public ResponseEntity<?> updateProc(@RequestBody CodeManageVO codeManageVO) throws Exception {

        HttpHeaders header = new HttpHeaders();
        header.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData rd = new ResponseData();

        // The check runs only for a rename. For example, originCd "A01" with cd "A02" is checked,
        // while "A01" with "A01" is skipped because the entry already owns that cd. A null or
        // empty originCd also skips the check.
        if ( codeManageVO.getOriginCd() != null && !codeManageVO.getOriginCd().equals("") && !codeManageVO.getOriginCd().equals(codeManageVO.getCd()) ) {
            // Code 변경이 있음
            boolean isExistence = codeManageService.findByCheckCd(codeManageVO) ;
            if ( isExistence ) {
                rd.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
                rd.setMessage("이미 존재하는 코드입니다.");
                log.error("이미 존재하는 코드입니다.");
                return new ResponseEntity<>(rd, header, HttpStatus.OK);
            }
        }

        // Reached for unchanged cds without any existence check, and for renamed cds that passed
        // it.
        int result = codeManageService.cdUpdate(codeManageVO) ;

        if ( result > 0 ) {
            rd.setStatus(HttpStatus.OK);
            rd.setMessage("정상적으로 수정 처리되었습니다.");
            return new ResponseEntity<>(rd, header, HttpStatus.OK);
        } else {
            rd.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            rd.setMessage("수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(rd, header, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * Deletes by cd alone. Success depends only on the service returning a count above zero.
     */
    @PostMapping("/deleteProc.json")
    public ResponseEntity<?> deleteProc (@RequestBody CodeManageVO codeManageVO) throws Exception {
        int result = codeManageService.cdDelete(codeManageVO.getCd()) ;

        HttpHeaders header = new HttpHeaders();
        header.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData rd = new ResponseData();
        if ( result > 0 ) {
            rd.setStatus(HttpStatus.OK);
            rd.setMessage("정상적으로 삭제 처리되었습니다.");
            return new ResponseEntity<>(rd, header, HttpStatus.OK);
        } else {
            rd.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            rd.setMessage("삭제에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(rd, header, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Same response shape as findByCd, but the lookup goes through findByCdSystem. The result goes
     * under the same "code" key, so a client can handle both the same way.
     */
    @PostMapping("/findByCdSystem.json")
    public ResponseEntity<?> findByCdSystem (@RequestBody CodeManageVO codeManageVO) throws Exception {
        CodeManageVO code = codeManageService.findByCdSystem(codeManageVO.getCd()) ;
        Map<String, Object> result = new HashMap<>();
        result.put("code",code);

        HttpHeaders header = new HttpHeaders();
        header.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData rd = new ResponseData();
        rd.setStatus(HttpStatus.OK);
        rd.setMessage("정상적으로 조회가 처리되었습니다.");
        rd.setData(result);

        return new ResponseEntity<>(rd, header, HttpStatus.OK);
    }

    /**
     * The whole list goes to the service in one updateList call. Only the single returned count
     * decides success: above zero gives 200, anything else gives 500.
     */
    @PostMapping("/updateListProc.json")
    public ResponseEntity<?> updateListProc(@RequestBody List<HierachyVO> codeList) throws Exception {

        int result = codeManageService.updateList(codeList) ;

        HttpHeaders header = new HttpHeaders();
        header.setContentType(new MediaType("application","json", Charset.forName("UTF-8")));
        ResponseData rd = new ResponseData();

        if ( result > 0 ) {
            rd.setStatus(HttpStatus.OK);
            rd.setMessage("정상적으로 수정 처리되었습니다.");
            return new ResponseEntity<>(rd, header, HttpStatus.OK);
        } else {
            rd.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            rd.setMessage("수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(rd, header, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }


}
