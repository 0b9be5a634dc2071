/*
 * Exposes HTTP endpoints that create, list, show, update and delete entInfo records and export
 * them to Excel. Storage goes to EntInfoService and spreadsheet writing goes to ExcelService. Each
 * JSON endpoint wraps the outcome in a ResponseData with a status and a Korean message, then sends
 * it with that same HTTP status and a UTF-8 JSON content type. Create and update are multipart
 * requests made of an EntInfoVO part and an optional file list. They check the brno for duplicates
 * first and then map the sign of the service's integer result to a response. The two Excel
 * endpoints write straight into the servlet response and return nothing.
 */
package com.gallavia.portal.entInfo.web;

import com.gallavia.common.excel.service.ExcelService;
import com.gallavia.common.util.ResponseData;
import com.gallavia.portal.entInfo.dto.BplcExcelDTO;
import com.gallavia.portal.entInfo.dto.EntInfoExcelDTO;
import com.gallavia.portal.entInfo.service.EntInfoService;
import com.gallavia.portal.entInfo.vo.EntInfoVO;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/government/entInfo")
public class EntInfoController {

    /**
     * Both services arrive through the constructor at the bottom of the class and are never
     * reassigned.
     */
    private final EntInfoService entInfoService;
    private final ExcelService excelService;

    @PostMapping(path = "/insertProc.file")
    public ResponseEntity<?> insertProc(@RequestPart EntInfoVO entInfoVO, @RequestPart(required = false) List<MultipartFile> insertFileList) throws Exception {

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        // This counts records that already hold this brno. Any positive count returns 500 before
        // entInfoInsert is called, so neither the record nor its files reach the service.
        int isExistence = entInfoService.selectCntByCheckBrno(entInfoVO.getBrno());

        if(isExistence > 0){
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("이미 존재하는 사업자등록번호입니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        HashMap<String,Object> result = entInfoService.entInfoInsert(entInfoVO, insertFileList);
        // The service puts the outcome under "result": positive means stored, negative means the
        // upload limit was exceeded, and zero means failure. The cast unboxes it, so the entry
        // must be a non-null Integer or the request throws.
        int insertResult = (int) result.get("result");

        if(insertResult > 0){
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            // The whole service map is returned as data, so the client also receives any other
            // entries the service puts beside "result".
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        }else if(insertResult < 0){
            responseData.setStatus(HttpStatus.PAYLOAD_TOO_LARGE);
            responseData.setMessage("업로드 가능한 파일 용량 제한을 초과했습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.PAYLOAD_TOO_LARGE);
        }else{
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    @PostMapping(path = "/listProc.json")
    public ResponseEntity<?> listProc(@RequestBody Map<String, String> params) throws Exception {
        // The request parameters go to the service unchanged, and its map is sent back as the
        // response data.
        Map<String, Object> result = entInfoService.entInfoSelectList(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 기업정보 목록 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    @PostMapping(path = "/detailProc.json")
    public ResponseEntity<?> detailProc(@RequestBody EntInfoVO entInfoVO) throws Exception {
        // The service looks up the record from the posted EntInfoVO, and its map becomes the
        // response data.
        HashMap<String, Object> result = entInfoService.entInfoDetail(entInfoVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 기업정보 상세 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    @PostMapping(path = "/updateProc.file")
    public ResponseEntity<?> updateProc(@RequestPart EntInfoVO entInfoVO, @RequestPart(required = false) List<MultipartFile> insertFileList) throws Exception {

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        // The duplicate check runs only when the flag reports a changed brno. An unchanged brno
        // would match the record's own row and block every update.
        if(entInfoVO.getIsBrnoChange()){
            int isExistence = entInfoService.selectCntByCheckBrno(entInfoVO.getBrno());

            if(isExistence > 0){
                responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
                responseData.setMessage("이미 존재하는 사업자등록번호입니다.");
                return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        // This uses the same sign convention as insert, but a zero result maps to 400 here rather
        // than 500, and no data is returned on success.
        int result = entInfoService.entInfoUpdate(entInfoVO, insertFileList);

        if(result > 0){
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 기업정보 수정 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        }else if(result < 0){
            responseData.setStatus(HttpStatus.PAYLOAD_TOO_LARGE);
            responseData.setMessage("업로드 가능한 파일 용량 제한을 초과했습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.PAYLOAD_TOO_LARGE);
        }else{
            responseData.setStatus(HttpStatus.BAD_REQUEST);
            responseData.setMessage("기업정보 등록 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.BAD_REQUEST);
        }
    }

    @PostMapping(path = "/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody EntInfoVO entInfoVO) throws Exception {

        // Only a positive result counts as success; zero or a negative value both produce 500.
        int result = entInfoService.entInfoDelete(entInfoVO);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));

        ResponseData responseData = new ResponseData();

        if(result > 0){
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 기업정보가 삭제 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        }else{
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("기업정보 삭제에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * With no method restriction, this mapping accepts any HTTP method. The client sends the
     * already-built entInfo row and its bplc rows as multipart parts rather than an id.
     * ExcelService writes the workbook straight into the response.
     */
    @RequestMapping(path = "/excelDownload.json")
    public void excelDownload(HttpServletResponse response, @RequestPart EntInfoExcelDTO entInfo, @RequestPart List<BplcExcelDTO> bplcList) throws Exception {
        excelService.entInfoExcelDownload(response, entInfo, bplcList);
    }

    @RequestMapping(path = "/excelDownloadAll.json")
    public void excelDownloadAll(HttpServletResponse response, @RequestBody HashMap<String,String>params) throws Exception {

        // The service selects rows using the posted filter parameters, and every returned row is
        // passed on to the workbook.
        List<EntInfoExcelDTO> entInfoList = entInfoService.excelDownloadAll(params);

        excelService.entInfoExcelDownloadAll(response, entInfoList);
    }

    /**
     * Spring injects both services through this only constructor.
     */
    public EntInfoController(final EntInfoService entInfoService, final ExcelService excelService) {
        this.entInfoService = entInfoService;
        this.excelService = excelService;
    }
}
