/*
 * Saves, lists, edits and soft-deletes board comments. Saves and edits first reject text
 * containing any registered banned word, returning result -1 together with the word. A save also
 * requires a writer from the JWT, derives a reply's grade from its parent, and numbers the comment
 * after the existing count. Listing loads a flat list for a board and links it into a tree through
 * each comment's children list.
 */
package com.gallavia.cms.bbs.service.Impl;

import com.gallavia.cms.bbs.dao.CmntDAO;
import com.gallavia.cms.bbs.dao.WordMngDAO;
import com.gallavia.cms.bbs.service.CmntService;
import com.gallavia.cms.bbs.vo.CmntVO;
import com.gallavia.common.util.JWTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;

@Service("cmntService")
@AllArgsConstructor
public class CmntServiceImpl extends EgovAbstractServiceImpl implements CmntService {

    private final CmntDAO cmntDAO;
    private final JWTUtil jwtUtil;
    private final WordMngDAO wordMngDAO;

    @Override
    public HashMap<String,Object> saveCmnt(CmntVO cmntVO) throws Exception {
        HashMap<String,Object> result = new HashMap<>();
        List<String> wordList = wordMngDAO.findWordList();
        String content = cmntVO.getCmntCn();
        // Uses a plain substring match; the first banned word found in list order is reported and
        // nothing is written.
        for(String word : wordList) {
            if(content.contains(word)){
                result.put("result", -1);
                result.put("word", word);
                return result;
            }
        }
        String writer = jwtUtil.getWriter();
        // Without a writer, the comment is refused with -2 before any grade or sequence work.
        if(writer == null) {
            result.put("result", -2);
            return result;
        }
        cmntVO.setRgtr(writer);

        // upCmntId 0 marks a top-level comment; a reply's grade is one more than its parent's,
        // e.g. parent grade 1 gives 2.
        if(cmntVO.getUpCmntId() != 0){
            CmntVO parentCmnt = cmntDAO.findParentCmnt(cmntVO.getUpCmntId());
            cmntVO.setCmntGrd(parentCmnt.getCmntGrd() + 1);
        }

        // The sequence is one past the count returned for this VO, e.g. a count of 3 gives 4.
        int count = cmntDAO.getCmntCount(cmntVO);
        cmntVO.setCmntSn(count + 1);

        result.put("result", cmntDAO.saveCmnt(cmntVO));
        return result;
    }

    @Override
    public List<CmntVO> findCmntList(String bbsId) throws Exception {
        List<CmntVO> flatCommentList = cmntDAO.findCmntList(bbsId);

        // 트리 구조로 변환
        return buildCommentTree(flatCommentList);
    }

    /**
     * Uses two passes so that a reply is attached even when it appears before its parent in the
     * list. A comment whose upCmntId is null or not among the loaded IDs becomes a root. Children
     * keep their input order, and the passed VOs are changed in place.
     */
    private List<CmntVO> buildCommentTree(List<CmntVO> comments) {
        Map<Integer, CmntVO> commentMap = new HashMap<>();
        List<CmntVO> rootComments = new ArrayList<>();

        // 댓글 ID로 조회할 수 있도록 맵에 저장
        for (CmntVO comment : comments) {
            commentMap.put(comment.getCmntId(), comment);
        }

        // 부모댓글 설정
        for (CmntVO comment : comments) {
            Integer parentId = comment.getUpCmntId();
            if (parentId != null && commentMap.containsKey(parentId)) {
                CmntVO parent = commentMap.get(parentId);
                parent.getChildren().add(comment);
            } else {
                // 부모가 없으면 최상위 댓글로 간주
                rootComments.add(comment);
            }
        }

        return rootComments;
    }

    @Override
    public HashMap<String, Object> updateCmnt(CmntVO cmntVO) throws Exception {
        HashMap<String, Object> result = new HashMap<>();
        List<String> wordList = wordMngDAO.findWordList();
        String content = cmntVO.getCmntCn();
        for(String word : wordList) {
            if(content.contains(word)){
                result.put("result", -1);
                result.put("word", word);
                return result;
            }
        }

        // Unlike saveCmnt, there is no writer check here; the value is set as modifier as it is.
        String writer = jwtUtil.getWriter();
        cmntVO.setMdfr(writer);

        result.put("result", cmntDAO.updateCmnt(cmntVO));
        return result;
    }

    @Override
    public int deleteCmnt(CmntVO cmntVO) throws Exception {
        // Soft delete: the row is marked useYn N, with the current writer as modifier.
        String writer = jwtUtil.getWriter();
        cmntVO.setMdfr(writer);
        cmntVO.setUseYn("N");

        return cmntDAO.deleteCmnt(cmntVO);
    }
}
