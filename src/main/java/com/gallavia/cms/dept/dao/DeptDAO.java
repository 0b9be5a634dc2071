/*
 * Declares department data access as a MyBatis mapper registered under the bean name deptDAO,
 * where each method is matched to a mapped statement by its name. The int-returning insert, update
 * and delete methods report affected rows. Reads cover the department tree as HierachyVO top and
 * child nodes, single departments and department members.
 */
package com.gallavia.cms.dept.dao;

import com.gallavia.cms.dept.vo.DeptAuthrtVO;
import com.gallavia.cms.dept.vo.DeptMbrVO;
import com.gallavia.cms.dept.vo.DeptVO;
import com.gallavia.common.HierachyVO;

import java.util.List;
import java.util.Map;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("deptDAO")
public interface DeptDAO {

    int save(DeptVO deptVO);

    int authrtSave(DeptAuthrtVO deptAuthrtVO);

    int deptMbrSave(DeptMbrVO deptMbrVO);

    int findByDeptGrd(String deptId);

    int findByDeptSn(String upDeptId);

    List<HierachyVO> findByTopNode();

    List<HierachyVO> findChildNode(String deptId);

    DeptVO findByDept(String deptId);

    int update(DeptVO deptVO);

    int deleteAuth(String deptId);
    List<DeptMbrVO> findByMber(Map<String, String> params);
    List<DeptMbrVO> findByDeptMber(String deptId);
    int deleteDept(String deptId);
    int deleteDeptInDeptMbr(String deptId);
    int deleteDeptMbr(Map<String, Object> params);
    int deptUpdateByHierachy(DeptVO deptVO) throws Exception;
}
