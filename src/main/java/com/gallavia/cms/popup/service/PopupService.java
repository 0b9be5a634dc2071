package com.gallavia.cms.popup.service;

import com.gallavia.cms.popup.vo.PopupVO;

import java.util.HashMap;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Maps returned by these methods are keyed by string, and callers read entries by those keys.
 */
public interface PopupService {
    HashMap<String, Object> popupInsert(PopupVO popupVO, List<MultipartFile> multipartFileList) throws Exception;

    HashMap<String, Object> popupList(HashMap<String, String> params) throws Exception;

    HashMap<String, Object> popupDetail(PopupVO popupVO) throws Exception;

    /**
     * Returns the popup row count plus the file-change count, so it is 1 when no files change;
     * callers should only test for a value above 0.
     */
    int popupUpdate(PopupVO popupVO, List<MultipartFile> multipartFileList) throws Exception;

    /**
     * Soft delete: the popup row is kept with useYn set to "N".
     */
    int popupDelete(PopupVO popupVO) throws Exception;

    List<PopupVO> popupListByPage(String pageType) throws Exception;
}
