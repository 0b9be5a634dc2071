package com.gallavia.portal.entInfo.dao;

import com.gallavia.portal.entInfo.vo.BplcVO;
import com.gallavia.portal.entInfo.vo.EntInfoVO;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * 기업인포 사업장(분사)
 */
@Mapper("bplcDAO")
public interface BplcDAO {

    /**
     * 사업장 정보 등록
     * @param bplc
     * @return
     * @throws Exception
     */
    int bplcInsert(BplcVO bplc) throws Exception;

    /**
     * Updates one business site using the key carried in the given VO.
     */
    int bplcUpdate(BplcVO bplc) throws Exception;

    /**
     * Updates the sites belonging to the enterprise identified by the EntInfoVO, which may touch
     * more than one row.
     */
    int bplcUpdateByEntInfoId(EntInfoVO entInfo) throws Exception;

}
