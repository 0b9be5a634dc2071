/*
 * Manages departments: it creates, reads, updates and deletes them, along with their permission
 * codes and member links, and passes all SQL to DeptDAO. Inserted and updated rows are stamped
 * with the writer name that JWTUtil returns. findByTopNode loads the root departments, and
 * findChildNode then recurses under each one, so building the tree costs one DAO query per
 * department. updateList does the reverse: it walks a submitted tree and rewrites each node's
 * parent, depth and sibling order through updateChildNode. The annotated write methods roll back
 * on any exception, so a failed permission insert also undoes its department row.
 */
package com.gallavia.cms.dept.service.Impl;

import com.gallavia.cms.dept.dao.DeptDAO;
import com.gallavia.cms.dept.service.DeptService;
import com.gallavia.cms.dept.vo.DeptAuthrtVO;
import com.gallavia.cms.dept.vo.DeptMbrVO;
import com.gallavia.cms.dept.vo.DeptVO;
import com.gallavia.common.HierachyVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;
import com.gallavia.common.util.Secret;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("deptService")
@RequiredArgsConstructor
public class DeptServiceImpl extends EgovAbstractServiceImpl  implements DeptService{

	private static final Logger LOGGER = LoggerFactory.getLogger(DeptServiceImpl.class);

	private final JWTUtil jwtUtil;
	private final DeptDAO deptDAO;

	/**
	 * Generator used only by deptSave to allocate each new department ID.
	 */
	private final IdgenService deptIdgn;

	/**
	 * 부서 저장처리
	 */
	@Override
	@Transactional( rollbackFor = { Exception.class } )
	public HashMap<String, Object> deptSave(DeptVO deptVO) throws Exception {

		// 부서 ID 채번
		final String deptId = deptIdgn.getNextStringId();
		// The ID is assigned before the insert so the same value can be copied into every
		// permission row and returned to the caller.
		deptVO.setDeptId(deptId);

		// 상위부서 ID 존재여부 파악
		if( deptVO.getUpDeptId() != null && !deptVO.getUpDeptId().equals("") ) {
			// Depth is the parent's grade plus one, so a child of a root (grade 0) gets grade 1.
			// The order number is the highest DEPT_SN among the parent's children (0 if none) plus
			// one, so the new department is placed last.
			deptVO.setDeptGrd( deptDAO.findByDeptGrd( deptVO.getUpDeptId() ) + 1 );
			deptVO.setDeptSn( deptDAO.findByDeptSn( deptVO.getUpDeptId() ) + 1 );
		}else {
			deptVO.setDeptGrd(0);
			deptVO.setDeptSn( deptDAO.findByDeptSn(null) + 1);
		}

		deptVO.setRgtr( jwtUtil.getWriter() );

		// 부서 저장
		int insertResult = deptDAO.save( deptVO );

		// 권한 추가
		if( deptVO.getAuthrtList().size() > 0 ) {
			// Each submitted permission is bound to the new department, and its affected-row count
			// is added to insertResult. For example, one department row plus three permissions
			// gives 4 when every insert reports one row.
			for( DeptAuthrtVO vo : deptVO.getAuthrtList() ){
				vo.setDeptId( deptId );
				vo.setRgtr( jwtUtil.getWriter() );

				insertResult += deptDAO.authrtSave( vo );
			}
		}

		HashMap<String, Object> result = new HashMap<>();
		result.put("deptId", deptId);
		result.put("insertResult", insertResult);

		return result;
	}


	/**
	 * 부서원 저장처리
	 */
	@Override
	public int deptMbrSave(DeptMbrVO deptMbrVO) throws Exception {

		deptMbrVO.setRgtr( jwtUtil.getWriter() );

		return deptDAO.deptMbrSave( deptMbrVO );
	}


	/**
	 * 최상위 부서정보 조회
	 */
	@Override
	public List<HierachyVO> findByTopNode() throws Exception {

		List<HierachyVO> topDeptList = deptDAO.findByTopNode();

		for(HierachyVO vo : topDeptList) {
			// Recursion ends at a department whose findChildNode query returns an empty list,
			// which then becomes its childList.
			List<HierachyVO> child = findChildNode( vo.getId() );

			vo.setChildList( child );
		}

		return topDeptList;
	}


	/**
	 * 재귀호출 조회
	 */
	@Override
	public List<HierachyVO> findChildNode(String id) throws Exception {

		List<HierachyVO> childList = deptDAO.findChildNode( id );

		for( HierachyVO vo : childList ) {
			List<HierachyVO> child = findChildNode( vo.getId() );

			vo.setChildList( child );
		}

		return childList;
	}


	/**
	 * 부서 조회처리
	 */
	@Override
	public Map<String, Object> findByDept(HashMap<String, Object> params) throws Exception {
		// params must contain deptId; if the key is missing, toString throws a
		// NullPointerException.
		String deptId = params.get("deptId").toString();

		DeptVO dept = deptDAO.findByDept( deptId );

		List<DeptMbrVO> deptMbr = deptDAO.findByDeptMber( deptId );
		if( deptMbr.size() > 0 ) {
			for( DeptMbrVO vo : deptMbr ) {
				// Phone numbers are stored encrypted and are decrypted before they are returned. A
				// member with no number stored keeps null.
				if( vo.getMblTelno() != null ) {
					vo.setMblTelno( Secret.decrypt(vo.getMblTelno()) );
				}
			}
		}

		Map<String, Object> result = new HashMap<>();

		result.put("dept", dept);
		result.put("deptMbr", deptMbr);

		return result;
	}


	/**
	 * 부서정보 업데이트
	 */
	@Override
	@Transactional( rollbackFor = { Exception.class } )
	public int deptUpdate(DeptVO deptVO) throws Exception {

		deptVO.setMdfr( jwtUtil.getWriter() );

		int result = deptDAO.update(deptVO);

		// Updating replaces the permissions rather than merging them: all existing ones are
		// deleted, then the submitted list is inserted. An empty authrtList therefore leaves the
		// department with none. The returned value adds the update, delete and insert counts
		// together.
		result += deptDAO.deleteAuth( deptVO.getDeptId() );

		if( deptVO.getAuthrtList().size() > 0 ) {
			for( DeptAuthrtVO vo : deptVO.getAuthrtList() ){
				vo.setDeptId( deptVO.getDeptId() );
				vo.setRgtr( jwtUtil.getWriter() );

				result += deptDAO.authrtSave( vo );
			}
		}

		return result;
	}


	/**
	 * 부서 삭제데이터 생성
	 */
	@Override
	@Transactional( rollbackFor = { Exception.class } )
	public int deptDelete(DeptVO deptVO) throws Exception {

		int result = deptDAO.deleteDept( deptVO.getDeptId() );

		// The department row and its member links are removed in one transaction, so neither
		// delete persists without the other.
		result += deptDAO.deleteDeptInDeptMbr( deptVO.getDeptId() );

		return result;
	}


	/**
	 * 부서원 삭제처리
	 */
	@Override
	@Transactional( rollbackFor = { Exception.class } )
	public int deptMbrDelete(List<DeptMbrVO> deptMbrList) throws Exception {

		int result = 0;
		Map<String, Object> param;

		// An empty list returns 0 without touching the DAO. Otherwise each member is deleted by
		// mbrId alone, and no department ID is passed.
		if( deptMbrList.size() == 0 ) {
			return 0;
		}
		for( DeptMbrVO vo : deptMbrList ) {
			param = new HashMap<>();

			param.put("mbrId", vo.getMbrId() );

			result += deptDAO.deleteDeptMbr( param );
		}

		return result;
	}


	/**
	 * 부서별 멤버 조회처리
	 */
	@Override
	public Map<String, Object> findByMbr(Map<String, String> params) throws Exception {

		List<DeptMbrVO> mbrList = deptDAO.findByMber(params);

		if( mbrList.size() > 0 ) {
			for( DeptMbrVO vo : mbrList ) {
				// No null check is made here, so every returned member must have a stored phone
				// number or toString throws.
				vo.setMblTelno( Secret.decrypt( vo.getMblTelno().toString()) );
			}
		}

		// Besides the filter values, params must carry deptId; its current members are returned
		// alongside the search results.
		List<DeptMbrVO> deptMbr = deptDAO.findByDeptMber( params.get("deptId").toString() );
		if( deptMbr.size() > 0 ) {
			for( DeptMbrVO vo : deptMbr ) {
				vo.setMblTelno( Secret.decrypt( vo.getMblTelno().toString() ) );
			}
		}

		Map<String, Object> result = new HashMap<>();
		result.put("mbrList", mbrList );
		result.put("deptMbr", deptMbr );

		return result;
	}


	/**
	 * 부서 정렬 변경처리
	 */
	@Override
	@Transactional( rollbackFor = { Exception.class } )
	public int updateList(List<HierachyVO> deptList) throws Exception {

		int result = 0;
		String writer = jwtUtil.getWriter();

		if( deptList != null && deptList.size() > 0 ) {
			// Root nodes are renumbered from 1 in submitted order, with their parent cleared and
			// depth set to 0, so three roots get 1, 2 and 3.
			int sn = 1;
			for( HierachyVO hierachyVO : deptList ) {
				DeptVO vo = new DeptVO();
				vo.setDeptId( hierachyVO.getId() );
				vo.setUpDeptId( null );
				vo.setDeptGrd( 0 );
				vo.setDeptSn( sn );
				vo.setMdfr( writer );

				result += deptDAO.deptUpdateByHierachy( vo );

				if( hierachyVO.getChildList() != null && hierachyVO.getChildList().size() > 0 ) {
					result += updateChildNode( hierachyVO.getChildList(), vo );
				}

				sn+=1;
			}

		}

		return result;
	}


	/**
	 * 자식노드 업데이트 처리
	 */
	@Override
	public int updateChildNode( List<HierachyVO> childList, DeptVO upDeptVO) throws Exception {
		int result = 0;
		String upDeptId = upDeptVO.getDeptId();
		// Children take their parent's depth plus one, and numbering restarts at 1 in each sibling
		// group. For example, a root at grade 0 with two children gives grade 1 with order 1 and
		// 2, and a child under the second of these gets grade 2 with order 1.
		int grd = upDeptVO.getDeptGrd()+1;
		int sn = 1;
		// The modifier comes from the parent VO, so the whole tree shares the writer read once in
		// updateList.
		String mdfr = upDeptVO.getMdfr();

		for(HierachyVO hierachyVO : childList ) {

			DeptVO vo = new DeptVO();
			vo.setDeptId( hierachyVO.getId() );
			vo.setUpDeptId( upDeptId );
			vo.setDeptGrd( grd );
			vo.setDeptSn( sn );
			vo.setMdfr( mdfr );

			result += deptDAO.deptUpdateByHierachy( vo );

			if( hierachyVO.getChildList() != null && hierachyVO.getChildList().size() > 0 ) {
				result += updateChildNode( hierachyVO.getChildList(), vo );
			}

			sn+=1;
		}

		return result;
	}

}
