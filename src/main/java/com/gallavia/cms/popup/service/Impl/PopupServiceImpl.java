/*
 * Popup CRUD for the admin side: the writer comes from the JWT, the id from an id generator, and
 * attachments go through the file-management service before the popup row is written so the row
 * can carry the file group id. Writes run in transactions that roll back on any exception.
 * Deletion is a soft delete through the same update query. The detail call also turns the stored
 * width and height back into a size choice for the form.
 */
package com.gallavia.cms.popup.service.Impl;

import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.cms.popup.dao.PopupDAO;
import com.gallavia.cms.popup.service.PopupService;
import com.gallavia.cms.popup.vo.PopupVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.file.service.FileMngService;
import com.gallavia.common.file.vo.FileMngVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service("popupService")
@RequiredArgsConstructor
public class PopupServiceImpl extends EgovAbstractServiceImpl implements PopupService {

    private final JWTUtil jwtUtil;

    private final PopupDAO popupDAO;

    private final IdgenService popupIdgn;

    private final FileMngService fileMngService;

    private final CodeManageService codeManageService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public HashMap<String, Object> popupInsert(PopupVO popupVO, List<MultipartFile> multipartFileList) throws Exception {
        // The id is set on the VO before insert so the result map can return it to the caller.
        String popupId = popupIdgn.getNextStringId();
        popupVO.setPopupId(popupId);

        String writer = jwtUtil.getWriter();
        popupVO.setRgtr(writer);

        HashMap<String, Object> result = new HashMap<>();

        // The file group is created first because the popup row stores its fileMngId; with no
        // files, fileMngId stays as given on the VO.
        if (multipartFileList != null && !multipartFileList.isEmpty()) {
            FileMngVO fileMngVO = new FileMngVO();
            HashMap<String, Object> fileMng = fileMngService.fileMngInsert(fileMngVO, multipartFileList);
            result.put("multipartFileMngResult", fileMng);
            popupVO.setFileMngId(fileMng.get("fileMngId").toString());
        }

        int insertResult = popupDAO.insertPopup(popupVO);
        result.put("insertResult", insertResult);
        result.put("popupId", popupVO.getPopupId());
        return result;
    }

    @Override
    public HashMap<String, Object> popupList(HashMap<String, String> params) throws Exception {
        // Built first with a total of 0 only to carry the search params into the count query, then
        // rebuilt with the real count so paging uses it.
        Pagination search = new Pagination(0, params);
        int cnt = popupDAO.selectPopupListCnt(search);
        Pagination pagination = new Pagination(cnt, params);
        List<PopupVO> list = popupDAO.selectPopupList(pagination);

        HashMap<String, Object> result = new HashMap<>();
        result.put("list", list);
        result.put("pagination", pagination);

        return result;
    }

    @Override
    public HashMap<String, Object> popupDetail(PopupVO popupVO) throws Exception {
        // With no popupId this blank VO is used as-is, giving a new-entry form the defaults below.
        PopupVO newPopupVO = new PopupVO();
        if (popupVO.getPopupId() != null) {
            newPopupVO = popupDAO.selectPopupDetail(popupVO);
            // 없는 팝업이면 빈 결과
            if (newPopupVO == null) {
                return new HashMap<>();
            }
        }

        // 가로·세로 크기가 고정 사이즈(PS1~PS4)와 같으면 고정, 아니면 자율로 판별
        if (newPopupVO.getWdthLen() == 0 || newPopupVO.getVrtcLen() == 0) {
            newPopupVO.setPopupSizeType("fixed");
            newPopupVO.setPopupSize("PS1");
        } else {
            if (newPopupVO.getWdthLen() == 300 && newPopupVO.getVrtcLen() == 300) {
                newPopupVO.setPopupSizeType("fixed");
                newPopupVO.setPopupSize("PS1");
            } else if (newPopupVO.getWdthLen() == 500 && newPopupVO.getVrtcLen() == 700) {
                newPopupVO.setPopupSizeType("fixed");
                newPopupVO.setPopupSize("PS2");
            } else if (newPopupVO.getWdthLen() == 700 && newPopupVO.getVrtcLen() == 1000) {
                newPopupVO.setPopupSizeType("fixed");
                newPopupVO.setPopupSize("PS3");
            } else if (newPopupVO.getWdthLen() == 1200 && newPopupVO.getVrtcLen() == 850) {
                newPopupVO.setPopupSizeType("fixed");
                newPopupVO.setPopupSize("PS4");
            } else {
                newPopupVO.setPopupSizeType("custom");
            }
        }

        // Null fields get form defaults: image type, empty page type and both use flags "Y".
        if (newPopupVO.getPopupType() == null) {
            newPopupVO.setPopupType("image");
        }
        if (newPopupVO.getPageType() == null) {
            newPopupVO.setPageType("");
        }
        if (newPopupVO.getPopupUseYn() == null) {
            newPopupVO.setPopupUseYn("Y");
        }
        if (newPopupVO.getUseYn() == null) {
            newPopupVO.setUseYn("Y");
        }

        // The page-type codes, read through a cached lookup, feed the page selection in the detail
        // view.
        List<CodeManageVO> codeList = codeManageService.findByChildCdCache("pageType");

        HashMap<String, Object> result = new HashMap<>();
        result.put("popupVO", newPopupVO);
        result.put("codeList", codeList);
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int popupUpdate(PopupVO popupVO, List<MultipartFile> multipartFileList) throws Exception {
        String writer = jwtUtil.getWriter();
        popupVO.setMdfr(writer);

        int fileUpdateResult = 0;
        FileMngVO fileMngVO = new FileMngVO();

        // Three cases: an existing file group is updated with deletions and new uploads, new files
        // without a group create one and link it, otherwise only the popup row changes.
        if (popupVO.getFileMngId() != null) {
            List<HashMap<String, Object>> deleteFileList = new ArrayList<>();

            // An empty list, never null, is passed when nothing is marked for deletion.
            if (popupVO.getDeleteFileList() != null && popupVO.getDeleteFileList().size() > 0) {
                deleteFileList = popupVO.getDeleteFileList();
            }

            fileMngVO.setFileMngId(popupVO.getFileMngId());
            fileUpdateResult += fileMngService.fileMngUpadate(fileMngVO, deleteFileList, multipartFileList);
        } else if (multipartFileList != null && multipartFileList.size() > 0) {
            HashMap<String, Object> fileMng = fileMngService.fileMngInsert(fileMngVO, multipartFileList);
            // The insert result is read from "fileMngResult" and cast to int, so the map must hold
            // an Integer there.
            fileUpdateResult += (int) fileMng.get("fileMngResult");

            popupVO.setFileMngId(fileMng.get("fileMngId").toString());
        }

        int updateResult = popupDAO.updatePopup(popupVO);

        return updateResult + fileUpdateResult;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int popupDelete(PopupVO popupVO) throws Exception {
        // The modifier is recorded because deletion is an update of the same row.
        String writer = jwtUtil.getWriter();
        popupVO.setMdfr(writer);

        int fileDeleteResult = 0;

        // Here an empty-string fileMngId also counts as no attachment, whereas popupUpdate checks
        // only for null.
        if (popupVO.getFileMngId() != null && !popupVO.getFileMngId().equals("")) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("fileMngId", popupVO.getFileMngId());

            fileDeleteResult = fileMngService.fileMngDelete(hashMap);
        }

        // Soft delete: useYn becomes "N" and the VO's file link is cleared before the same
        // updatePopup query runs.
        popupVO.setUseYn("N");
        popupVO.setFileMngId(null);
        int deleteResult = popupDAO.updatePopup(popupVO);

        return deleteResult + fileDeleteResult;
    }

    @Override
    public List<PopupVO> popupListByPage(String pageType) throws Exception {
        // Passed straight to the mapper; filtering by page type is done in its query.
        return popupDAO.selectPopupListByPage(pageType);
    }
}
