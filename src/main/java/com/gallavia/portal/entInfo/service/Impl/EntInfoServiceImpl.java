/*
 * Manages company (EntInfoVO) records together with their attached files and workplace lists.
 * Insert, update and delete each run in one transaction that rolls back on any exception. They
 * chain file management, the company DAO, the workplace service and, on delete, the
 * investment-consultation service, summing the affected-row counts they return. The writer from
 * jwtUtil is stamped as registrant or modifier on the company and its workplaces. Read methods
 * build maps for the caller: a paged list with industry codes, a detail view with files and common
 * code lists, and Excel rows with intention codes turned into labels.
 */
package com.gallavia.portal.entInfo.service.Impl;

import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.file.service.FileMngService;
import com.gallavia.common.file.service.FileService;
import com.gallavia.common.file.vo.FileMngVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;
import com.gallavia.portal.entInfo.dao.EntInfoDAO;
import com.gallavia.portal.entInfo.dto.EntInfoExcelDTO;
import com.gallavia.portal.entInfo.service.EntInfoService;
import com.gallavia.portal.entInfo.vo.BplcVO;
import com.gallavia.portal.entInfo.vo.EntInfoVO;
import com.gallavia.portal.ivstDscsn.service.IvstDscsnService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service("entInfoService")
@RequiredArgsConstructor
public class EntInfoServiceImpl extends EgovAbstractServiceImpl implements EntInfoService {
	private final EntInfoDAO entInfoDAO;
	/**
	 * Supplies the string ids given to new company records.
	 */
	private final IdgenService entInfoIdgn;
	private final IvstDscsnService ivstDscsnService;
	private final JWTUtil jwtUtil;
	/**
	 * Typed as the concrete BplcServiceImpl, and all workplace writes in this class go through it.
	 */
	private final BplcServiceImpl entMainBplcService;
	private final CodeManageService codeManageService;
	private final FileMngService fileMngService;
	private final FileService fileService;
	
	@Transactional(rollbackFor = Exception.class)
	@Override
	public HashMap<String, Object> entInfoInsert(
			EntInfoVO entInfoVO,
			List<MultipartFile> insertFileList) throws Exception {
		// The id is generated before any insert so the company row and every workplace carry the
		// same entId.
		String entId = entInfoIdgn.getNextStringId();
		entInfoVO.setEntId(entId);
		String writer = jwtUtil.getWriter();
		entInfoVO.setRgtr(writer);
		// Files are stored first so the new fileMngId is already on the VO when the company row is
		// inserted.
		if(insertFileList != null && !insertFileList.isEmpty() && insertFileList.size() > 0) {
			FileMngVO fileMngVO = new FileMngVO();
			HashMap<String, Object> fileMng = fileMngService.fileMngInsert(fileMngVO, insertFileList);
			entInfoVO.setFileMngId(fileMng.get("fileMngId").toString());
		}
		int insertResult = entInfoDAO.entInfoInsert(entInfoVO);
		// Expects a non-null workplace list on the incoming VO.
		if(entInfoVO.getBplcList().size() > 0) { // 사업장 리스트가 있으면
			List<BplcVO> newBplcList = new ArrayList<>();
			for(BplcVO bplcVO : entInfoVO.getBplcList()) {
				bplcVO.setEntId(entId);
				bplcVO.setRgtr(writer);
				newBplcList.add(bplcVO);
			}
			// Example: one company row plus three workplaces, one of them with a null name, gives
			// a result of 3, because bplcListInsert skips the unnamed one.
			insertResult += entMainBplcService.bplcListInsert(newBplcList);
		}
		
		HashMap<String, Object> result = new HashMap<>();
		result.put("entId", entId);
		result.put("result", insertResult);
		
		return result;
	}

	@Override
	public int selectCntByCheckBrno(String brno) throws Exception {
		return entInfoDAO.selectCntByCheckBrno(brno);
	}
	
	@Override
	public Map<String, Object> entInfoSelectList(Map<String, String> params) throws Exception {
		// The zero-total Pagination only carries the search params into the count query. The real
		// count then builds the Pagination that is used for the page query and returned to the
		// caller.
		Pagination search = new Pagination(0,params);
		// 기업 정보 전체 개수 조회
		int cnt = entInfoDAO.entInfoSelectListCount(search);
		Pagination pagination = new Pagination(cnt, params);
		List<EntInfoVO> list = entInfoDAO.entInfoSelectList(pagination);
		// Fetched on every call, whatever the search params are.
		List<String> ksicUpCdList = entInfoDAO.ksicUpCdList(); // 업종 대분류 리스트
		
		Map<String, Object> result = new HashMap<>();
		result.put("list", list);
		result.put("pagination", pagination);
		result.put("ksicUpCdList", ksicUpCdList);
		return result;
	}

	@Override
	public HashMap<String, Object> entInfoDetail(EntInfoVO entInfoVO) throws Exception {
		EntInfoVO newEntInfoVO = new EntInfoVO();
		// With an entId, the stored record is loaded and its files are attached if it has a
		// fileMngId. Without one, a blank VO for a new entry starts with useYn "Y" and
		// isBrnoChange false.
		if (entInfoVO.getEntId() != null) {
			newEntInfoVO = entInfoDAO.selectEntInfoDetail(entInfoVO.getEntId());
			if (newEntInfoVO.getFileMngId() != null) {
				List<HashMap<String, Object>> fileList = fileService.fileSelectList(newEntInfoVO.getFileMngId());
				newEntInfoVO.setFileList(fileList);
			}
		} else {
			newEntInfoVO.setUseYn("Y");
			newEntInfoVO.setIsBrnoChange(false);
		}
		// An empty workplace list gets one blank BplcVO carrying the company's entId (null for a
		// new entry), so the returned VO holds at least one workplace row.
		if (newEntInfoVO.getBplcList().size() == 0) {
			BplcVO bplcVO = new BplcVO();
			bplcVO.setEntId(newEntInfoVO.getEntId());
			List<BplcVO> bplcList = new ArrayList<>();
			bplcList.add(bplcVO);
			newEntInfoVO.setBplcList(bplcList);
		}
		// 사업장 단위 공통코드 리스트(areaUnit)
		List<CodeManageVO> bplcCodeList = codeManageService.findByChildCdCache("areaUnit");
		// 소재지역 공통코드 리스트(admdsp)
		List<CodeManageVO> lctnCodeList = codeManageService.findByChildCdCache("admdsp");

		HashMap<String, Object> result = new HashMap<>();

		result.put("entInfoVO", newEntInfoVO);
		result.put("bplcCodeList", bplcCodeList);
		result.put("lctnCodeList", lctnCodeList);
		return result;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public int entInfoUpdate(
			EntInfoVO entInfoVO,
			List<MultipartFile> insertFileList) throws Exception {

		String writer = jwtUtil.getWriter();
		entInfoVO.setMdfr(writer);
		int result = 0;
		String fileMngId = entInfoVO.getFileMngId();
		FileMngVO fileMngVO = new FileMngVO();
		List<HashMap<String, Object>> deleteFileList = entInfoVO.getDeleteFileList();
		// With an existing fileMngId, removals and additions both go to fileMngUpadate, and
		// fileIds that arrive as text, e.g. "12", are first replaced in place by the Integer 12.
		// Without one, a new file group is created only if files were sent.
		if(fileMngId != null) { // 기존 파일관리 id가 있으면
			fileMngVO.setFileMngId(entInfoVO.getFileMngId());
			for(HashMap<String, Object> file : deleteFileList) {
				file.put("fileId", Integer.parseInt(file.get("fileId").toString())); // fileId를 int로 수정
			}
			result += fileMngService.fileMngUpadate(fileMngVO, deleteFileList, insertFileList);
		} else { // 기존 파일관리 id가 없으면
			if(insertFileList != null && insertFileList.size() > 0) { // 추가할 파일이 있으면
				HashMap<String, Object> fileMng = fileMngService.fileMngInsert(fileMngVO, insertFileList);
				// The file insert's own count, stored under fileMngResult, is added, and the new
				// id is set on the VO before the company update so the row links to the group.
				result += (int) fileMng.get("fileMngResult");
				entInfoVO.setFileMngId(fileMng.get("fileMngId").toString());
			}
		}
		result += entInfoDAO.entInfoUpdate(entInfoVO);
		if(entInfoVO.getBplcList().size() > 0) {
			for (BplcVO bplcVO : entInfoVO.getBplcList()) {
				// Every workplace gets rgtr here. bplcListUpdate then stamps mdfr on those with an
				// id and sets rgtr again on the new ones, which it inserts.
				bplcVO.setRgtr(writer);
			}
			result += entMainBplcService.bplcListUpdate(entInfoVO.getBplcList());
		}

		return result;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public int entInfoDelete(EntInfoVO entInfoVO) throws Exception {
		String writer = jwtUtil.getWriter();
		entInfoVO.setMdfr(writer);
		int result = 0;
		// Deletion is logical: useYn "N" is passed to entInfoDelete, then the company's workplaces
		// and investment consultations are removed by entId. The three counts are summed, and a
		// failure in any step rolls back all of them.
		entInfoVO.setUseYn("N");
		result += entInfoDAO.entInfoDelete(entInfoVO);
		result += entMainBplcService.bplcDeleteByEntInfoId(entInfoVO.getEntId());
		result += ivstDscsnService.ivstDscsnDeleteByEntId(entInfoVO.getEntId());
		return result;
	}
	
	@Override
	public List<EntInfoExcelDTO> excelDownloadAll(HashMap<String, String> params) throws Exception {
		// Copies each row's snake_case column values onto the DTO, so a missing key leaves that
		// field null.
		List<HashMap<String, String>> entInfoList = entInfoDAO.entInfoSelectListAll(params);
		List<EntInfoExcelDTO> entInfoExcelList = new ArrayList<>();
		for (HashMap<String, String> entInfo : entInfoList) {
			EntInfoExcelDTO entInfoExcelDTO = new EntInfoExcelDTO();
			entInfoExcelDTO.setEntNm(entInfo.get("ent_nm"));
			entInfoExcelDTO.setBrno(entInfo.get("brno"));
			entInfoExcelDTO.setRprsvNm(entInfo.get("rprsv_nm"));
			entInfoExcelDTO.setLctn(entInfo.get("lctn"));
			entInfoExcelDTO.setBplcSiar(entInfo.get("bplc_siar"));
			entInfoExcelDTO.setFctryArea(entInfo.get("fctry_area"));
			entInfoExcelDTO.setKsic(entInfo.get("ksic"));
			entInfoExcelDTO.setMainPrdct(entInfo.get("main_prdct"));
			entInfoExcelDTO.setEntCrdt(entInfo.get("ent_crdt"));
			entInfoExcelDTO.setFndnDt(entInfo.get("fndn_dt"));
			entInfoExcelDTO.setWrkrCnt(entInfo.get("wrkr_cnt"));
			// isIvstDscsn is "Y" exactly when the row has a non-null mvn_inten, and "N" otherwise.
			entInfoExcelDTO.setIsIvstDscsn(entInfo.get("mvn_inten") != null ? "Y" : "N");
			entInfoExcelDTO.setMvnInten(convertInten(entInfo.get("mvn_inten")));
			entInfoExcelDTO.setMouInten(convertInten(entInfo.get("mou_inten")));
			entInfoExcelDTO.setRmrk(entInfo.get("rmrk"));
			entInfoExcelList.add(entInfoExcelDTO);
		}
		
		return entInfoExcelList;
	}
	
	/**
	 * Maps intention codes to labels: "0" gives "없음", "1" gives "있음" and "2" gives "검토중"; null or
	 * any other value gives null.
	 */
	private String convertInten(String inten) {
		return inten == null ? null : inten.equals("0") ? "없음" : inten.equals("1") ? "있음" : inten.equals("2") ? "검토중" : null;
	}
}
