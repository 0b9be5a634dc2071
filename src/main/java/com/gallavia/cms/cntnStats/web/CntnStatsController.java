/*
 * Exposes JSON endpoints under /sys/cntnStats that hand request bodies straight to
 * CntnStatsService and wrap each service result in a ResponseData envelope with an explicit UTF-8
 * JSON content type. The save endpoint picks the HTTP status from the row count the service
 * returns. The three select endpoints always answer 200 with whatever map the service builds. The
 * Excel endpoint writes nothing itself and leaves the whole response to ExcelService. Exceptions
 * from either service are not caught here and leave the method unchanged.
 */
package com.gallavia.cms.cntnStats.web;

import com.gallavia.cms.cntnStats.dto.CntnStatsDTO;
import com.gallavia.cms.cntnStats.dto.CntnStatsExcelDTO;
import com.gallavia.cms.cntnStats.service.CntnStatsService;
import com.gallavia.common.excel.service.ExcelService;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys/cntnStats")
@AllArgsConstructor
public class CntnStatsController {
    private final static Logger log = LoggerFactory.getLogger(CntnStatsController.class);
    private final CntnStatsService cntnStatsService;
    private final ExcelService excelService;

    /**
     * The service's int result decides the outcome: any positive count, for example 1, gives 200
     * with that count as data, while 0 or a negative value gives 500 with no data.
     */
    @PostMapping("/saveProc.json")
    public ResponseEntity<?> saveProc(@RequestBody CntnStatsDTO cntnStatsDTO) throws Exception {
        int result = cntnStatsService.cntnStatsSave(cntnStatsDTO);

        HttpHeaders headers = new HttpHeaders();
        // Sets the charset explicitly so the messages, which are not ASCII, are declared as UTF-8
        // in the Content-Type header.
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            // The status is set twice, once inside the envelope and once on the ResponseEntity, so
            // the body and the HTTP status line agree.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * The raw request map goes to the service unchanged, so its keys are whatever the service
     * expects. The reply is 200 with the same success message, even if the result is empty or
     * null.
     */
    @PostMapping("/selectUserCntnStatsProc.json")
    public ResponseEntity<?> selectUserCntnStatsProc(@RequestBody HashMap<String, Object> params) throws Exception {
        HashMap<String, Object> result = cntnStatsService.userCntnStatsSelect(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * Same envelope and status handling as the user statistics endpoint; only the service method
     * differs.
     */
    @PostMapping("/selectMenuCntnStatsProc.json")
    public ResponseEntity<?> selectMenuCntnStatsProc(@RequestBody HashMap<String, Object> params) throws Exception {
        HashMap<String, Object> result = cntnStatsService.menuCntnStatsSelect(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * Same envelope and status handling as the user statistics endpoint; only the service method
     * differs.
     */
    @PostMapping("/selectBbsCntnStatsProc.json")
    public ResponseEntity<?> selectBbsCntnStatsProc(@RequestBody HashMap<String, Object> params) throws Exception {
        HashMap<String, Object> result = cntnStatsService.bbsCntnStatsSelect(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * Reads two multipart parts, a list of row objects and a chart string, and passes them with
     * the servlet response to ExcelService. That service writes the file into the response, so
     * this method returns nothing.
     */
    @PostMapping("/excelDownload.file")
    public void excelDownload(HttpServletResponse response,
                              @RequestPart List<CntnStatsExcelDTO> cntnStats,
                              @RequestPart String chart) throws Exception {
        excelService.cntnStatsExcelDownload(response, cntnStats, chart);
    }
}
