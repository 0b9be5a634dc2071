/*
 * Implements author-group management by forwarding to the AuthorDAO mapper and adding paging, form
 * defaults and writer stamping. On insert it also creates menu-author rows through
 * MenuAuthorService. Listing makes two mapper calls, a count and then a page. Saving spans the
 * author insert and the menu-author inserts in one transaction.
 */
package com.gallavia.cms.author.service.Impl;

import com.gallavia.cms.author.dao.AuthorDAO;
import com.gallavia.cms.author.service.AuthorService;
import com.gallavia.cms.author.vo.AuthorVO;
import com.gallavia.cms.menu.service.MenuAuthorService;
import com.gallavia.common.Pagination;
import com.gallavia.common.util.JWTUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * fileName : AuthorServiceImpl
 * description : 권한 관리
 */
@Service("authorService")
@RequiredArgsConstructor
public class AuthorServiceImpl extends EgovAbstractServiceImpl implements AuthorService {

    private final AuthorDAO authorDAO;
    private final MenuAuthorService menuAuthorService;
    private final JWTUtil jwtUtil;

    @Override
    public boolean findByCheckAuthorCode(AuthorVO authorVO) throws Exception {
        return authorDAO.findByCheckAuthorCode(authorVO);
    }

    @Override
    public Map<String, Object> findAllAuthor(Map<String, String> params) throws Exception {
        Map<String, Object> result = new HashMap<>();

        // The zero-total Pagination only carries the search params into the count query; the
        // second one is built with the real count, used for the page query and returned with the
        // list.
        Pagination search = new Pagination(0, params);
        int cnt = authorDAO.findAllCnt(search);

        Pagination pagination = new Pagination(cnt, params);
        List<AuthorVO> list = authorDAO.findAll(pagination);

        result.put("list", list);
        result.put("pagination", pagination);
        return result;
    }

    @Override
    public AuthorVO findByAuthorCode(String authrtCd) throws Exception {
        AuthorVO result = new AuthorVO();
        // A null or empty code returns a new VO with only useYn set to "Y", giving callers
        // defaults for a new entry.
        if(authrtCd != null && !authrtCd.equals("")) {
            result = authorDAO.findByAuthorCode(authrtCd);
        } else {
            result.setUseYn("Y");
        }
        return result;
    }

    /**
     * rollbackFor covers checked exceptions too, so a failure in menuAuthrtSave also undoes the
     * author insert.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int authorSave(AuthorVO authorVO) throws Exception {
        authorVO.setRgtr(jwtUtil.getWriter());
        int result = authorDAO.save(authorVO);
        if(result > 0) {
            // Menu-author rows are added only after the author insert affected a row, and the
            // returned value sums both counts.
            result += menuAuthorService.menuAuthrtSave(authorVO.getAuthrtCd(), "author");
        }
        return result;
    }

    @Override
    public int authorUpdate(AuthorVO authorVO) throws Exception {
        authorVO.setMdfr(jwtUtil.getWriter());
        return authorDAO.update(authorVO);
    }

    @Override
    public List<AuthorVO> findAllSystem() throws Exception {
        return authorDAO.findAllSystem();
    }
}
