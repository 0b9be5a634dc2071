/*
 * Serves the board-post endpoints under /sys/bbsCn: creating and updating posts with attached
 * files and images, listing and searching, showing one post with its neighbours, deleting,
 * counting views, downloading a stored file, managing an admin answer, and listing notices. Each
 * JSON handler passes its input to BbsCnService, or also to BbsMngService or FileService, and
 * wraps the outcome in a ResponseData holding a status, a message and optional data. That
 * ResponseData is sent with a UTF-8 JSON content type and the same HTTP status. For writes, a
 * positive service result means success, -1 means a forbidden word was found and named under
 * "word", and any other value means failure. No state is kept between requests beyond the three
 * injected services.
 */
package com.gallavia.cms.bbs.web;

import com.gallavia.cms.bbs.service.BbsCnService;
import com.gallavia.cms.bbs.service.BbsMngService;
import com.gallavia.cms.bbs.vo.BbsCnVO;
import com.gallavia.cms.bbs.vo.BbsMngVO;
import com.gallavia.common.file.service.FileService;
import com.gallavia.common.file.vo.FileVO;
import com.gallavia.common.util.ResponseData;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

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
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Every mapping is a POST. Paths ending in .file expect multipart requests with named parts, and
 * paths ending in .json expect a JSON body.
 */
@RestController
@RequestMapping("/sys/bbsCn")
@RequiredArgsConstructor
public class BbsCnController {

    private static final Logger log = LoggerFactory.getLogger(BbsCnController.class);
    /**
     * These final fields are the constructor arguments Lombok generates, so Spring supplies all
     * three services through that constructor.
     */
    private final BbsCnService bbsCnService;
    private final BbsMngService bbsMngService;
    private final FileService fileService;

    /**
     * 등록 처리
     * @param bbsCn
     * @return
     * @throws Exception
     */
    @PostMapping(path = "/saveBbsCn.file")
    public ResponseEntity<?> saveBbsCn(@RequestPart BbsCnVO bbsCn  ,
                                       List<MultipartFile> multipartFileList ,
                                       List<MultipartFile> multipartImgList) throws Exception {
        // The JSON content type is set explicitly so that the Korean messages reach the client as
        // UTF-8.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // The two file lists have no annotation, so Spring binds them to the multipart parts named
        // after the parameters. Renaming these parameters changes which uploads reach the service.
        HashMap<String, Object> result = bbsCnService.saveBbsCn(bbsCn , multipartFileList , multipartImgList);
        // The service must put an Integer under "result". If the key is missing, unboxing throws a
        // NullPointerException, and a value of another type throws a ClassCastException.
        int insertResult = (int) result.get("result");
        // On success the whole service map is returned as data, so the client sees any extra keys
        // the service adds, such as a generated id.
        if (insertResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else if (insertResult == -1) {
            // The -1 code is kept apart from ordinary failure so that the client can show which
            // forbidden word blocked the post.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("아래의 금지어가 포함되어 있습니다.\n* " + result.get("word"));
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        } else {
            // Any other code, for example {"result": 0}, ends here as a 500 with the generic
            // failure message.
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * > 전체조회 및 검색조회 처리
     *
     * @param params
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/findAll.json")
    public ResponseEntity<?> findAll(@RequestBody HashMap<String, String> params) throws Exception {
        // The request map is passed through unchanged, so search and paging keys are defined
        // entirely by the service. Its returned map becomes the response data as it is.
        Map<String, Object> result = bbsCnService.findAllBbsCn(params);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }


    /**
     * > 상세조회 처리
     *
     * @param bbsCnVO
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/findByBbsCn.json")
    public ResponseEntity<?> findByBbsCn(@RequestBody BbsCnVO bbsCnVO) throws Exception {
        // The board settings are looked up by bbsMngId and the post by bbsId, both taken from the
        // request rather than from the loaded post.
        BbsMngVO bbsMng = bbsMngService.findByBbsMngId(bbsCnVO.getBbsMngId());
        BbsCnVO bbsCn = bbsCnService.findByBbsId(bbsCnVO.getBbsId());
        // When no post matches, the ids stay null and null is passed on to fileListPathChange. The
        // response is still 200, with bbsCn set to null.
        String fileMngId = bbsCn == null ? null : bbsCn.getAtchFileMngId();
        List<HashMap<String, Object>> fileList = bbsCnService.fileListPathChange(fileMngId);
        String imgFileMngId = bbsCn == null ? null : bbsCn.getImgFileMngId();
        List<HashMap<String, Object>> imgFileList = bbsCnService.fileListPathChange(imgFileMngId);
        // The previous and next posts are found from the request VO, so they depend on whatever
        // ordering or filter fields the client sent alongside the ids.
        BbsCnVO prevBbsCn = bbsCnService.findPrevBbsCn(bbsCnVO);
        BbsCnVO nextBbsCn = bbsCnService.findNextBbsCn(bbsCnVO);
        // The client reads the detail view from these six fixed keys, so renaming any of them
        // breaks the screen that uses them.
        Map<String, Object> result = new HashMap<>();
        result.put("bbsMng", bbsMng);
        result.put("bbsCn", bbsCn);
        result.put("fileList", fileList);
        result.put("imgFileList", imgFileList);
        result.put("prevBbsCn", prevBbsCn);
        result.put("nextBbsCn", nextBbsCn);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }


    /**
     * > 수정 처리
     *
     * @param params
     * @return
     * @throws Exception
     */
    @PostMapping(path = "/updateBbsCn.file")
    public ResponseEntity<?> updateBbsCn(@RequestPart HashMap<String, Object> params ,
                                         @RequestPart List<HashMap<String, Object>> deleteFileList ,
                                         List<MultipartFile> multipartFileList,
                                         @RequestPart List<HashMap<String, Object>> deleteImgFileList,
                                         List<MultipartFile> multipartImgList) throws Exception {
        // The two delete lists are @RequestPart with the default required setting, so a request
        // without those parts fails before the service runs. An empty JSON array is the way to
        // delete nothing.
        HashMap<String, Object> result = bbsCnService.updateBbsCn(params , deleteFileList , multipartFileList, deleteImgFileList, multipartImgList);
        int updateResult = (int) result.get("result");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        if (updateResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 게시글이 수정 되었습니다.");
            // Unlike the create handler, success returns only the bbsId taken from the request
            // map, not the service result.
            responseData.setData(params.get("bbsId"));
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else if (updateResult == -1) {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("아래의 금지어가 포함되어 있습니다.\n* " + result.get("word"));
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        } else {
            // Ordinary update failure is answered with 400, while the create and answer handlers
            // answer their ordinary failures with 500.
            responseData.setStatus(HttpStatus.BAD_REQUEST);
            responseData.setMessage("게시글 수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.BAD_REQUEST);
        }
    }


    /**
     * > 삭제 처리
     *
     * @param bbsCnVO
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody BbsCnVO bbsCnVO) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // Any positive count from the service counts as success, and zero or a negative value is
        // reported as failure.
        int result = bbsCnService.deleteBbsCn(bbsCnVO);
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
     * > 조회수 증가 처리
     *
     * @param params
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/updateVwCnt.json")
    public ResponseEntity<?> updateVwCnt(@RequestBody HashMap<String, Object> params) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // The params map goes straight to the service, which decides which post's counter to
        // raise.
        int result = bbsCnService.updateVwCnt(params);
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 조회수가 증가되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("조회수 증가에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * > 파일 다운로드
     *
     * @param fileId
     * @throws Exception
     */
    @PostMapping(value = "/fileDownload.json")
    public void fileDownload(@RequestBody int fileId, HttpServletResponse response) throws Exception {
        // The body is a bare JSON number, for example 42, which is read as the file id.
        FileVO file = fileService.fileSelectOne(fileId);
        File downloadFile = null;
        // If no record matches the id, nothing is written and the method returns normally, leaving
        // the response empty.
        if (file != null) {
            String filePath = file.getAbsltPath();
            // The stored absolute path is opened as it is on the server's file system.
            downloadFile = new File(filePath);
            response.setContentType("application/octet-stream");
            // URLEncoder uses form encoding, so a name such as "a b.pdf" is sent as "a+b.pdf", and
            // non-ASCII letters become %XX sequences.
            response.setHeader("Content-Disposition", "attachment; filename=\"" + URLEncoder.encode(file.getFileNm(), "UTF-8") + "\"");
            response.setHeader("Content-Transfer-Encoding", "binary");
            // Try-with-resources closes both the file and the response stream, even when the copy
            // fails partway.
            try (OutputStream out = response.getOutputStream(); FileInputStream fis = new FileInputStream(downloadFile)) {
                byte[] buffer = new byte[1024];
                int bytesRead;
                // read returns -1 at end of file. Writing only bytesRead bytes means a 2500-byte
                // file goes out as chunks of 1024, 1024 and 452 with no padding.
                while ((bytesRead = fis.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
            }
        }
    }

    /**
     * > 관리자 답변 등록
     *
     * @param bbsCnVO
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/ansSaveProc.json")
    public ResponseEntity<?> ansSaveProc(@RequestBody BbsCnVO bbsCnVO) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // Saving an answer uses the same result map as post creation: a positive result, -1 with
        // "word", or another code.
        HashMap<String, Object> result = bbsCnService.saveAnswer(bbsCnVO);
        int insertResult = (int) result.get("result");
        if (insertResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 등록 처리되었습니다.");
            // The full service map is returned so that the client can use any values the service
            // adds.
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else if (insertResult == -1) {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("아래의 금지어가 포함되어 있습니다.\n* " + result.get("word"));
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * > 관리자 답변 수정
     *
     * @param bbsCnVO
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/ansUpdateProc.json")
    public ResponseEntity<?> ansUpdateProc(@RequestBody BbsCnVO bbsCnVO) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // The update result follows the same three-way code, and the returned map is echoed on
        // success.
        HashMap<String, Object> result = bbsCnService.updateAnswer(bbsCnVO);
        int updateResult = (int) result.get("result");
        if (updateResult > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 수정 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else if (updateResult == -1) {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("아래의 금지어가 포함되어 있습니다.\n* " + result.get("word"));
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * > 관리자 답변 삭제
     *
     * @param bbsCnVO
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/ansDeleteProc.json")
    public ResponseEntity<?> ansDeleteProc(@RequestBody BbsCnVO bbsCnVO) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // Only a positive count counts as success. That count is also sent back as the response
        // data.
        int result = bbsCnService.deleteAns(bbsCnVO);
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 삭제 처리되었습니다.");
            responseData.setData(result);
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("삭제에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * > 공지 결과 조회
     *
     * @param bbsCn
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/findFiveNotice.json")
    public ResponseEntity<?> findFiveNotice(@RequestBody BbsCnVO bbsCn) throws Exception {
        // The service decides which notices are returned and how many, and the list is sent
        // unchanged. An empty list is still a 200 response.
        List<BbsCnVO> result = bbsCnService.findFiveNotice(bbsCn);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);

        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

}
