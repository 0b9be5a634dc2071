package com.gallavia.common.file.service;

import com.gallavia.common.file.vo.FileVO;

import java.util.HashMap;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Stores uploaded files on disk and records one row per file under a group's fileMngId.
 */
public interface FileService {

    /**
     * 파일 등록하기
     * @param fileMngId
     * @param multipartFileList
     * @return
     * @throws Exception
     */
    int fileInsert(String fileMngId, List<MultipartFile> multipartFileList) throws Exception;


    /**
     * 파일 가져오기
     * @param fileMngId
     * @return
     * @throws Exception
     */
    List<HashMap<String,Object>> fileSelectList(String fileMngId) throws Exception;
    
    /**
     * 파일삭제
     * @param files
     * @return
     * @throws Exception
     */
    int fileDelete(List<HashMap<String,Object>> files) throws Exception;

    /**
     * 파일 가져오기
     */
    FileVO fileSelectOne(int fileId) throws Exception;

    /**
     * Saves an image uploaded from the editor and returns the URL it is served from.
     */
    String editorUploadImg(MultipartFile file) throws Exception;
    
}
