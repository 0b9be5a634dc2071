package com.gallavia.common.file.dao;

import com.gallavia.common.file.vo.FileVO;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * MyBatis mapper registered as fileDAO. Each method runs the mapped statement of the same name
 * against the file table.
 */
@Mapper("fileDAO")
public interface FileDAO {

    /**
     * 파일 테이블 INSERT
     * @param fileVO
     * @return
     * @throws Exception
     */
    int fileInsert(FileVO fileVO) throws Exception;
    
    /**
     * 파일 가져오기
     * @param fileMngId
     * @return
     * @throws Exception
     */
    List<HashMap<String,Object>> fileSelectList(String fileMngId) throws Exception;
    
    /**
     * 파일삭제
     * @param params
     * @return
     * @throws Exception
     */
    int fileDelete(HashMap<String, Object> params) throws Exception;

    /**
     * 파일 가져오기
     * @param fileId
     * @return
     * @throws Exception
     */
    FileVO fileSelectOne(int fileId) throws Exception;


}
