/*
 * Handles corporate committee applications: creating one with a per-IP write limit, listing them
 * page by page for the current token holder, loading one for editing or a blank one for a new
 * form, and updating one. On insert, the client IP is saved on the VO and checked against the
 * DAO's write count for that IP. If allowed, an ID is generated, any uploaded files are registered
 * through file management, the row is inserted and a UMS send is triggered. The list first counts
 * matching rows, then fetches the page that count defines.
 */
package com.gallavia.portal.entDscsnAply.service.Impl;

import com.gallavia.cms.mber.vo.MberAuthorVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.file.service.FileMngService;
import com.gallavia.common.file.service.FileService;
import com.gallavia.common.file.vo.FileMngVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.CommonUtils;
import com.gallavia.common.util.JWTUtil;
import com.gallavia.portal.entDscsnAply.dao.EntDscsnAplyDAO;
import com.gallavia.portal.entDscsnAply.service.EntDscsnAplyService;
import com.gallavia.portal.entDscsnAply.vo.EntDscsnAplyVO;
import com.gallavia.ums.service.UmsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 기업위원회 지원
 */
@Service("entDscsnAplyService")
@RequiredArgsConstructor
public class EntDscsnAplyServiceImpl extends EgovAbstractServiceImpl implements EntDscsnAplyService {
    private final JWTUtil jwtUtil;
    private final EntDscsnAplyDAO entDscsnAplyDAO;
    private final FileMngService fileMngService;
    /**
     * Supplies the string key given to each new application in entDscsnAplyInsert.
     */
    private final IdgenService entDscsnAplyIdgn;
    private final FileService fileService;
    private final CommonUtils commonUtils;
    private final UmsService umsService;

    /**
     * 기업위원회 지원 작성
     *
     * @param req
     * @param entDscsnAplyVO
     * @return insertResult
     * @throws Exception
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public HashMap<String, Object> entDscsnAplyInsert(HttpServletRequest req, EntDscsnAplyVO entDscsnAplyVO) throws Exception {
        String ipAddress = commonUtils.getIp(req);
        // The same IP is both stored with the row and used for the write-limit lookup below.
        entDscsnAplyVO.setAplcntIp(ipAddress);

        HashMap<String, Object> result = new HashMap<>();
        // Starts at 0 so a rejected request still returns insertResult 0, together with writeCount
        // and lastDatetime.
        result.put("insertResult", 0);

        HashMap<String, Object> entDscsnAplyCount = entDscsnAplyDAO.entDscsnAplyCountByOneHourWriteSameIp(ipAddress);

        // The count goes through String.valueOf before parsing, so any numeric type the mapper
        // returns works; a count of 2 still passes, while 3 or more returns early without
        // inserting.
        if (Integer.parseInt(String.valueOf(entDscsnAplyCount.get("writecount"))) > 2) {
            result.put("writeCount", entDscsnAplyCount.get("writecount"));
            result.put("lastDatetime", entDscsnAplyCount.get("lastdatetime"));

            return result;
        }

        String entDscsnAplyId = entDscsnAplyIdgn.getNextStringId();
        entDscsnAplyVO.setEntDscsnAplyId(entDscsnAplyId);

        List<MultipartFile> insertFileList = entDscsnAplyVO.getInsertFileList();

        // insertFileList defaults to an empty list in the VO, so with no uploads this block is
        // skipped and fileMngId stays null.
        if (insertFileList.size() > 0) {
            FileMngVO fileMngVO = new FileMngVO();

            HashMap<String, Object> fileMng = fileMngService.fileMngInsert(fileMngVO, insertFileList);
            // The returned fileMngId links the uploaded files to this application row.
            entDscsnAplyVO.setFileMngId(fileMng.get("fileMngId").toString());
        }

        // With rollbackFor Exception, a failure here or in the UMS call rolls back this method's
        // database work.
        int insertResult = entDscsnAplyDAO.entDscsnAplyInsert(entDscsnAplyVO);

        // UMS 발송
        Map<String, Object> umsResult = umsService.save();

        result.put("insertResult", insertResult);
        result.put("umsResult", umsResult);

        return result;
    }

    /**
     * 기업위원회 지원 목록 조회
     *
     * @param request
     * @param paramMap
     * @return Map<String, Object> list, pagination
     * @throws Exception
     */
    @Override
    public Map<String, Object> entDscsnAplyList(HttpServletRequest request, Map<String, String> paramMap) throws Exception {
        String accessToken = request.getHeader("Authorization");
        List<MberAuthorVO> roles = jwtUtil.getRoles(accessToken);

        // isAdmin is set to "Y" when any role has ROLE_ADMIN; otherwise the key is left unset.
        if (roles.size() > 0) {
            for (MberAuthorVO role : roles) {
                if (role.getAuthrtCd().equals("ROLE_ADMIN")) {
                    paramMap.put("isAdmin", "Y");
                }
            }
        }

        // The member ID is taken from the token writer, so the query can filter by the caller.
        paramMap.put("mbrId", jwtUtil.getWriter());

        // This Pagination, built with a total of 0, is used only for the count; the second one is
        // built with the real count so its paging values match it.
        Pagination search = new Pagination(0, paramMap);
        int cnt = entDscsnAplyDAO.entDscsnAplyListCount(search);

        Pagination pagination = new Pagination(cnt, paramMap);
        List<EntDscsnAplyVO> list = entDscsnAplyDAO.entDscsnAplyList(pagination);

        Map<String, Object> result = new HashMap<>();
        result.put("list", list);
        result.put("pagination", pagination);

        return result;
    }

    /**
     * 기업위원회 지원 상세 조회
     *
     * @param entDscsnAplyVO
     * @return EntDscsnAplyVO
     * @throws Exception
     */
    @Override
    public EntDscsnAplyVO entDscsnAplyDetail(EntDscsnAplyVO entDscsnAplyVO) throws Exception {
        EntDscsnAplyVO newEntDscsnAplyVO = new EntDscsnAplyVO();

        // A null ID means a new form, returned as an empty VO with useYn "Y"; with an ID, the DAO
        // result may be null and is returned as is.
        if (entDscsnAplyVO.getEntDscsnAplyId() != null) { //수정
            newEntDscsnAplyVO = entDscsnAplyDAO.entDscsnAplyDetail(entDscsnAplyVO.getEntDscsnAplyId());

            if (newEntDscsnAplyVO != null && newEntDscsnAplyVO.getFileMngId() != null) {
                List<HashMap<String, Object>> fileList = fileService.fileSelectList(newEntDscsnAplyVO.getFileMngId());
                newEntDscsnAplyVO.setFileList(fileList);
            }
        } else { //등록
            newEntDscsnAplyVO.setUseYn("Y");
        }

        return newEntDscsnAplyVO;
    }

    /**
     * 기업위원회 지원 수정
     *
     * @param entDscsnAplyVO
     * @return updateResult
     * @throws Exception
     */
    @Override
    public int entDscsnAplyUpdate(EntDscsnAplyVO entDscsnAplyVO) throws Exception {
        // Returns the DAO's update count unchanged.
        return entDscsnAplyDAO.entDscsnAplyUpdate(entDscsnAplyVO);
    }
}
