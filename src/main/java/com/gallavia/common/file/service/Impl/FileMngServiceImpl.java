/*
 * Manages a group of uploaded files under one file-management id. It relies on FileService for
 * storing, listing and deleting the individual files, and on FileMngDAO for the group row. It
 * stamps the group with the writer returned by JWTUtil. Insert creates the file rows first and
 * then the group row. Update adds and removes files before updating the group row. Delete looks up
 * every file of the group before removing the group row.
 */
package com.gallavia.common.file.service.Impl;

import com.gallavia.common.file.dao.FileMngDAO;
import com.gallavia.common.file.service.FileMngService;
import com.gallavia.common.file.service.FileService;
import com.gallavia.common.file.vo.FileMngVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@RequiredArgsConstructor
@Service("fileMngService")
public class FileMngServiceImpl extends EgovAbstractServiceImpl implements FileMngService {

    private final FileMngDAO fileMngDAO;
    /**
     * Source of new group ids. Every insert draws a fresh string id from it.
     */
    private final IdgenService fileMngIdgn;
    private final FileService fileService;
    private final JWTUtil jwtUtil;

    /**
     * 파일 등록
     *
     * @param fileMngVO
     * @param multipartFileList
     * @return
     * @throws Exception
     */
    @Override
    public HashMap<String, Object> fileMngInsert(FileMngVO fileMngVO, List<MultipartFile> multipartFileList) throws Exception {
        HashMap<String, Object> result = new HashMap<>();
        // Pre-filled so the key is present. It is overwritten by the FileService count, which is
        // -1 when a file exceeds the size limit. The group row is still inserted in that case.
        result.put("fileInsertResult", 0);
        
        /** 파일 세팅 */
        String fileMngId = fileMngIdgn.getNextStringId();
        fileMngVO.setFileMngId(fileMngId);
        
        /** 작성자 세팅 */
        String writer = jwtUtil.getWriter();
        fileMngVO.setRgtr(writer);

        /** 실제 파일 업로드 및 테이블 INSERT */
        try {
            // Files are stored and their rows inserted under the new id before the group row
            // exists.
            result.put("fileInsertResult", fileService.fileInsert(fileMngId, multipartFileList));
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        
        /** 공통 파일 INSERT */
        result.put("fileMngId", fileMngId);
        result.put("fileMngResult", fileMngDAO.fileMngInsert(fileMngVO));
        
        return result;
    }

    @Override
    public int fileMngUpadate(FileMngVO fileMngVO, List<HashMap<String,Object>> deleteFileList, List<MultipartFile> multipartFileList) throws Exception {
        // Sums inserted file rows, deleted file rows and the updated group row. For example, two
        // uploads, one removal and the update give 4. A -1 from an oversized upload lowers the
        // total.
        int result = 0;
        
        /** 작성자 세팅 */
        String writer = jwtUtil.getWriter();
        fileMngVO.setMdfr(writer);

        // Null or empty lists skip their step, so a call with neither still updates the modifier
        // on the group row.
        if (multipartFileList != null && multipartFileList.size() > 0) {
            /** 실제 파일 업로드 및 테이블 INSERT */
            try {
                String fileMngId = fileMngVO.getFileMngId();
                result += fileService.fileInsert(fileMngId, multipartFileList);
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
        
        if (deleteFileList != null && deleteFileList.size() > 0) {
            /** 실제 파일 삭제 및 테이블 DELETE */
            try {
                result += fileService.fileDelete(deleteFileList);
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
        
        result += fileMngDAO.fileMngUpadate(fileMngVO);
        
        return result;
    }

    @Override
    public int fileMngDelete(HashMap<String, Object> params) throws Exception {
        int result = 0;
        
        /** 실제 파일 삭제 */
        try {
            // params must carry a non-null "fileMngId", since toString() is called on it. Every
            // file of the group is fetched so its stored copy can be removed before the group row
            // is deleted.
            List<HashMap<String,Object>> fileList = fileService.fileSelectList(params.get("fileMngId").toString());
            result += fileService.fileDelete(fileList);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        
        result += fileMngDAO.fileMngDelete(params);
        
        return result;
    }

}
