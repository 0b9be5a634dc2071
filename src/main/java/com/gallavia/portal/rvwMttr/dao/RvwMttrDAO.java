package com.gallavia.portal.rvwMttr.dao;

import com.gallavia.common.Pagination;
import com.gallavia.portal.rvwMttr.vo.RvwMttrVO;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * 검토사항 관리 - [data access object]
 */
@Mapper("rvwMttrDAO")
public interface RvwMttrDAO {
    /**
     * 검토사항 등록
     * @param RvwMttrVO
     * @return int
     * @exception Exception
     */
    int rvwMttrInsert(final RvwMttrVO rvwMttrVO) throws Exception;

    /**
     * 검토사항 리스트 조회
     * @return List<HashMap<String,Object>>
     * @exception Exception
     */
    List<HashMap<String,Object>> rvwMttrSelectList(final Pagination search) throws Exception;

    /**
     * 검토사항 총 개수
     * @return int
     * @exception Exception
     */
    int rvwMttrSelectListCount(final Pagination search) throws Exception;

    /**
     * 검토사항 상세 조회
     * @param String
     * @return RvwMttrVO
     * @exception Exception
     */
    RvwMttrVO selectRvwMttrDetail(final String rvwMttrId) throws Exception;

    /**
     * 검토사항 수정
     * @param RvwMttrVO
     * @return int
     * @exception Exception
     */
    int rvwMttrUpdate(final RvwMttrVO rvwMttrVO) throws Exception;

    /**
     * 검토사항 삭제
     * @param RvwMttrVO
     * @return int
     * @exception Exception
     */
    int rvwMttrDelete(final RvwMttrVO rvwMttrVO) throws Exception;

    /**
     * 검토사항 리스트 조회(투자상담 ID별)
     * @param String
     * @return List<RvwMttrVO>
     * @exception Exception
     */
    List<RvwMttrVO> rvwMttrListByIvstDscsnId(final String ivstDscsnId) throws Exception;

    /**
     * 검토사항 삭제(투자상담 ID별)
     * @param String
     * @return int
     * @exception Exception
     */
    int rvwMttrDeleteByIvstDscsnId(final String ivstDscsnId) throws Exception;
}
