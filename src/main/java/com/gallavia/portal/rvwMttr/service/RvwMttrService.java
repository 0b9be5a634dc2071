package com.gallavia.portal.rvwMttr.service;

import com.gallavia.portal.rvwMttr.vo.RvwMttrVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * 검토사항 관리 - [ Service Interface]
 */
public interface RvwMttrService {
    
    /**
     * 검토사항 등록
     * @param RvwMttrVO
     * @return HashMap<String,Object>
     * @exception Exception
     */
	HashMap<String,Object> rvwMttrInsert(final RvwMttrVO rvwMttrVO, final List<MultipartFile> insertFileList) throws Exception;

    /**
     * 검토사항 리스트 조회
     * @return Map<String,Object>
     * @exception Exception
     */
	Map<String,Object> rvwMttrSelectList(final Map<String, String> params) throws Exception;

    /**
     * 검토사항 상세 조회
     * @return Map<String,Object>
     * @exception Exception
     */
	Map<String,Object> rvwMttrDetail(final RvwMttrVO rvwMttrVO) throws Exception;

    /**
     * 검토사항 수정
     * @param RvwMttrVO
     * @return int
     * @exception Exception
     */
	int rvwMttrUpdate(final RvwMttrVO rvwMttrVO, final List<MultipartFile> insertFileList) throws Exception;
    
    /**
     * 검토사항 삭제
     * @param RvwMttrVO
     * @return int
     * @exception Exception
     */
    int rvwMttrDelete(final RvwMttrVO rvwMttrVO) throws Exception;
    
    /**
     * 검토사항 삭제(투자상담 ID별)
     * @param String
     * @return int
     * @exception Exception
     */
    int rvwMttrDeleteByIvstDscsnId(final String ivstDscsnId) throws Exception;
}
