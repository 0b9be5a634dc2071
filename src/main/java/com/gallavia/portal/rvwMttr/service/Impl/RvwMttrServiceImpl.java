package com.gallavia.portal.rvwMttr.service.Impl;

import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.file.service.FileMngService;
import com.gallavia.common.file.service.FileService;
import com.gallavia.common.file.vo.FileMngVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;
import com.gallavia.portal.ivstDscsn.dao.IvstDscsnDAO;
import com.gallavia.portal.ivstDscsn.vo.IvstDscsnVO;
import com.gallavia.portal.rvwMttr.dao.RvwMttrDAO;
import com.gallavia.portal.rvwMttr.service.RvwMttrPrgrsService;
import com.gallavia.portal.rvwMttr.service.RvwMttrService;
import com.gallavia.portal.rvwMttr.vo.RvwMttrPrgrsVO;
import com.gallavia.portal.rvwMttr.vo.RvwMttrVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * Review item service; insert, update and delete run in one transaction, so a failed file or
 * progress step rolls back the review row too.
 */
@Service("rvwMttrService")
@RequiredArgsConstructor
public class RvwMttrServiceImpl extends EgovAbstractServiceImpl implements RvwMttrService{
	
	private final JWTUtil jwtUtil;
	private final IdgenService rvwMttrIdgn;
	private final CodeManageService codeManageService;
	private final RvwMttrDAO rvwMttrDAO;
	private final RvwMttrPrgrsService rvwMttrPrgrsService;
	private final FileService fileService;
	private final FileMngService fileMngService;
	private final IvstDscsnDAO ivstDscsnDAO;
	
    /**
     * 검토사항 등록
     * @param RvwMttrVO
     * @return HashMap<String,Object>
     * @exception Exception
     */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public HashMap<String, Object> rvwMttrInsert(RvwMttrVO rvwMttrVO, List<MultipartFile> insertFileList) throws Exception {
		// 검토사항 ID 생성
		final String rvwMttrId = rvwMttrIdgn.getNextStringId();
		// RvwMttrId 저장
		rvwMttrVO.setRvwMttrId(rvwMttrId);
		// 등록자 셋팅
		final String writer = jwtUtil.getWriter();
		rvwMttrVO.setRgtr(writer);
		
		// 파일 등록
		// 파일의 size가 0보다 클 때, 파일 insert 실행
		if (insertFileList != null && insertFileList.isEmpty() == false && insertFileList.size() > 0) {
			FileMngVO fileMngVO = new FileMngVO();
			HashMap<String, Object> fileMng = fileMngService.fileMngInsert(fileMngVO, insertFileList);
			
			rvwMttrVO.setFileMngId(fileMng.get("fileMngId").toString()); // fileMngId set
		}
		
		// 검토사항 행 등록
		final int rvwMttrResult = rvwMttrDAO.rvwMttrInsert(rvwMttrVO);
		
		// 검토사항 - 진행사항 정보 리스트 등록 
		int prgrsResult = rvwMttrPrgrsService.prgrsListInsert(rvwMttrId, rvwMttrVO.getPrgrsList());
		
		// "result" is the review row count plus the progress rows inserted; for example, one
		// review and three progress rows give 4.
		final HashMap<String, Object> result = new HashMap<String, Object>();
		
		result.put("rvwMttrId", rvwMttrId);
		result.put("result", prgrsResult + rvwMttrResult);
		
		return result;
	}
	
	
    /**
     * 검토사항 리스트 조회
     * @return Map<String,Object>
     * @exception Exception
     */
	@Override
	public Map<String, Object> rvwMttrSelectList(Map<String, String> params) throws Exception {
		
		// The first Pagination, built with a count of 0, only carries the search filters for the
		// count query; the second, built with the real count, drives the page query.
		Pagination search = new Pagination(0, params);
		
		int cnt = rvwMttrDAO.rvwMttrSelectListCount(search);
		
		// 페이징처리
		final Pagination pagination = new Pagination(cnt, params);
		
		List<HashMap<String, Object>> list = rvwMttrDAO.rvwMttrSelectList(pagination);
		
		// 검토사항 유형 조회
		List<CodeManageVO> rvwMttrTypeList = codeManageService.findByChildCdCache("rvwMttrType");
		
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("list", list);
		result.put("pagination", pagination);
		result.put("rvwMttrTypeList", rvwMttrTypeList);
		
		return result;
	}

	
    /**
     * 검토사항 상세 조회
     * @return Map<String,Object>
     * @exception Exception
     */
	@Override
	public Map<String, Object> rvwMttrDetail(RvwMttrVO rvwMttrVO) throws Exception {
		
		RvwMttrVO newRvwMttrVO = new RvwMttrVO();
		
		// 파라미터로 ID값이 넘어왔을 때
		if (rvwMttrVO.getRvwMttrId() != null) {
			// 검토사항 상세 조회
			newRvwMttrVO = rvwMttrDAO.selectRvwMttrDetail(rvwMttrVO.getRvwMttrId());
			// fileMngId값이 있으면 파일 조회
			if (newRvwMttrVO.getFileMngId() != null) {	
				// 첨부파일 조회
				List<HashMap<String, Object>> fileList = fileService.fileSelectList(newRvwMttrVO.getFileMngId());
				
				newRvwMttrVO.setFileList(fileList);
			}
			
		// 파라미터로 ID값이 넘어오지 않았을 때
		} else {
			// With no id this builds a blank form: empty type, use flag Y, and the title and
			// receipt content copied from the consulting record when one is given.
			newRvwMttrVO.setType(""); // type 공백으로 설정
			newRvwMttrVO.setUseYn("Y"); // 사용여부 Y로 설정
			
			// 투자상담ID가 넘어왔을 때
			if (rvwMttrVO.getIvstDscsnId() != null && !rvwMttrVO.getIvstDscsnId().equals("")) {
				String ivstDscsnId = rvwMttrVO.getIvstDscsnId(); // 투자상담 ID set
				newRvwMttrVO.setIvstDscsnId(ivstDscsnId);
				
				// 투자상담 조회
				IvstDscsnVO ivstDscsnVO = ivstDscsnDAO.selectIvstDscsnDetail(ivstDscsnId);
				
				// 주요내용 set
				newRvwMttrVO.setRcptCn(ivstDscsnVO.getMainCn());
			}
			
			// 제목 set
			if (rvwMttrVO.getTtl() != null && !rvwMttrVO.getTtl().equals("")) {
				newRvwMttrVO.setTtl(rvwMttrVO.getTtl());
			}
		}
		
		// 진행사항 정보가 하나도 없을 때
		if (newRvwMttrVO.getPrgrsList().size() == 0) {
			RvwMttrPrgrsVO rvwMttrPrgrsVO = new RvwMttrPrgrsVO();
			rvwMttrPrgrsVO.setRvwMttrId(rvwMttrVO.getRvwMttrId());
			
			// 진행사항 정보에 set후 add
			newRvwMttrVO.getPrgrsList().add(rvwMttrPrgrsVO);
		}
		
		// 유형 목록 조회
		List<CodeManageVO> rvwMttrTypeList = codeManageService.findByChildCdCache("rvwMttrType");
		
		// map에 담아서 return
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("rvwMttrVO", newRvwMttrVO);
		result.put("rvwMttrTypeList", rvwMttrTypeList);
		
		return result;
	}
	
	
    /**
     * 검토사항 수정
     * @param RvwMttrVO
     * @return int
     * @exception Exception
     */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public int rvwMttrUpdate(RvwMttrVO rvwMttrVO, List<MultipartFile> insertFileList) throws Exception {
		// 수정자 등록
		final String writer = jwtUtil.getWriter();
		rvwMttrVO.setMdfr(writer);
		
		int result = 0;
		
		// 파일 수정
		final String fileMngId = rvwMttrVO.getFileMngId();
		final FileMngVO fileMngVO = new FileMngVO();
		List<HashMap<String, Object>> deleteFileList = rvwMttrVO.getDeleteFileList();
		
		// fileMngId가 있을 때, 수정 
		if (fileMngId != null) {
			fileMngVO.setFileMngId(rvwMttrVO.getFileMngId()); // fileMngVO에 fileMngId set
			
			// File ids arrive as strings or other types and are normalised to Integer before the
			// update; deleteFileList must not be null here.
			for (HashMap<String, Object> file : deleteFileList) {
				file.put("fileId", Integer.parseInt(file.get("fileId").toString()));				
			}
			
			result += fileMngService.fileMngUpadate(fileMngVO, deleteFileList, insertFileList); // update 실행
			
		} else {  // 파일 등록
			if (insertFileList != null && insertFileList.size() > 0) {
				HashMap<String, Object> fileMng = fileMngService.fileMngInsert(fileMngVO, insertFileList); // insert 실행
				
				// Unlike rvwMttrInsert, the count from the file insert is added to the total
				// returned by this method.
				result += (int) fileMng.get("fileMngResult");
				rvwMttrVO.setFileMngId(fileMng.get("fileMngId").toString()); // fileMngId set
			}
		}
		
		// 검토사항 수정
		result += rvwMttrDAO.rvwMttrUpdate(rvwMttrVO);
		
		// 진행사항 
		
		 // prgrsList 가져오기
		List<RvwMttrPrgrsVO> prgrsList = rvwMttrVO.getPrgrsList();
		
		// prgrsList and deleteList must be non-null; the size check throws on null before isEmpty
		// is reached.
		if (prgrsList.size() > 0 && prgrsList.isEmpty() == false) {
			// rvwMttrPrgrs update 함수 실행
			result += rvwMttrPrgrsService.prgrsListUpdate(prgrsList);
		}
		
		List<RvwMttrPrgrsVO> deleteList = rvwMttrVO.getDeleteList(); // 삭제할 목록
		if (deleteList.size() > 0 && deleteList.isEmpty() == false) {   // 삭제할 목록이 0보다 크면 실행
			// rvwMttrPrgrs delete 함수 실행
			result += rvwMttrPrgrsService.prgrsListDelete(deleteList);
		}
		
		return result;
	}
	
	
    /**
     * 검토사항 삭제
     * @param RvwMttrVO
     * @return int
     * @exception Exception
     */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public int rvwMttrDelete(RvwMttrVO rvwMttrVO) throws Exception {
		// 수정자 등록
		final String writer = jwtUtil.getWriter();
		rvwMttrVO.setMdfr(writer);
		
		int result = 0;
		
		// useYn을 N으로 변경 후 update
		rvwMttrVO.setUseYn("N");
		result += rvwMttrDAO.rvwMttrDelete(rvwMttrVO);
		
		// 검토사항 - 진행사항 정보 삭제
		result += rvwMttrPrgrsService.prgrsDeleteForRvwMttr(rvwMttrVO.getRvwMttrId());
		
		return result;
	}

	
    /**
     * 검토사항 삭제(투자상담 ID별)
     * @param String
     * @return int
     * @exception Exception
     */
	@Override
	public int rvwMttrDeleteByIvstDscsnId(String ivstDscsnId) throws Exception {
		int result = 0;
		
		// 투자상담 ID로 검토사항 리스트 조회
		List<RvwMttrVO> rvwMttrList = rvwMttrDAO.rvwMttrListByIvstDscsnId(ivstDscsnId);
		
		// 삭제할 리스트 있을때, 삭제 실행
		if (rvwMttrList.size() > 0) {
			// 검토사항 리스트 삭제 메서드 실행
			for (RvwMttrVO rvwMttrVO : rvwMttrList) {
				// Returns the sum of every review and progress row affected; with no matching
				// items it returns 0.
				result += rvwMttrDelete(rvwMttrVO);
			}
		}
		
		return result;
	}
	
}
