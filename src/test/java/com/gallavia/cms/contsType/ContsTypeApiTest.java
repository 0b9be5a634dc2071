/*
 * Follows a content type through its life. Saving it also creates an admin menu entry and a route
 * linked to an authority, and the test traces these through rename, the list endpoints and delete.
 * ContsTypeDAO is read directly to check the route's menu and authorities.
 */
package com.gallavia.cms.contsType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.cms.contsType.dao.ContsTypeDAO;
import com.gallavia.cms.contsType.vo.ContsAuthrtVO;
import com.gallavia.support.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ContsTypeApiTest extends ApiTest {

	@Autowired
	private ContsTypeDAO contsTypeDAO;

	private JsonNode menuTree() throws Exception {
		// A GET with the admin token; the menu hierarchy sits under data.hierachyList.
		return json(perform(get("/admin/menu/findAll.json"), adminToken())).at("/data/hierachyList");
	}

	@Test
	void contentTypeWithItsMenu() throws Exception {
		String nm = uniqueId("컨텐츠");
		String pageCrs = "/adm/conts/" + nm;
		JsonNode saved = admin("/admin/contsType/saveProc.json", Map.of("contsKornNm", nm, "contsEngNm", "conts",
				"pageCrs", pageCrs, "compnCrs", "conts/Page.vue", "expsrYn", "Y"));
		String contsId = saved.at("/data/contsId").asText();
		assertThat(saved.at("/data/result").asInt()).isEqualTo(1);

		// The generated menu is found in the adm menu list by menuTypeCtgry, which equals the
		// contsId.
		JsonNode menu = node(json(call("/sys/menu/findByMenu.json", null, Map.of("menuType", "adm"))), "menuTypeCtgry", contsId);
		// The menu is placed under MENU_000000000000018, with type conts and the pageCrs as its
		// router URL.
		assertThat(menu.get("upMenuId").asText()).isEqualTo("MENU_000000000000018");
		assertThat(menu.get("menuType").asText()).isEqualTo("conts");
		assertThat(menu.get("routerUrl").asText()).isEqualTo(pageCrs);
		// get() throws if no route has this contsId, which fails the test.
		ContsAuthrtVO route = contsTypeDAO.findByContsAuthrt().stream().filter(r -> r.getContsId().equals(contsId)).findFirst().get();
		assertThat(route.getMenuId()).isEqualTo(menu.get("menuId").asText());
		// The new route points at the created menu and allows only ROLE_ADMIN.
		assertThat(route.getAuthrtList()).extracting("authrtCd").containsExactly("ROLE_ADMIN");

		String renamed = nm + "수정";
		assertThat(admin("/admin/contsType/updateProc.json", Map.of("contsId", contsId, "contsKornNm", renamed))
				.at("/status").asText()).isEqualTo("OK");
		// Renaming through updateProc, sending only contsId and the name, also renames the menu
		// node and keeps its parent.
		assertThat(node(menuTree(), "nm", renamed).get("upId").asText()).isEqualTo("MENU_000000000000018");
		JsonNode list = admin("/admin/contsType/findAll.json", Map.of("searchType", "contsKornNm", "searchText", renamed));
		assertThat(list.at("/data/pagination/totalRecordCount").asInt()).isEqualTo(1);
		assertThat(list.at("/data/list/0/contsId").asText()).isEqualTo(contsId);
		JsonNode found = admin("/admin/contsType/findByContsType.json", Map.of("contsId", contsId)).at("/data");
		assertThat(found.at("/pageCrs").asText()).isEqualTo(pageCrs);
		// useYn was not sent on save, yet it reads Y.
		assertThat(found.at("/useYn").asText()).isEqualTo("Y");
		assertThat(node(admin("/admin/contsType/findAllByExpsr.json", Map.of()), "contsId", contsId)).isNotNull();
		// The system listing is called without a token and still includes the type.
		assertThat(node(json(call("/sys/contsType/findByContsTypeSys.json", null, null)), "contsId", contsId)).isNotNull();

		assertThat(admin("/admin/contsType/deleteProc.json", Map.of("contsId", contsId)).at("/status").asText()).isEqualTo("OK");
		assertThat(admin("/admin/contsType/findAll.json", Map.of("searchText", renamed)).at("/data/pagination/totalRecordCount").asInt())
				.isZero();
		// Deleting the type also removes its menu node.
		assertThat(node(menuTree(), "nm", renamed)).isNull();
		// An unknown contsId gives data as JSON null rather than an error status.
		assertThat(admin("/admin/contsType/findByContsType.json", Map.of("contsId", "CONTS_NONE")).at("/data").isNull()).isTrue();
	}
}
