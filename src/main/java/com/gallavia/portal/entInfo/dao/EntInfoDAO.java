package com.gallavia.portal.entInfo.dao;

import com.gallavia.common.Pagination;
import com.gallavia.portal.entInfo.vo.EntInfoVO;

import java.util.HashMap;
import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * 기업인포 관리 영역 (메인 플랫폼에 해당하는 기업정보)
 */
@Mapper("entInfoDAO")
public interface EntInfoDAO {

    /**
     * 기업정보 등록
     * @param entInfoVO
     * @return
     * @throws Exception
     */
    int entInfoInsert(EntInfoVO entInfoVO) throws Exception;
    /**
     * 사업자번호 중복 검사
     * @param brno
     * @return
     * @throws Exception
     */
    int selectCntByCheckBrno(String brno) throws Exception;

    /**
     * 기업정보 리스트 조회
     * @param page
     * @return
     * @throws Exception
     */
    List<EntInfoVO> entInfoSelectList(Pagination page) throws Exception;
    /**
     * 기업정보 리스트 카운트
     * @param page
     * @return
     * @throws Exception
     */
    int entInfoSelectListCount(Pagination page) throws Exception;

    /**
     * 기업정보 단건 상세조회
     * @param entInfoId
     * @return
     * @throws Exception
     */
    EntInfoVO selectEntInfoDetail(String entInfoId) throws Exception;

    /**
     * 기업정보 수정
     * @param entInfoVO
     * @return
     * @throws Exception
     */
    int entInfoUpdate(EntInfoVO entInfoVO) throws Exception;

    /**
     * Returns the number of affected rows; zero means nothing matched.
     */
    int entInfoDelete (EntInfoVO entInfoVO) throws Exception;

    /**
     * Takes no parameters, so the filtering and ordering for "new" entries live entirely in the
     * mapped query; rows come back as column-keyed maps.
     */
    List<HashMap<String, Object>> selectCompanyInfoListByNew() throws Exception;

    /**
     * 기업정보 전체 목록 조회
     * @param params
     * @return
     * @throws Exception
     */
    List<HashMap<String, String>> entInfoSelectListAll(HashMap<String, String> params) throws Exception;

    /**
     * 상위 ksic 리스트 조회
     * @return
     */
    List<String> ksicUpCdList() throws Exception;
}
