/*
 * Manages content types: saving and updating them together with their menu entries, paged and
 * filtered lookups through the DAO, and a cached list of route permissions for content and board
 * routes. Save and update run in a transaction and clear the whole routerAuthInfo cache, so the
 * next findByContsAuthrt call rebuilds the route list from the database.
 */
package com.gallavia.cms.contsType.service.Impl;

import com.gallavia.cms.bbs.dao.BbsRouterDAO;
import com.gallavia.cms.contsType.dao.ContsTypeDAO;
import com.gallavia.cms.contsType.service.ContsTypeService;
import com.gallavia.cms.contsType.vo.ContsAuthrtVO;
import com.gallavia.cms.contsType.vo.ContsTypeVO;
import com.gallavia.cms.menu.dao.MenuDAO;
import com.gallavia.cms.menu.service.MenuService;
import com.gallavia.cms.menu.vo.MenuAuthorVO;
import com.gallavia.cms.menu.vo.MenuVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.JWTUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("contsTypeService")
@RequiredArgsConstructor
public class ContsTypeServiceImpl extends EgovAbstractServiceImpl implements ContsTypeService {

	private final ContsTypeDAO contsTypeDAO;
	private final BbsRouterDAO bbsRouterDAO;
	private final IdgenService contsTypeIdgn;
	private final JWTUtil jwtUtil;
	private final MenuService menuService;
	private final MenuDAO menuDAO;

	@Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(value = "routerAuthInfo", allEntries = true)
    public HashMap<String, Object> contsSave(ContsTypeVO contsTypeVO) throws Exception {

		HashMap<String, Object> result = new HashMap<>();

        // The id is drawn from the generator before the insert so the same value can be stored on
        // the menu as its category and returned to the caller.
        String contsId = contsTypeIdgn.getNextStringId();
		contsTypeVO.setContsId(contsId);
		contsTypeVO.setRgtr(jwtUtil.getWriter());
        int insertResult = contsTypeDAO.save(contsTypeVO);

		// Only exposed types get a menu entry, created under a fixed parent menu in the same
		// transaction, so a failing menu save rolls back the content insert as well.
		if(contsTypeVO.getExpsrYn().equals("Y")){
			MenuVO menuVO = new MenuVO();

			menuVO.setUpMenuId("MENU_000000000000018");
			menuVO.setMenuNm(contsTypeVO.getContsKornNm());
			menuVO.setMenuType("conts");
			menuVO.setMenuTypeCtgry(contsId);
			menuVO.setLinkType("0");
			menuVO.setDgstfnExmnUseYn("N");
			menuVO.setMenuExpsrYn("Y");
			menuVO.setMenuUser("A");
			menuVO.setSysPvsnYn("0");

			menuService.menuSave(menuVO);
		}

		// The map holds the new id under "contsId" and the insert's row count under "result".
		result.put("contsId", contsId);
		result.put("result", insertResult);

		return result;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	@CacheEvict(value = "routerAuthInfo", allEntries = true)
	public int contsUpdate(ContsTypeVO contsTypeVO) throws Exception {
		int result = 0;

		contsTypeVO.setMdfr(jwtUtil.getWriter());

		// Only the content type row count is returned; the count from the menu update is dropped.
		result += contsTypeDAO.update(contsTypeVO);
		menuDAO.updateByContsId(contsTypeVO);

		return result;
	}

	@Override
	public Map<String, Object> findAll(Map<String, String> params) throws Exception {
		Map<String, Object> result = new HashMap<>();

		// The first Pagination, built with a count of 0, only carries the search params to the
		// count query; the second is built with the real total for the page query and for the
		// caller.
		Pagination search = new Pagination(0, params);

		int cnt = contsTypeDAO.findAllCnt(search);

		Pagination pagination = new Pagination(cnt, params);

		List<ContsTypeVO> list = contsTypeDAO.findAll(pagination);
		result.put("list", list);
		result.put("pagination", pagination);

		return result;
	}

	@Override
	public List<ContsTypeVO> findByContsTypeSys(ContsTypeVO contsTypeVO) throws Exception {
		return contsTypeDAO.findByContsTypeSys(contsTypeVO);
	}

	@Override
	public ContsTypeVO findByContsType(String contsId) throws Exception {

        ContsTypeVO contsTypeVO = new ContsTypeVO();
		// A null id skips the query and yields a new empty VO carrying only the default flags set
		// below.
		if(contsId != null) {
            contsTypeVO = contsTypeDAO.findByContsType(contsId);
            // A missing row is answered with null.
            if(contsTypeVO == null){
                return null;
            }
		}

		// Defaults also cover rows stored with null flags.
		if(contsTypeVO.getExpsrYn() == null){
			contsTypeVO.setExpsrYn("N");
		}
		if(contsTypeVO.getUseYn() == null){
			contsTypeVO.setUseYn("Y");
		}

		return contsTypeVO;
	}

	@Override
	public List<ContsTypeVO> findAllByExpsr(ContsTypeVO contsTypeVO) throws Exception {
		return contsTypeDAO.findAllByExpsr(contsTypeVO);
	}

	@Override
	@Cacheable(value = "routerAuthInfo", key="'routerAuth'")
	public List<ContsAuthrtVO> findByContsAuthrt() throws Exception {
		List<ContsAuthrtVO> list = contsTypeDAO.findByContsAuthrt();

		// Permission sharing runs only over content routes; board routes are appended afterwards
		// unchanged.
		List<ContsAuthrtVO> result = groupAndShareAuth(list);
		//게시판 라우터 리스트
		List<ContsAuthrtVO> bbsList = bbsRouterDAO.findByBbsRouterAuthrt();
		result.addAll(bbsList);

		return result;
	}

	/**
	 * Groups routes by pageCrs up to its last slash, so "/a/b/list" and "/a/b/view" share the key
	 * "/a/b", and gives each route with an empty authrtList the group's shared list. A pageCrs
	 * without a slash makes substring(0, -1) throw. Groups come back in HashMap order, not input
	 * order, while order inside a group is kept.
	 */
	private List<ContsAuthrtVO> groupAndShareAuth(List<ContsAuthrtVO> routes) {
		// 그룹화
		Map<String, List<ContsAuthrtVO>> groupedRoutes = routes.stream()
				.collect(Collectors.groupingBy(route ->
						route.getPageCrs().substring(0, route.getPageCrs().lastIndexOf('/'))
				));

		// 각 그룹 내에서 권한 공유
		groupedRoutes.forEach((basePath, routeGroup) -> {
			List<MenuAuthorVO> sharedAuth = findMostComprehensiveAuth(routeGroup);
			routeGroup.forEach(route -> {
				if (route.getAuthrtList().isEmpty()) {
					route.setAuthrtList(sharedAuth);
				}
			});
		});

		// 업데이트된 라우트 리스트 반환
		return groupedRoutes.values().stream()
				.flatMap(Collection::stream)
				.collect(Collectors.toList());
	}

	/**
	 * Returns the authrtList of the first route in group order that has a non-empty one, not a
	 * merged list; if none has one it returns an immutable empty list.
	 */
	private List<MenuAuthorVO> findMostComprehensiveAuth(List<ContsAuthrtVO> routeGroup) {
		return routeGroup.stream()
				.filter(route -> !route.getAuthrtList().isEmpty())
				.findFirst()
				.map(ContsAuthrtVO::getAuthrtList)
				.orElse(Collections.emptyList());
	}
}
