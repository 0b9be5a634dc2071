/*
 * eGovFrame mapper for popups, bound as the bean popupDAO. The service calls selectPopupListCnt
 * before selectPopupList so the total can size the pagination. It adds the int results of
 * insertPopup and updatePopup into its own returned counts.
 */
package com.gallavia.cms.popup.dao;

import com.gallavia.cms.popup.vo.PopupVO;
import com.gallavia.common.Pagination;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("popupDAO")
public interface PopupDAO {

    int insertPopup(PopupVO popupVO) throws Exception;

    int selectPopupListCnt(Pagination pagination) throws Exception;

    List<PopupVO> selectPopupList(Pagination pagination) throws Exception;

    PopupVO selectPopupDetail(PopupVO popupVO) throws Exception;

    int updatePopup(PopupVO popupVO) throws Exception;

    List<PopupVO> selectPopupListByPage(String pageType) throws Exception;

    int cleanExpiredPopups() throws Exception;

    List<PopupVO> selectPopupListByNew() throws Exception;
}
