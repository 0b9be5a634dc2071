/*
 * Contract for board posts, implemented by BbsCnServiceImpl: saves and updates carry attachment
 * and image uploads beside the post, listings take raw request parameters, and answers are saved,
 * edited and cleared on the post itself.
 */
package com.gallavia.cms.bbs.service;

import com.gallavia.cms.bbs.vo.BbsCnVO;
import com.gallavia.common.Pagination;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public interface BbsCnService {
    boolean bbsCnIdCheck(BbsCnVO bbsCnVO) throws Exception;

    /**
     * The returned map holds result -1 and the matched word when the word list blocks the post,
     * otherwise the new bbsId and insert count.
     */
    HashMap<String, Object> saveBbsCn(BbsCnVO bbsCnVO, List<MultipartFile> multipartFileList, List<MultipartFile> multipartImgList) throws Exception;

    int findAllCnt(Pagination search) throws Exception;

    Map<String, Object> findAllBbsCn(HashMap<String, String> params) throws Exception;

    BbsCnVO findByBbsId(String bbsId) throws Exception;

    /**
     * Takes the post as a map plus, per file kind, entries to delete and new uploads.
     */
    HashMap<String, Object> updateBbsCn(HashMap<String, Object> params, List<HashMap<String, Object>> deleteFileList, List<MultipartFile> multipartFileList, List<HashMap<String, Object>> deleteImgFileList, List<MultipartFile> multipartImgList) throws Exception;

    int deleteBbsCn(BbsCnVO bbsCnVO) throws Exception;

    int updateVwCnt(HashMap<String, Object> params) throws Exception;

    BbsCnVO findPrevBbsCn(BbsCnVO bbsCnVO) throws Exception;

    BbsCnVO findNextBbsCn(BbsCnVO bbsCnVO) throws Exception;

    List<HashMap<String, Object>> fileListPathChange(String atchFileMngId) throws Exception;

    HashMap<String, Object> saveAnswer(BbsCnVO bbsCnVO) throws Exception;

    HashMap<String, Object> updateAnswer(BbsCnVO bbsCnVO) throws Exception;

    int deleteAns(BbsCnVO bbsCnVO) throws Exception;

    List<BbsCnVO> findFiveNotice(BbsCnVO bbsCnVO) throws Exception;
}
