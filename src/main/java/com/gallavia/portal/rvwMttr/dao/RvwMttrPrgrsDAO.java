package com.gallavia.portal.rvwMttr.dao;

import com.gallavia.portal.rvwMttr.vo.RvwMttrPrgrsVO;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * 검토사항 진행사항 관리 - [data access object]
 */
@Mapper("rvwMttrPrgrsDAO")
public interface RvwMttrPrgrsDAO {
    /**
     * 검토사항 - 진행사항 정보 등록
     * @param RvwMttrPrgrsVO
     * @return int
     * @exception Exception
     */
    int prgrsInsert(final RvwMttrPrgrsVO rvwMttrPrgrsVO) throws Exception;

    /**
     * 검토사항 - 진행사항 정보 수정
     * @param RvwMttrPrgrsVO
     * @return int
     * @exception Exception
     */
    int prgrsUpdate(final RvwMttrPrgrsVO rvwMttrPrgrsVO) throws Exception;

    /**
     * 검토사항 - 진행사항 정보 삭제
     * @param int
     * @return int
     * @exception Exception
     */
    int prgrsDelete(final int rvwMttrPrgrsId) throws Exception;

    /**
     * 검토사항 - 검토사항 삭제에 대한 진행사항 정보 삭제
     * @param String
     * @return int
     * @exception Exception
     */
    int prgrsDeleteForRvwMttr(final String rvwMttrId) throws Exception;
}
