/*
 * Implements code management on top of CodeManageDAO and stamps the registering or modifying user
 * taken from JWTUtil. Tree reads start at the top level and recurse through child queries, so each
 * node costs one query. Tree writes walk a submitted HierachyVO tree from the roots down and
 * recompute each node's parent, grade and sibling order from its position in the tree. Only the
 * delete and bulk-update methods declare rollback on any Exception.
 */
package com.gallavia.cms.codeManage.service.Impl;

import com.gallavia.cms.codeManage.dao.CodeManageDAO;
import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.common.HierachyVO;
import com.gallavia.common.util.JWTUtil;

import java.util.List;

import lombok.AllArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("codeManageService")
@AllArgsConstructor
public class CodeManageServiceImpl extends EgovAbstractServiceImpl implements CodeManageService {
    private static final Logger LOGGER = LoggerFactory.getLogger(CodeManageServiceImpl.class);
    private final JWTUtil jwtUtil;
    private final CodeManageDAO codeManageDAO;

    @Override
    public boolean findByCheckCd(CodeManageVO codeManageVO) throws Exception {
        return codeManageDAO.findByCheckCd(codeManageVO);
    }

    /**
     * Derives placement before the insert. For example, if findByCdGrd("A") returns 1 and
     * findByCdSn("A") returns 3, the new child of A gets grade 2 and order 4. A null or empty upCd
     * makes it a root code with grade 0, and its order comes from findByCdSn(null) plus one.
     */
    @Override
    public int cdSave(CodeManageVO codeManageVO) throws Exception {
        if(codeManageVO.getUpCd() != null && !codeManageVO.getUpCd().equals("")) {
            codeManageVO.setCdGrd(codeManageDAO.findByCdGrd(codeManageVO.getUpCd()) + 1);
            codeManageVO.setCdSn(codeManageDAO.findByCdSn(codeManageVO.getUpCd()) + 1);
        } else {
            codeManageVO.setCdGrd(0);
            codeManageVO.setCdSn(codeManageDAO.findByCdSn(null) + 1);
        }

        codeManageVO.setRgtr(jwtUtil.getWriter());
        return codeManageDAO.save(codeManageVO);
    }

    /**
     * Returns the sum of both update counts, so a single code row that matches both statements
     * yields 2.
     */
    @Override
    public int cdUpdate(CodeManageVO codeManageVO) throws Exception {
        codeManageVO.setMdfr(jwtUtil.getWriter());
        int result =  codeManageDAO.update(codeManageVO);
        result += codeManageDAO.updateUpCd(codeManageVO);
        return result;
    }

    /**
     * Fills every top-level code with its full subtree through findByChildCd. The number of
     * queries grows with the number of nodes.
     */
    @Override
    public List<CodeManageVO> findTopCd() throws Exception {
        List<CodeManageVO> topCdList = codeManageDAO.findTopCd();
        for(CodeManageVO codeManage : topCdList) {
            List<CodeManageVO> childCd = findByChildCd(codeManage.getCd());
            codeManage.setChildCdList(childCd);
        }

        return topCdList;
    }

    /**
     * The recursion stops at a code whose child query returns an empty list.
     */
    @Override
    public List<CodeManageVO> findByChildCd(String cd) throws Exception {
        List<CodeManageVO> childCdList = codeManageDAO.findChildCd(cd);
        for(CodeManageVO codeManage : childCdList) {
            List<CodeManageVO> childCd = findByChildCd(codeManage.getCd());
            codeManage.setChildCdList(childCd);
        }

        return childCdList;
    }

    @Override
    public CodeManageVO findByCd(String cd) throws Exception {
        return codeManageDAO.findByCd(cd);
    }

    /**
     * Unlike findByCd, this attaches the full subtree. If findByCd returns null, the
     * setChildCdList call throws a NullPointerException.
     */
    @Override
    public CodeManageVO findByCdSystem(String cd) throws Exception {
        CodeManageVO codeManage = codeManageDAO.findByCd(cd);
        codeManage.setChildCdList(findByChildCd(cd));
        return codeManage;
    }

    /**
     * Results are cached per cd value, so on a cache hit neither the log line nor the query runs.
     * Unlike findByChildCd, it returns one level only, from findChildCdUser.
     */
    @Override
    @Cacheable(value = "findByChildCdCache", key = "#cd")
    public List<CodeManageVO> findByChildCdCache(String cd) throws Exception {
        // 캐시에 데이터가 없을 경우 이 부분이 실행되어 DB에서 데이터를 가져옴
        LOGGER.info("Loading search conditions from the database for boardType: {}", cd);
        return codeManageDAO.findChildCdUser(cd);
    }

    /**
     * Any exception rolls back the delete.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int cdDelete(String cd) throws Exception {
        return codeManageDAO.deleteCd(cd);
    }

    @Override
    public List<HierachyVO> findByTopNode() {
        List<HierachyVO> topCdList = codeManageDAO.findByTopNode();
        for(HierachyVO hierachy : topCdList) {
            List<HierachyVO> child = findChildNode(hierachy.getId());
            hierachy.setChildList(child);
        }

        return topCdList;
    }

    @Override
    public List<HierachyVO> findChildNode(String id) {
        List<HierachyVO> childList = codeManageDAO.findChildNode(id);
        for(HierachyVO hierachyVO : childList) {
            List<HierachyVO> child = findChildNode(hierachyVO.getId());
            hierachyVO.setChildList(child);
        }

        return childList;
    }

    /**
     * Renumbers the roots from 1 in list order, with grade 0 and no parent. For example,
     * [A(children C), B] becomes A(0,1), C(parent A, grade 1, order 1), B(0,2). The writer is read
     * once and carried down as mdfr. A null or empty list returns 0 without any update, and any
     * exception rolls back every row already changed.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int updateList(List<HierachyVO> codeList) throws Exception {
        int result = 0;
        String writer = jwtUtil.getWriter();
        if(codeList != null && codeList.size() > 0) {
            int sn = 1;
            for(HierachyVO hierachyVO : codeList) {
                CodeManageVO vo = new CodeManageVO();
                vo.setCd(hierachyVO.getId());
                vo.setUpCd(null);
                vo.setCdGrd(0);
                vo.setCdSn(sn);
                vo.setMdfr(writer);

                result += codeManageDAO.codeUpdateByHierachy(vo);
                // Descends only when children exist, passing the root's vo so that the children
                // take this cd as parent.
                if(hierachyVO.getChildList() != null && hierachyVO.getChildList().size() > 0) {
                    result += updateChildNode(hierachyVO.getChildList(), vo);
                }
                sn++;
            }
        }
        return result;
    }

    /**
     * Uses the parent's vo for the cd, grade and mdfr of each child, restarts order at 1 for each
     * sibling group, and passes its own vo down, so the grade grows by one per level. The returned
     * count covers the whole subtree.
     */
    @Override
    public int updateChildNode(List<HierachyVO> childList, CodeManageVO upCodeManageVO) throws  Exception {
        int result = 0;
        String upCd = upCodeManageVO.getCd();
        int grd = upCodeManageVO.getCdGrd() + 1;
        int sn = 1;
        String mdfr = upCodeManageVO.getMdfr();

        for(HierachyVO hierachyVO : childList) {
            CodeManageVO vo = new CodeManageVO();
            vo.setCd(hierachyVO.getId());
            vo.setUpCd(upCd);
            vo.setCdGrd(grd);
            vo.setCdSn(sn);
            vo.setMdfr(mdfr);

            result += codeManageDAO.codeUpdateByHierachy(vo);
            if(hierachyVO.getChildList() != null && hierachyVO.getChildList().size() > 0) {
                result += updateChildNode(hierachyVO.getChildList(), vo);
            }
            sn++;
        }
        return result;
    }
}
