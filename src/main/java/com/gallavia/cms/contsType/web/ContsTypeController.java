/*
 * Exposes admin JSON endpoints for content types under /admin/contsType. Each handler passes the
 * request to ContsTypeService and wraps what comes back in a ResponseData with a status and a
 * Korean user message. It returns that with an explicit application/json UTF-8 content type. The
 * write handlers turn the service's integer result into 200 when it is above zero and 500
 * otherwise. The read handlers always answer 200, and any exception from the service propagates.
 * Delete reuses the update call with the use flag forced to N, so update and delete go through the
 * same service method.
 */
package com.gallavia.cms.contsType.web;

import com.gallavia.cms.contsType.service.ContsTypeService;
import com.gallavia.cms.contsType.vo.ContsTypeVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
@RequestMapping("/admin/contsType")
@RequiredArgsConstructor
public class ContsTypeController {

    /**
     * Injected through the Lombok-generated constructor for this final field; the controller keeps
     * no other state, so the handlers do not depend on each other.
     */
    private final ContsTypeService contsTypeService;

    @PostMapping("/saveProc.json")
    public ResponseEntity<?> saveProc(@RequestBody ContsTypeVO contsTypeVO) throws Exception {

        // The service returns a map rather than a bare count, and on success the whole map is sent
        // back as data.
        HashMap<String, Object> result = contsTypeService.contsSave(contsTypeVO);

        // The map must hold an Integer under "result": a missing key makes this unboxing cast
        // throw before any response is built, and a value of 0 selects the failure branch.
        int insertResult = (int)result.get("result");

        HttpHeaders headers = new HttpHeaders();
        // Declares UTF-8 so clients decode the Korean messages; the same header block is repeated
        // in every handler.
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        // insertResult 1 이상이면 등록 성공
        if(insertResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            // Failure is sent as 500 with no data, so the client sees only the message; any count
            // of zero or below ends up here.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    @PostMapping("/updateProc.json")
    public ResponseEntity<?> updateProc(@RequestBody ContsTypeVO contsTypeVO) throws Exception {

        // The service returns the affected count; only the status and message go back, not the
        // updated record.
        int result = contsTypeService.contsUpdate(contsTypeVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        // result 1 이상이면 수정 성공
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

    @PostMapping("/findAll.json")
    public ResponseEntity<?> findAll(@RequestBody Map<String, String> params) throws Exception {

        // Search conditions arrive as a flat string map and are passed through unchanged; whatever
        // map the service builds becomes the response data.
        Map<String, Object> result = contsTypeService.findAll(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);

    }

    @PostMapping("/findByContsType.json")
    public ResponseEntity<?> findByContsType(@RequestBody ContsTypeVO contsTypeVO) throws Exception {

        // Only contsId from the body is used and the other fields are ignored; a null result is
        // still sent with 200.
        ContsTypeVO result = contsTypeService.findByContsType(contsTypeVO.getContsId());

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);

    }

    @PostMapping("/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody ContsTypeVO contsTypeVO) throws Exception {

        // 유형삭제(사용여부 N)
        contsTypeVO.setUseYn("N");
        // useYn was overwritten just before this call, so a delete request is an update that marks
        // the type as unused. Any other fields in the body go into the same update.
        int result = contsTypeService.contsUpdate(contsTypeVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        // result 1 이상이면 삭제 성공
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
    @PostMapping("/findAllByExpsr.json")
    public ResponseEntity<?> findAllByExpsr(@RequestBody ContsTypeVO contsTypeVO) throws Exception {


        // The whole VO is passed as the filter, unlike findByContsType, which forwards only
        // contsId.
        List<ContsTypeVO> result = contsTypeService.findAllByExpsr(contsTypeVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);

    }
}
