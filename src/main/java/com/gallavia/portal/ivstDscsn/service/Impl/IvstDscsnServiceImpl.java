/*
 * Manages records keyed by ivstDscsnId through IvstDscsnDAO and links each record to a
 * file-management group through its fileMngId. Create, update and delete stamp the current writer
 * from JWTUtil and run in transactions that roll back on any Exception. Deletion is soft: the row
 * is rewritten with useYn "N", and the review entries tied to the record are removed through
 * rvwMttrService. Deleting by entId fetches every record for that company and runs the
 * single-record delete on each one.
 */
package com.gallavia.portal.ivstDscsn.service.Impl;

import com.gallavia.common.Pagination;
import com.gallavia.common.file.service.FileMngService;
import com.gallavia.common.file.service.FileService;
import com.gallavia.common.file.vo.FileMngVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;
import com.gallavia.portal.ivstDscsn.dao.IvstDscsnDAO;
import com.gallavia.portal.ivstDscsn.service.IvstDscsnService;
import com.gallavia.portal.ivstDscsn.vo.IvstDscsnVO;
import com.gallavia.portal.rvwMttr.service.Impl.RvwMttrServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service("ivstDscsnService")
@AllArgsConstructor
public class IvstDscsnServiceImpl extends EgovAbstractServiceImpl implements IvstDscsnService {

    private final JWTUtil jwtUtil;

    private final IdgenService ivstDscsnIdgn;

    private final IvstDscsnDAO ivstDscsnDAO;

    private final FileMngService fileMngService;

    private final FileService fileService;

    private final RvwMttrServiceImpl rvwMttrService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public HashMap<String, Object> ivstDscsnInsert(IvstDscsnVO ivstDscsnVO) throws Exception {
        // The ID is generated here, not by the insert, so it can be put on the VO and also
        // returned to the caller.
        String ivstDscsnId = ivstDscsnIdgn.getNextStringId();
        ivstDscsnVO.setIvstDscsnId(ivstDscsnId);

        String writer = jwtUtil.getWriter();
        ivstDscsnVO.setRgtr(writer);
        List<MultipartFile> insertFileList = ivstDscsnVO.getInsertFileList();
        // A file group is created only when files were uploaded, and its fileMngId is stored on
        // the row. With no uploads, the row has no file group.
        if (insertFileList.size() > 0) {
            FileMngVO fileMngVO = new FileMngVO();
            HashMap<String, Object> fileMng = fileMngService.fileMngInsert(fileMngVO, insertFileList);
            ivstDscsnVO.setFileMngId(fileMng.get("fileMngId").toString());
        }
        // The returned map holds the new ID and the DAO's row count, which is 1 for a successful
        // single insert.
        int ivstDscsnResult = ivstDscsnDAO.ivstDscsnInsert(ivstDscsnVO);
        HashMap<String, Object> result = new HashMap<>();
        result.put("ivstDscsnId", ivstDscsnId);
        result.put("result", ivstDscsnResult);
        return result;
    }

    @Override
    public Map<String, Object> ivstDscsnList(Map<String, String> params) throws Exception {
        // This first Pagination is built with a total of 0 only to carry the search parameters
        // into the count query. It is then rebuilt with the real count, so the paging values sent
        // back reflect the matching total.
        Pagination search = new Pagination(0, params);
        int cnt = ivstDscsnDAO.ivstDscsnListCount(search);

        Pagination pagination = new Pagination(cnt, params);
        List<HashMap<String, Object>> list = ivstDscsnDAO.ivstDscsnList(pagination);

        Map<String, Object> result = new HashMap<>();
        result.put("list", list);
        result.put("pagination", pagination);

        return result;
    }

    @Override
    public IvstDscsnVO ivstDscsnDetail(IvstDscsnVO ivstDscsnVO) throws Exception {
        IvstDscsnVO newIvstDscsnVO = new IvstDscsnVO();
        // A null ID is treated as a request for a blank form: an empty VO is returned with useYn
        // preset to "Y".
        if (ivstDscsnVO.getIvstDscsnId() != null) {
            newIvstDscsnVO = ivstDscsnDAO.selectIvstDscsnDetail(ivstDscsnVO.getIvstDscsnId());
            // The file list is loaded only when the stored row has a file group, so records
            // without files keep the VO's empty default list.
            if (newIvstDscsnVO.getFileMngId() != null) {
                List<HashMap<String, Object>> fileList = fileService.fileSelectList(newIvstDscsnVO.getFileMngId());
                newIvstDscsnVO.setFileList(fileList);
            }
        } else {
            newIvstDscsnVO.setUseYn("Y");
        }

        return newIvstDscsnVO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int ivstDscsnUpdate(IvstDscsnVO ivstDscsnVO) throws Exception {
        String writer = jwtUtil.getWriter();
        ivstDscsnVO.setMdfr(writer);

        int result = 0;
        String fileMngId = ivstDscsnVO.getFileMngId();

        FileMngVO fileMngVO = new FileMngVO();
        List<MultipartFile> insertFileList = ivstDscsnVO.getInsertFileList();
        List<HashMap<String, Object>> deleteFileList = ivstDscsnVO.getDeleteFileList();

        // The record already has a file group, so that group is updated in place. Listed files are
        // removed and new uploads are added to it.
        if (fileMngId != null) {
            fileMngVO.setFileMngId(ivstDscsnVO.getFileMngId());
            for (HashMap<String, Object> file : deleteFileList) {
                // Each fileId is normalised to an Integer through its string form. A non-numeric
                // value throws NumberFormatException, and the transaction then rolls back.
                file.put("fileId", Integer.parseInt(file.get("fileId").toString()));
            }
            result += fileMngService.fileMngUpadate(fileMngVO, deleteFileList, insertFileList);
        } else if (insertFileList.size() > 0) {
            HashMap<String, Object> fileMng = fileMngService.fileMngInsert(fileMngVO, insertFileList);
            result += (int) fileMng.get("fileMngResult");
            ivstDscsnVO.setFileMngId(fileMng.get("fileMngId").toString());
        }
        // The returned total adds together the file-operation counts and the row update count. It
        // is therefore not a plain count of rows changed.
        result += ivstDscsnDAO.ivstDscsnUpdate(ivstDscsnVO);

        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int ivstDscsnDelete(IvstDscsnVO ivstDscsnVO) throws Exception {
        String writer = jwtUtil.getWriter();
        ivstDscsnVO.setMdfr(writer);

        // 결과값
        int result = 0;

        // Soft delete: the same update statement is reused with useYn "N", so every non-null field in
        // the VO is written back as well.
        ivstDscsnVO.setUseYn("N");
        result += ivstDscsnDAO.ivstDscsnUpdate(ivstDscsnVO);
        // 기업 검토의견 삭제
        result += rvwMttrService.rvwMttrDeleteByIvstDscsnId(ivstDscsnVO.getIvstDscsnId());

        // The total is the row update count plus the number of review entries removed.
        return result;
    }
    
    // 가장 최신 투자자정보 가져오기
    @Override
    public IvstDscsnVO ivstDscsnByNewOne(String entId) throws Exception {

        return ivstDscsnDAO.ivstDscsnByNewOne(entId);
    }

    // 기업정보 Id로 투자자정보 삭제하기
    @Override
    public int ivstDscsnDeleteByEntId(String entId) throws Exception {
        // 결과값
        int result = 0;

        // 투자자 정보 리스트 가져오기
        List<IvstDscsnVO> ivstDscsnList = ivstDscsnDAO.ivstDscsnListByIvstDscsnId(entId);

        // Each record is soft-deleted and the counts are summed. Because ivstDscsnDelete is called
        // on this instance rather than through the Spring proxy, its own @Transactional does not
        // start a separate transaction here.
        if (ivstDscsnList.size() > 0) {
            for (IvstDscsnVO ivstDscsnVO : ivstDscsnList) {
                result += ivstDscsnDelete(ivstDscsnVO);
            }
        }

        return result;
    }
    
    // 기업정보 Id로 투자자정보 목록 가져오기
    @Override
    public List<IvstDscsnVO> ivstDscsnListByIvstDscsnId(String entId) throws Exception {
        // The same entId lookup is used by ivstDscsnDeleteByEntId to find the records to delete.
        return ivstDscsnDAO.ivstDscsnListByIvstDscsnId(entId);
    }
}
