/*
 * Implements board post handling over the post, board-management, word-list and file mappers.
 * Saves and updates first scan title and body against the word list and return early with result
 * -1 and the matching word, so nothing is generated, uploaded or written then; otherwise they
 * stamp the writer from jwtUtil, turn YouTube links into embed links, register uploaded files so
 * their group ids reach the row, and write it. Posts without a bbsNm store newlines as <br/> and
 * get them back as newlines on read. Listing and file lookups rewrite stored absolute paths into
 * front-end URLs through convertPathToUrl.
 */
package com.gallavia.cms.bbs.service.Impl;

import com.gallavia.cms.bbs.dao.BbsCnDAO;
import com.gallavia.cms.bbs.dao.BbsMngDAO;
import com.gallavia.cms.bbs.dao.WordMngDAO;
import com.gallavia.cms.bbs.service.BbsCnService;
import com.gallavia.cms.bbs.vo.BbsCnVO;
import com.gallavia.cms.bbs.vo.BbsMngVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.file.dao.FileDAO;
import com.gallavia.common.file.service.FileMngService;
import com.gallavia.common.file.vo.FileMngVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.UriComponentsBuilder;

@Service("bbsCnService")
@RequiredArgsConstructor
public class BbsCnServiceImpl extends EgovAbstractServiceImpl implements BbsCnService {
    private final BbsCnDAO bbsCnDAO;
    private final BbsMngDAO bbsMngDAO;
    private final FileDAO fileDAO;
    private final WordMngDAO wordMngDAO;
    /**
     * Source of the string id given to each new post in saveBbsCn.
     */
    private final IdgenService bbsIdgn;
    /**
     * getWriter supplies the name stamped as rgtr, mdfr or answer on post and answer writes.
     */
    private final JWTUtil jwtUtil;
    private final FileMngService fileMngService;
    @Value("${front.url}")
    private String frontUrl;
    @Value("${server.port}")
    private String serverPort;
    /**
     * Split on "/, " in convertPathToUrl, so several locations must be separated by a slash, comma
     * and space.
     */
    @Value("${spring.web.resources.static-locations}")
    private String locationPath;

    @Value("${file.file-upload-path}")
    private String fileUploadPath;


    @Override
    public boolean bbsCnIdCheck(BbsCnVO bbsCnVO) throws Exception {
        return bbsCnDAO.bbsCnIdCheck(bbsCnVO);
    }

    /**
     * Checks run before any id, upload or insert, so a blocked post writes nothing; rollbackFor =
     * Exception.class makes any exception, checked ones included, undo rows written in this
     * transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public HashMap<String, Object> saveBbsCn(BbsCnVO bbsCnVO, List<MultipartFile> multipartFileList, List<MultipartFile> multipartImgList) throws Exception {
        HashMap<String, Object> result = new HashMap<>();
        // Words match as plain substrings: with word "ab", a title "xaby" returns result -1 and
        // word "ab" at once. An empty list lets everything through.
        List<String> wordList = wordMngDAO.findWordList();
        // A null or empty title skips its check; the body is always checked.
        if(bbsCnVO.getBbsNm() != null && !bbsCnVO.getBbsNm().isEmpty()) {
            String bbsNm = bbsCnVO.getBbsNm();
            for (String word : wordList) {
                if (bbsNm.contains(word)) {
                    result.put("result", -1);
                    result.put("word", word);
                    return result;
                }
            }
        }
        // bbsCn is dereferenced without a null check, so it must be set.
        String content = bbsCnVO.getBbsCn();
        for (String word : wordList) {
            if (content.contains(word)) {
                result.put("result", -1);
                result.put("word", word);
                return result;
            }
        }


        //게시글 아이디생성
        String bbsId = bbsIdgn.getNextStringId();
        bbsCnVO.setBbsId(bbsId);
        //작성자
        String writer = jwtUtil.getWriter();
        bbsCnVO.setRgtr(writer);

        //동영상
        if(bbsCnVO.getVdoUrl() != null) {
            // Done before the insert so the stored link is already in embed form.
            bbsCnVO.setVdoUrl(vdoUrlCheck(bbsCnVO.getVdoUrl()));
        }
        //파일
        if (multipartFileList != null && !multipartFileList.isEmpty()) {
            try {
                FileMngVO fileMngVO = new FileMngVO();
                // fileMngInsert registers the files as a new group; its fileMngId links the group
                // to the post, and the whole map goes back under multipartFileMngResult.
                HashMap<String, Object> fileMng = fileMngService.fileMngInsert(fileMngVO, multipartFileList);
                result.put("multipartFileMngResult", fileMng);
                bbsCnVO.setAtchFileMngId(fileMng.get("fileMngId").toString());
            } catch (IOException e) {
                // Rethrown after printing so the transaction rolls back and the post is never
                // inserted.
                e.printStackTrace();
                throw e;
            }
        }
        //이미지
        if (multipartImgList != null && !multipartImgList.isEmpty()) {
            try {
                FileMngVO fileMngVO = new FileMngVO();
                // Images get their own group, linked through imgFileMngId instead of
                // atchFileMngId.
                HashMap<String, Object> imgFileMng = fileMngService.fileMngInsert(fileMngVO, multipartImgList);
                result.put("multipartImgFileMngResult", imgFileMng);
                bbsCnVO.setImgFileMngId(imgFileMng.get("fileMngId").toString());
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
        // Only posts without bbsNm store newlines as <br/>, which findByBbsId turns back; an empty
        // but non-null bbsNm keeps raw newlines.
        if(bbsCnVO.getBbsNm()==null){
            String text = bbsCnVO.getBbsCn().replaceAll("\n", "<br/>");
            bbsCnVO.setBbsCn(text);
        }
        // On success the map holds the generated bbsId and the insert count, plus any file maps.
        int saveBbsCnResult = bbsCnDAO.save(bbsCnVO);
        result.put("bbsId", bbsId);
        result.put("result", saveBbsCnResult);

        return result;
    }

    @Override
    public int findAllCnt(Pagination search) throws Exception {
        return bbsCnDAO.findAllCnt(search);
    }

    @Override
    public Map<String, Object> findAllBbsCn(HashMap<String, String> params) throws Exception {
        //게시글 목록
        Map<String, Object> result = new HashMap<>();
        //-------------게시판마다 다른 게시글 리스트 기능 준비
        BbsMngVO bbsMngVO = bbsMngDAO.findByBbsMngId(params.get("id"));
        // The board's artclCnt becomes the page size, so artclCnt 10 lists 10 posts a page; params
        // id must name an existing board, since the record is dereferenced here.
        params.put("recordSize",String.valueOf(bbsMngVO.getArtclCnt()));

        //--------------페이지네이션 리스트 기능 필요시 적용
        Pagination search = new Pagination(0, params);
        // The count comes first because the Pagination given to findAll and returned to the caller
        // is built from it.
        int cnt = bbsCnDAO.findAllCnt(search);
        Pagination pagination = new Pagination(cnt, params);
        List<BbsCnVO> list = bbsCnDAO.findAll(pagination);
        list.forEach(entity -> {
            // Each row's absltPath is rewritten in place to a front-end URL; a null path stays
            // null.
            String imagePath = entity.getAbsltPath();
            entity.setAbsltPath(convertPathToUrl(imagePath));
        });
        result.put("list", list);
        //---------------페이지네이션 리스트 기능 필요시 추가해서 같이 넘겨줌
        result.put("pagination", pagination);
        // codeList is always present in the result but null.
        result.put("codeList", null);
        result.put("bbsMng",bbsMngVO);

        return result;
    }
    private String convertPathToUrl(String filePath) {
        String previewPath = null;
        String[] pathArray = locationPath.split("/, ");
        for (String path : pathArray) {
            if (path.startsWith("file:///")) {
                previewPath = path.replace("file:///", "") + fileUploadPath;
                continue;
            }
            previewPath = locationPath + fileUploadPath;
        }
        if (filePath == null) {
            return null;
        }
        // filePath must start with the base, and only the part after it is kept: base
        // "srv/up/upload" and filePath "srv/up/upload/a.png" give "/a.png", returned as frontUrl +
        // ":" + serverPort + "/upload/a.png". A filePath shorter than the base makes substring
        // throw.
        String basePath = previewPath;
        // filePath에서 basePath를 제외한 부분만 추출
        String relativePath = filePath.substring(basePath.length());
        // 새로운 형식으로 변환 (상대 경로를 새로운 URL 형식으로 붙여서 반환)
        return frontUrl + ":" + serverPort + fileUploadPath + relativePath;
    }

    @Override
    public BbsCnVO findByBbsId(String bbsId) throws Exception {
        // A null or empty id yields a fresh VO with useYn set to Y instead of a lookup; an unknown
        // id returns the DAO's null.
        BbsCnVO result = new BbsCnVO();
        //상세페이지
        if(bbsId != null && !bbsId.isEmpty()) {
            result = bbsCnDAO.findByBbsId(bbsId);

            // Reverses the <br/> storage used for posts without bbsNm, for body and answer alike;
            // posts with bbsNm are returned as stored.
            if (result != null && result.getBbsNm() == null) {
                String text = result.getBbsCn().replaceAll("<br/>", "\n");
                result.setBbsCn(text);
                if (result.getAnsCn() != null) {
                    String ansText = result.getAnsCn().replaceAll("<br/>", "\n");
                    result.setAnsCn(ansText);
                }
            }
        }
        //작성페이지
        else{
            result.setUseYn("Y");
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public HashMap<String, Object> updateBbsCn(HashMap<String, Object> params, List<HashMap<String, Object>> deleteFileList, List<MultipartFile> multipartFileList, List<HashMap<String, Object>> deleteImgFileList, List<MultipartFile> multipartImgList) throws Exception {
        HashMap<String, Object> result = new HashMap<>();
        int intResult = 0;

        // Same word checks as saveBbsCn, read from the map; bbsCn must be present since toString
        // is called on it.
        List<String> wordList = wordMngDAO.findWordList();
        String bbsNm = params.get("bbsNm") != null ? params.get("bbsNm").toString() : null;
        if(bbsNm!= null && !bbsNm.isEmpty()) {
            for (String word : wordList) {
                if (bbsNm.contains(word)) {
                    result.put("result", -1);
                    result.put("word", word);
                    return result;
                }
            }
        }
        String content = params.get("bbsCn").toString();
        for (String word : wordList) {
            if (content.contains(word)) {
                result.put("result", -1);
                result.put("word", word);
                return result;
            }
        }

        String writer = jwtUtil.getWriter();
        // Put into the map so the update records the current writer.
        params.put("mdfr",writer);

        //수정동영상
        if(params.get("vdoUrl") != null) {
            // Rerunning on a stored embed link leaves it unchanged, because its last path segment
            // is already the id.
            params.put("vdoUrl", vdoUrlCheck(params.get("vdoUrl").toString()));
        }
        //수정파일 업데이트
        FileMngVO fileMngVO = new FileMngVO();
        // An existing attachment group is edited in place with deletions and new uploads; without
        // one, new uploads create a group whose id goes into params so the row update links it.
        // With neither, no file call is made.
        if(params.get("atchFileMngId")!=null){
            try{
                String fileMngId = params.get("atchFileMngId").toString();
                fileMngVO.setFileMngId(fileMngId);
                // Each file count is added to intResult: a file call returning 2 and a row update
                // of 1 give the caller 3.
                intResult += fileMngService.fileMngUpadate(fileMngVO, deleteFileList, multipartFileList);
            }catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }else if(multipartFileList != null && !multipartFileList.isEmpty()) {
            try {
                HashMap<String,Object> fileMng = fileMngService.fileMngInsert(fileMngVO, multipartFileList);
                // fileMngResult must be an Integer in the insert result, or this cast throws.
                intResult += (Integer) fileMng.get("fileMngResult");
                params.put("atchFileMngId",fileMng.get("fileMngId").toString());
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
        // A separate FileMngVO keeps the image group's id apart from the attachment group's.
        FileMngVO fileImgMngVO = new FileMngVO();
        //수정 이미지파일 업데이트
        if(params.get("imgFileMngId")!=null){
            try{
                String imgFileMngId = params.get("imgFileMngId").toString();
                fileImgMngVO.setFileMngId(imgFileMngId);
                intResult += fileMngService.fileMngUpadate(fileImgMngVO, deleteImgFileList, multipartImgList);
            }catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }else if(multipartImgList != null && !multipartImgList.isEmpty()){
            try {
                HashMap<String,Object> imgFileMng = fileMngService.fileMngInsert(fileImgMngVO, multipartImgList);
                intResult += (Integer) imgFileMng.get("fileMngResult");
                params.put("imgFileMngId",imgFileMng.get("fileMngId").toString());
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
        // Newline conversion applies only when bbsNm is absent from the map, as in saveBbsCn.
        if(params.get("bbsNm")==null) {
            String text = params.get("bbsCn").toString().replaceAll("\n", "<br/>");
            params.put("bbsCn", text);
        }
        // Runs last so the map already holds new file group ids, mdfr, the converted link and
        // text.
        intResult += bbsCnDAO.update(params);
        result.put("result", intResult);

        return result;
    }

    @Override
    public int deleteBbsCn(BbsCnVO bbsCnVO) throws Exception {
        // The current writer is set as mdfr on the VO handed to delete.
        String writer = jwtUtil.getWriter();
        bbsCnVO.setMdfr(writer);

        return bbsCnDAO.delete(bbsCnVO);
    }
    //vdo url 확인
    private String vdoUrlCheck(String vdoUrl) {
        //유튜브 주소면 변환
        if(vdoUrl.contains("youtube.com") || vdoUrl.contains("youtu.be")) {
            String[] url =vdoUrl.split("/");
            // A watch page carries the id in its v parameter; query text is no part of the id.
            String v = UriComponentsBuilder.fromUriString(vdoUrl).build().getQueryParams().getFirst("v");
            String videoId = v != null ? v : url[url.length-1].split("[?#]")[0];
            String videoUrl = "https://www.youtube.com/embed/"+videoId;
            return videoUrl;
        }else {
            // Links to any other host are stored unchanged.
            return vdoUrl;
        }
    }

    @Override
    public int updateVwCnt(HashMap<String, Object> params) throws Exception {
        // params must hold bbsId; its string form is what the counter update receives.
        return bbsCnDAO.updateVwCnt(params.get("bbsId").toString());
    }

    @Override
    public BbsCnVO findPrevBbsCn(BbsCnVO bbsCnVO) throws Exception {
        return bbsCnDAO.findPrevBbsCn(bbsCnVO);
    }

    @Override
    public BbsCnVO findNextBbsCn(BbsCnVO bbsCnVO) throws Exception {
        return bbsCnDAO.findNextBbsCn(bbsCnVO);
    }

    @Override
    public List<HashMap<String, Object>> fileListPathChange(String fileMngId) throws Exception {
        // Each file map's absltPath is rewritten in place and the same list is returned; absltPath
        // must be non-null.
        List<HashMap<String, Object>> fileList = fileDAO.fileSelectList(fileMngId);
        for (HashMap<String, Object> file : fileList) {
            String absltPath = file.get("absltPath").toString();
            file.put("absltPath", convertPathToUrl(absltPath));
        }
        return fileList;
    }

    @Override
    public HashMap<String, Object> saveAnswer(BbsCnVO bbsCnVO) throws Exception {
        HashMap<String, Object> result = new HashMap<>();
        String writer = jwtUtil.getWriter();
        bbsCnVO.setAnswer(writer);

        // ansCn must be non-null and is blocked on any listed word, returning result -1 and the
        // word without saving.
        List<String> wordList = wordMngDAO.findWordList();
        String ansCn = bbsCnVO.getAnsCn();
        for (String word : wordList) {
            if (ansCn.contains(word)) {
                result.put("result", -1);
                result.put("word", word);
                return result;
            }
        }

        // As with posts, only a null bbsNm triggers <br/> conversion.
        if(bbsCnVO.getBbsNm()==null){
            String text = bbsCnVO.getAnsCn().replaceAll("\n","<br/>");
            bbsCnVO.setAnsCn(text);
        }
        int saveAns = bbsCnDAO.saveAnswer(bbsCnVO);
        result.put("result",saveAns);
        return result;
    }

    @Override
    public HashMap<String, Object> updateAnswer(BbsCnVO bbsCnVO) throws Exception {
        HashMap<String, Object> result = new HashMap<>();
        String writer = jwtUtil.getWriter();
        bbsCnVO.setAnswer(writer);

        List<String> wordList = wordMngDAO.findWordList();
        String ansCn = bbsCnVO.getAnsCn();
        for (String word : wordList) {
            if (ansCn.contains(word)) {
                result.put("result", -1);
                result.put("word", word);
                return result;
            }
        }

        // Unlike saveAnswer, newlines become <br/> whatever bbsNm is; the same saveAnswer write
        // serves saving and editing.
        String text = bbsCnVO.getAnsCn().replaceAll("\n","<br/>");
        bbsCnVO.setAnsCn(text);
        int saveAns = bbsCnDAO.saveAnswer(bbsCnVO);
        result.put("result",saveAns);
        return result;
    }

    @Override
    public int deleteAns(BbsCnVO bbsCnVO) throws Exception {
        String writer = jwtUtil.getWriter();
        bbsCnVO.setAnswer(writer);
        // Clearing reuses the answer write with ansCn null and ansStts N; no word check runs here,
        // so the null ansCn is never scanned.
        bbsCnVO.setAnsCn(null);
        bbsCnVO.setAnsStts("N");
        return bbsCnDAO.saveAnswer(bbsCnVO);
    }

    @Override
    public List<BbsCnVO> findFiveNotice(BbsCnVO bbsCnVO) throws Exception {

        return bbsCnDAO.findFiveNotice(bbsCnVO);
    }

}
