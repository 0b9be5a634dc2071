/*
 * Serves system-side read endpoints under /sys/contsType that return content type lists and
 * ContsAuthrtVO lists. Both send ResponseData with status 200 and a UTF-8 JSON content type.
 */
package com.gallavia.cms.contsType.web;

import com.gallavia.cms.contsType.service.ContsTypeService;
import com.gallavia.cms.contsType.vo.ContsAuthrtVO;
import com.gallavia.cms.contsType.vo.ContsTypeVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 컨텐츠유형 select 조회
 * */
@RestController
@RequestMapping("/sys/contsType")
@RequiredArgsConstructor
public class SystemContsTypeController {

    private static final Logger log = LoggerFactory.getLogger(SystemContsTypeController.class);
    private final ContsTypeService contsTypeService;

    @PostMapping("/findByContsTypeSys.json")
    public ResponseEntity<?> findByContsTypeSys(ContsTypeVO contsTypeVO) throws Exception {

        // The whole bound VO goes to the service as the filter, so an empty request passes a VO
        // with no fields set.
        List<ContsTypeVO> result = contsTypeService.findByContsTypeSys(contsTypeVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);

    }

    /**
     * Takes no input and sends back whatever list the service returns, even an empty one, with
     * status 200.
     */
    @PostMapping("/findByContsAuthrtSys.json")
    public ResponseEntity<?> findByContsAuthrtSys() throws Exception {

        List<ContsAuthrtVO> result = contsTypeService.findByContsAuthrt();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);

    }
}
