package com.gallavia.portal.rvwMttr.service;

import com.gallavia.portal.rvwMttr.vo.RvwMttrPrgrsVO;

import java.util.List;

/**
 * 검토사항 - 진행사항 - [ Service Interface]
 */
public interface RvwMttrPrgrsService {

    /**
     * 검토사항 - 진행사항 정보 리스트 등록 
     * @param String, List<RvwMttrPrgrsVO>
     * @return int
     * @exception Exception
     */
	int prgrsListInsert(final String rvwMttrId, final List<RvwMttrPrgrsVO> prgrsList) throws Exception;

    /**
     * 검토사항 - 진행사항 정보 리스트 수정
     * @param List<RvwMttrPrgrsVO>
     * @return int
     * @exception Exception
     */
	int prgrsListUpdate(final List<RvwMttrPrgrsVO> prgrsList) throws Exception;
    
    
    /**
     * 검토사항 - 진행사항 정보 리스트 삭제
     * @param List<RvwMttrPrgrsVO>
     * @return int
     * @exception Exception
     */
    int prgrsListDelete(final List<RvwMttrPrgrsVO> deleteList) throws Exception;
    
    /**
     * 검토사항 - 검토사항 삭제에 대한 진행사항 정보 삭제
     * @param String
     * @return int
     * @exception Exception
     */
	int prgrsDeleteForRvwMttr(final String rvwMttrId) throws Exception;
    

}
