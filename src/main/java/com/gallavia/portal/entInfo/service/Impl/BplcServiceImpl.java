/*
 * Applies workplace (BplcVO) list changes through BplcDAO and sums the row counts that each DAO
 * call returns. The writer from jwtUtil is stamped as modifier on updates and removals, and as
 * registrant on inserts that happen during an update. Items with a null name are skipped on insert
 * and update. Removals go through the DAO's update calls, either one item at a time or for every
 * workplace of one company at once.
 */
package com.gallavia.portal.entInfo.service.Impl;

import com.gallavia.common.util.JWTUtil;
import com.gallavia.portal.entInfo.dao.BplcDAO;
import com.gallavia.portal.entInfo.service.BplcService;
import com.gallavia.portal.entInfo.vo.BplcVO;
import com.gallavia.portal.entInfo.vo.EntInfoVO;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

@Service("bplcService")
@RequiredArgsConstructor
public class BplcServiceImpl extends EgovAbstractServiceImpl implements BplcService {
	private final JWTUtil jwtUtil;
	private final BplcDAO bplcDAO;

	@Override
	public int bplcListInsert(List<BplcVO> bplcList) throws Exception {
		// Registrant is not set here, so callers such as entInfoInsert must stamp rgtr beforehand.
		// The result counts only items with a non-null name, so it can be smaller than the list
		// size.
		int result = 0;
		for (BplcVO bplcVO : bplcList) {
			if(bplcVO.getBplcNm() != null) { // 사업장 명칭 없으면 건너뜀
				result += bplcDAO.bplcInsert(bplcVO);
			}
		}
		return result;
	}

	@Override
	public int bplcListUpdate(List<BplcVO> bplcList) throws Exception {
		String writer = jwtUtil.getWriter();
		int result = 0;
		// Example: an item with an id and a name is updated, one with a name but no id is
		// inserted, and one with no name is skipped; if each call affects one row, the result is
		// 2.
		for (BplcVO bplcVO : bplcList) {
			if(bplcVO.getBplcNm() != null) { // 사업장 명칭 없으면 건너뜀
				if(bplcVO.getBplcId() != null) { // 사업장 아이디 있으면 업데이트
					bplcVO.setMdfr(writer);
					result += bplcDAO.bplcUpdate(bplcVO);
				} else { // 아이디 없으면 인서트
					bplcVO.setRgtr(writer);
					result += bplcDAO.bplcInsert(bplcVO);
				}
			}
		}
		return result;
	}

	@Override
	public int bplcListDelete(List<BplcVO> bplcDeleteList) throws Exception {
		String writer = jwtUtil.getWriter();
		int result = 0;
		// Each item is passed to bplcUpdate with only the modifier stamped here, so the item's own
		// fields decide what that update changes.
		for (BplcVO bplcVO : bplcDeleteList) {
			bplcVO.setMdfr(writer);
			result += bplcDAO.bplcUpdate(bplcVO);
		}
		return result;
	}
	
	@Override
	public int bplcDeleteByEntInfoId(String entId) throws Exception {
		// The EntInfoVO only carries entId and the modifier as parameters for
		// bplcUpdateByEntInfoId, which acts on all workplaces of that company in one call.
		EntInfoVO entInfoVO = new EntInfoVO();
		entInfoVO.setEntId(entId);
		String writer = jwtUtil.getWriter();
		entInfoVO.setMdfr(writer);
		return bplcDAO.bplcUpdateByEntInfoId(entInfoVO);
	}
}
