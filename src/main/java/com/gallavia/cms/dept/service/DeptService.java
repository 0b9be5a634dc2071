/*
 * Defines the department service contract: saving, updating and deleting departments and their
 * members, and reading the department tree as HierachyVO nodes. deptSave returns a map, as
 * contsSave does for content types, while the other writes return counts. Every method declares
 * Exception, so callers must handle or propagate failures.
 */
package com.gallavia.cms.dept.service;

import com.gallavia.cms.dept.vo.DeptMbrVO;
import com.gallavia.cms.dept.vo.DeptVO;
import com.gallavia.common.HierachyVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DeptService {
    HashMap<String, Object> deptSave(DeptVO deptVO) throws Exception;
    int deptMbrSave(DeptMbrVO deptMbrVO) throws Exception;
    List<HierachyVO> findByTopNode() throws Exception;
    List<HierachyVO> findChildNode(String deptId) throws Exception;
    Map<String, Object> findByDept(HashMap<String, Object> param) throws Exception;
    int deptUpdate(DeptVO deptVO) throws Exception;
    int deptDelete(DeptVO deptVO) throws Exception;
    int deptMbrDelete(List<DeptMbrVO> deptMbrList) throws Exception;
    Map<String, Object> findByMbr(Map<String, String> params) throws Exception;
    int updateList(List<HierachyVO> deptList) throws Exception;
    int updateChildNode(List<HierachyVO> childList, DeptVO upDeptVO) throws  Exception;
}
