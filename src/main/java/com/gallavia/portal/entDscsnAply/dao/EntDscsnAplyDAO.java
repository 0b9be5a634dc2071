package com.gallavia.portal.entDscsnAply.dao;

import com.gallavia.common.Pagination;
import com.gallavia.portal.entDscsnAply.vo.EntDscsnAplyVO;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * 기업위원회 지원
 */
@Mapper("entDscsnAplyDAO")
public interface EntDscsnAplyDAO {

    /**
     * 기업위원회 지원 작성
     *
     * @param entDscsnAplyVO
     * @return insertCnt
     * @throws Exception
     */
    int entDscsnAplyInsert(EntDscsnAplyVO entDscsnAplyVO) throws Exception;

    /**
     * 기업위원회 지원 목록 조회
     *
     * @param pagination
     * @return List<EntDscsnAplyVO>
     * @throws Exception
     */
    List<EntDscsnAplyVO> entDscsnAplyList(Pagination pagination) throws Exception;

    /**
     * 기업위원회 지원 전체 목록 개수
     *
     * @param pagination
     * @return 전체 목록 개수
     * @throws Exception
     */
    int entDscsnAplyListCount(Pagination pagination) throws Exception;

    /**
     * 기업위원회 지원 상세 조회
     *
     * @param entDscsnAplyId
     * @return EntDscsnAplyVO
     * @throws Exception
     */
    EntDscsnAplyVO entDscsnAplyDetail(String entDscsnAplyId) throws Exception;

    /**
     * 기업위원회 지원 수정
     *
     * @param entDscsnAplyVO
     * @return updateCnt
     * @throws Exception
     */
    int entDscsnAplyUpdate(EntDscsnAplyVO entDscsnAplyVO) throws Exception;

    /**
     * 동일 IP로 1시간 이내 작성 횟수
     *
     * @param aplcntIp
     * @return HashMap<String, Object>
     * @throws Exception
     */
    HashMap<String, Object> entDscsnAplyCountByOneHourWriteSameIp(String aplcntIp) throws Exception;
}
