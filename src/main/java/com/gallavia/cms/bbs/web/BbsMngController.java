/*
 * Exposes admin JSON endpoints for BbsMng records: create, list, list for menu setup, fetch one
 * together with the option lists an edit form needs, update and delete. Each handler delegates to
 * BbsMngService, and the single fetch also calls BbsTypeMngService and CodeManageService. Each
 * wraps the outcome in a ResponseData that carries a status, a message and optional data, and
 * returns it with UTF-8 JSON headers. The write handlers treat a positive service count as
 * success; any other count produces a 500 with a failure message and no data.
 */
package com.gallavia.cms.bbs.web;

import com.gallavia.cms.bbs.service.BbsMngService;
import com.gallavia.cms.bbs.service.BbsTypeMngService;
import com.gallavia.cms.bbs.vo.BbsMngVO;
import com.gallavia.cms.bbs.vo.BbsTypeMngVO;
import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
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
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/bbsMng")
@RequiredArgsConstructor
public class BbsMngController {

    private static final Logger log = LoggerFactory.getLogger(BbsMngController.class);

    /**
     * Injected through the Lombok-generated constructor that covers all three final fields; every
     * handler in this class uses this service.
     */
    private final BbsMngService bbsMngService;
    /**
     * Only findByBbsMng uses this service and the next one, to attach the type and page-type
     * option lists.
     */
    private final BbsTypeMngService bbsTypeMngService;
    private final CodeManageService codeManageService;

    @PostMapping(value = "/saveProc.json")
    public ResponseEntity<?> saveProc(@RequestBody BbsMngVO bbsMngVO) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        // The charset is declared explicitly so the Korean messages in the body go out as UTF-8
        // JSON; every handler repeats this header setup.
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // The service returns a map whose "result" entry is an Integer count. The cast unboxes it,
        // so a missing entry throws NullPointerException and a non-Integer value throws
        // ClassCastException before any response is built.
        HashMap<String, Object> result = bbsMngService.saveBbsMng(bbsMngVO);
        int insertResult = (int) result.get("result");

        if (insertResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            // On success the whole service map becomes the response data, including "result" and
            // anything else the service put in it.
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            // A zero or negative count both land here; the response carries only the status and
            // message, with no data.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    @PostMapping(value = "/findAll.json")
    public ResponseEntity<?> findAll(@RequestBody HashMap<String, String> params) throws Exception {
        // The request body map goes to the service unchanged, so the filter and paging keys are
        // whatever the service reads; the map it returns is sent back as data as is.
        Map<String, Object> result = bbsMngService.findAllBbsMng(params);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    // 메뉴관리용 게시판 관리 목록 조회
    @PostMapping(value = "/findAllByMenuMng.json")
    public ResponseEntity<?> findAllByMenuMng() throws Exception {

        // Takes no request body; the service's list is returned as data whether or not it is
        // empty.
        List<BbsMngVO> result = bbsMngService.findAllByMenuMng();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    @PostMapping(value = "/findByBbsMng.json")
    public ResponseEntity<?> findByBbsMng(@RequestBody BbsMngVO bbsMngVO) throws Exception {
        // Only bbsMngId from the posted VO is used; every other field is ignored.
        BbsMngVO bbsMng = bbsMngService.findByBbsMngId(bbsMngVO.getBbsMngId());

        BbsTypeMngVO bbsTypeMngVO = new BbsTypeMngVO();
        // A fresh filter with only expsrYn set to "Y" restricts the type lookup.
        bbsTypeMngVO.setExpsrYn("Y");

        // The unchecked cast relies on the service storing its list under "list"; if that key is
        // absent, the value is null and is placed into the response as null.
        List<BbsTypeMngVO> bbsType =
                (List<BbsTypeMngVO>) bbsTypeMngService.findAllBbsTypeMng(bbsTypeMngVO).get("list");
        // Codes under the "pageType" parent are read through the code service's cache lookup.
        List<CodeManageVO> pageType = codeManageService.findByChildCdCache("pageType");
        
        // The client receives three keys: bbsMng, bbsTypeList and pageTypeList.
        Map<String, Object> result = new HashMap<>();
        result.put("bbsMng", bbsMng);
        result.put("bbsTypeList", bbsType);
        result.put("pageTypeList", pageType);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    @PostMapping(value = "/updateProc.json")
    public ResponseEntity<?> updateProc(@RequestBody BbsMngVO bbsMngVO) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // The service returns a plain count; success attaches no data, only the status and
        // message.
        int result = bbsMngService.updateBbsMng(bbsMngVO);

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

    @PostMapping(value = "/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody BbsMngVO bbsMngVO) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        // Follows the same contract as update: a count above zero means success, otherwise the
        // client gets a 500 with no data.
        int result = bbsMngService.deleteBbsMng(bbsMngVO);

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

}
