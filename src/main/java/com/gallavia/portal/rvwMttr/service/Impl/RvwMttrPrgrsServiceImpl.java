package com.gallavia.portal.rvwMttr.service.Impl;

import com.gallavia.common.util.JWTUtil;
import com.gallavia.portal.rvwMttr.dao.RvwMttrPrgrsDAO;
import com.gallavia.portal.rvwMttr.service.RvwMttrPrgrsService;
import com.gallavia.portal.rvwMttr.vo.RvwMttrPrgrsVO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

/**
 * Saves, updates and deletes progress entries one at a time; every method returns the summed
 * affected-row counts of its DAO calls.
 */
@Service("RvwMttrPrgrsService")
@RequiredArgsConstructor
public class RvwMttrPrgrsServiceImpl extends EgovAbstractServiceImpl implements RvwMttrPrgrsService{

	private final RvwMttrPrgrsDAO rvwMttrPrgrsDAO;
	private final JWTUtil jwtUtil;
	
	 /**
     * 검토사항 - 진행사항 정보 리스트 등록 
     * @param String, List<RvwMttrPrgrsVO>
     * @return int
     * @exception Exception
     */
	@Override
	public int prgrsListInsert(String rvwMttrId, List<RvwMttrPrgrsVO> prgrsList) throws Exception {
		
		int result = 0;
		
		// Each entry is tied to the given review item and stamped with the current writer before
		// insert; an empty list inserts nothing and returns 0.
		for (RvwMttrPrgrsVO rvwMttrPrgrsVO : prgrsList) {
			rvwMttrPrgrsVO.setRvwMttrId(rvwMttrId);
			
			// The writer is read again on every iteration, so all rows in one call get the value
			// from the current request's token.
			String writer = jwtUtil.getWriter();
			rvwMttrPrgrsVO.setRgtr(writer);
			
			result += rvwMttrPrgrsDAO.prgrsInsert(rvwMttrPrgrsVO);
		}
		
		return result;
	}
	
	 /**
     * 검토사항 - 진행사항 정보 리스트 수정
     * @param List<RvwMttrPrgrsVO>
     * @return int
     * @exception Exception
     */
	@Override
	public int prgrsListUpdate(List<RvwMttrPrgrsVO> prgrsList) throws Exception {
		
		int result = 0;
		
		// Rows with an id are updates and rows without one are new, so a list from the edit form
		// can mix both kinds.
		for (RvwMttrPrgrsVO rvwMttrPrgrsVO : prgrsList) {
			String writer = jwtUtil.getWriter();
			
			if (rvwMttrPrgrsVO.getRvwMttrPrgrsId() != null) { // RvwMttrPrgrsId가 있으면 수정
				rvwMttrPrgrsVO.setMdfr(writer); // 수정자
				result += rvwMttrPrgrsDAO.prgrsUpdate(rvwMttrPrgrsVO);
			} else { // 없으면 등록
				rvwMttrPrgrsVO.setRgtr(writer); // 등록자
				result += rvwMttrPrgrsDAO.prgrsInsert(rvwMttrPrgrsVO);
			}
		}
		
		return result;
	}

	 /**
     * 검토사항 - 진행사항 정보 리스트 삭제
     * @param List<RvwMttrPrgrsVO>
     * @return int
     * @exception Exception
     */
	@Override
	public int prgrsListDelete(final List<RvwMttrPrgrsVO> deleteList) throws Exception{
		int result = 0;
		
		// Deletes by progress id only; an entry without an id would pass null into an int
		// parameter and fail on unboxing.
		for (RvwMttrPrgrsVO rvwMttrPrgrsVO : deleteList) {
			result += rvwMttrPrgrsDAO.prgrsDelete(rvwMttrPrgrsVO.getRvwMttrPrgrsId());
		}
		
		return result;
	}

	 /**
     * 검토사항 - 검토사항 삭제에 대한 진행사항 정보 삭제
     * @param String
     * @return int
     * @exception Exception
     */
	@Override
	public int prgrsDeleteForRvwMttr(final String rvwMttrId) throws Exception{
		return rvwMttrPrgrsDAO.prgrsDeleteForRvwMttr(rvwMttrId);
	}

}
