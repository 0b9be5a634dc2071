/*
 * Drives the admin menu endpoints and the public menu tree over HTTP: menus are created, read,
 * renamed, moved within the tree, given per-role authorities and deleted. The save helper posts a
 * menu and then gets its generated id by reloading the admin tree and matching the name, so every
 * saved name comes from uniqueId. The public tree endpoint is called without a token. It is
 * expected to reflect an update or delete at once and to filter entries by the roles passed. Each
 * test deletes the menus it creates.
 */
package com.gallavia.cms.menu;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.support.ApiTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MenuApiTest extends ApiTest {

	/**
	 * Seeded admin root menu; a child saved under it reports the parent name 관리자, grade 1 and
	 * sysPvsnYn "0".
	 */
	static final String ADMIN_ROOT = "MENU_000000000000001";

	/**
	 * The admin tree lives under data as entries with id, nm, grd and sn fields, alongside a
	 * codeList of menu types.
	 */
	private JsonNode findAll() throws Exception {
		return json(perform(get("/admin/menu/findAll.json"), adminToken())).at("/data");
	}

	/** Saves a menu and returns its id, read from the admin tree. */
	private String save(Map<String, Object> menu) throws Exception {
		// The status check comes first so a failed save stops here instead of at the name lookup,
		// where node would give null and the get call would throw.
		assertThat(admin("/admin/menu/saveProc.json", menu).at("/status").asText()).isEqualTo("OK");
		// The id is found by matching the unique name in the reloaded tree, so a repeated name
		// could pick the wrong entry.
		return node(findAll(), "nm", menu.get("menuNm").toString()).get("id").asText();
	}

	/**
	 * Detail of one menu: the fields read below include parent id and name, grade, order, link
	 * URL, sysPvsnYn and registrant name.
	 */
	private JsonNode menu(String menuId) throws Exception {
		return admin("/admin/menu/findByMenu.json", Map.of("menuId", menuId)).at("/data");
	}

	@Test
	void menuLifecycleAndTreeMove() throws Exception {
		String topNm = uniqueId("상위메뉴");
		// Saved with no upMenuId, so it becomes a top-level menu.
		String top = save(Map.of("menuNm", topNm));
		JsonNode all = findAll();
		// A top-level menu has grade 0.
		assertThat(node(all, "id", top).get("grd").asInt()).isZero();
		// The new top-level menu is ordered after the existing top-level entries, so its sn is
		// above 3.
		assertThat(node(all, "id", top).get("sn").asInt()).isGreaterThan(3);
		// The menu type codes come back in this exact order.
		assertThat(all.at("/codeList").findValuesAsText("cdVl")).containsExactly("conts", "bbs", "link");

		String childNm = uniqueId("메뉴");
		// A link-type child of the admin root, so it sits at grade 1.
		String child = save(Map.of("upMenuId", ADMIN_ROOT, "menuNm", childNm, "menuType", "link", "linkUrl", "/adm/x"));
		String grandNm = uniqueId("메뉴");
		// A grandchild one level below the child, giving grade 2.
		String grand = save(Map.of("upMenuId", child, "menuNm", grandNm));
		JsonNode found = menu(child);
		assertThat(found.at("/upMenuNm").asText()).isEqualTo("관리자");
		assertThat(found.at("/menuGrd").asInt()).isEqualTo(1);
		// Menus under the admin root carry sysPvsnYn "0"; menuAuthoritiesPerRole shows "1" for a
		// menu under MENU_000000000000002.
		assertThat(found.at("/sysPvsnYn").asText()).isEqualTo("0");
		assertThat(found.at("/rgtrNm").asText()).isNotEmpty();
		assertThat(menu(grand).at("/menuGrd").asInt()).isEqualTo(2);
		assertThat(menu(grand).at("/sysPvsnYn").asText()).isEqualTo("0");
		// The grandchild is the first and only child of its parent, so its order is 1.
		assertThat(menu(grand).at("/menuSn").asInt()).isEqualTo(1);

		// The update sends only the id and a new name.
		assertThat(admin("/admin/menu/updateProc.json", Map.of("menuId", child, "menuNm", childNm + "수정")).at("/status").asText())
				.isEqualTo("OK");
		assertThat(menu(child).at("/menuNm").asText()).isEqualTo(childNm + "수정");
		// The link URL was left out of the update and keeps its saved value.
		assertThat(menu(child).at("/linkUrl").asText()).isEqualTo("/adm/x");

		// A tree with top first and child nested under it; submitting it re-parents child and
		// reorders the submitted nodes.
		List<Map<String, Object>> tree = List.of(Map.of("id", top, "childList", List.of(Map.of("id", child))));
		assertThat(admin("/admin/menu/updateListProc.json", tree).at("/status").asText()).isEqualTo("OK");
		// The child now hangs under top instead of the admin root.
		assertThat(menu(child).at("/upMenuId").asText()).isEqualTo(top);
		// Top is first in the submitted list, so its order becomes 1.
		assertThat(menu(top).at("/menuSn").asInt()).isEqualTo(1);

		// Deletes run from the grandchild up to top, each leaf before its parent.
		for (String id : List.of(grand, child, top)) {
			assertThat(admin("/admin/menu/deleteProc.json", Map.of("menuId", id)).at("/status").asText()).isEqualTo("OK");
		}
		// Once deleted, top is gone from the admin tree.
		assertThat(node(findAll(), "id", top)).isNull();
		// call returns the raw response here: an update of an unknown id gives HTTP 500.
		assertThat(call("/admin/menu/updateProc.json", adminToken(), Map.of("menuId", "MENU_NONE", "menuNm", "x")).getStatus())
				.isEqualTo(500);
	}

	/**
	 * The public tree gives link menus their link as routerUrl, and it shows a role only the menus
	 * that role has authority on.
	 */
	@Test
	void publicTreeGivesRouterUrlsAndFollowsRoles() throws Exception {
		String nm = uniqueId("메뉴");
		// The link URL is made unique with the menu name so routerUrl can be matched exactly.
		String id = save(Map.of("upMenuId", ADMIN_ROOT, "menuNm", nm, "menuType", "link", "linkUrl", "/adm/" + nm));

		// No token: the public tree endpoint is read anonymously for the admin menu type.
		JsonNode tree = json(call("/sys/menu/findByMenu.json", null, Map.of("menuType", "adm"))).at("/data/menuList");
		assertThat(node(tree, "menuId", id).get("routerUrl").asText()).isEqualTo("/adm/" + nm);
		assertThat(node(tree, "menuId", id).get("upMenuId").asText()).isEqualTo(ADMIN_ROOT);
		// The seeded menu MENU_000000000000018 is always in the admin-type tree.
		assertThat(node(tree, "menuId", "MENU_000000000000018")).isNotNull();

		// an update clears the cached tree; a role with no authority on the menu does not see it
		admin("/admin/menu/updateProc.json", Map.of("menuId", id, "menuExpsrYn", "Y"));
		// Menus saved through the admin endpoint give ROLE_USER no view authority, so the new menu
		// must be hidden from that role.
		tree = json(call("/sys/menu/findByMenu.json", null, Map.of("menuType", "adm", "roles", List.of("ROLE_USER"))))
				.at("/data/menuList");
		assertThat(node(tree, "menuId", id)).isNull();

		// a delete clears the cached tree too
		assertThat(node(json(call("/sys/menu/findByMenu.json", null, Map.of("menuType", "adm"))), "menuId", id)).isNotNull();
		admin("/admin/menu/deleteProc.json", Map.of("menuId", id));
		// If the cached tree were not cleared on delete, the menu would still appear here.
		assertThat(node(json(call("/sys/menu/findByMenu.json", null, Map.of("menuType", "adm"))), "menuId", id)).isNull();
	}

	/**
	 * Users are asked first, then admins, so a tree built for the first request must not be served
	 * to the second.
	 */
	@Test
	void twoRolesAskingForOneMenuTypeGetEachTheirOwnTree() throws Exception {
		// A plain menu under the admin root, which only ROLE_ADMIN has authority on.
		String id = save(Map.of("upMenuId", ADMIN_ROOT, "menuNm", uniqueId("메뉴")));
		JsonNode users = json(call("/sys/menu/findByMenu.json", null, Map.of("menuType", "adm", "roles", List.of("ROLE_USER"))));
		JsonNode admins = json(call("/sys/menu/findByMenu.json", null, Map.of("menuType", "adm", "roles", List.of("ROLE_ADMIN"))));
		assertThat(node(users.at("/data/menuList"), "menuId", id)).isNull();
		assertThat(node(admins.at("/data/menuList"), "menuId", id)).isNotNull();
		admin("/admin/menu/deleteProc.json", Map.of("menuId", id));
	}

	/**
	 * The menu statistics for a menu type count that type's menus, and an unknown type gives data
	 * without a list.
	 */
	@Test
	void menuStatisticsCountTheMenusOfAType() throws Exception {
		String nm = uniqueId("메뉴");
		// A link-type menu, so it is counted under the link statistics.
		String id = save(Map.of("upMenuId", ADMIN_ROOT, "menuNm", nm, "menuType", "link"));
		String url = "/sys/cntnStats/selectMenuCntnStatsProc.json";
		JsonNode stats = json(call(url, null, Map.of("menuType", "link"))).at("/data");
		// menuCnt must match the number of rows returned.
		assertThat(stats.at("/menuCnt").asInt()).isEqualTo(stats.at("/list").size());
		// Each statistics row carries the menu name in its date field.
		assertThat(node(stats.at("/list"), "date", nm)).isNotNull();
		// For a type with no menus the data has no list field.
		assertThat(json(call(url, null, Map.of("menuType", "none"))).at("/data").has("list")).isFalse();
		admin("/admin/menu/deleteProc.json", Map.of("menuId", id));
	}

	/**
	 * ROLE_ADMIN gets full authority on new admin menus, ROLE_USER gets view authority only on
	 * site menus, and flags set for a role come back per menu.
	 */
	@Test
	void menuAuthoritiesPerRole() throws Exception {
		String adminMenu = save(Map.of("upMenuId", ADMIN_ROOT, "menuNm", uniqueId("메뉴")));
		// MENU_000000000000002 is the site root; menus under it get sysPvsnYn "1".
		String siteMenu = save(Map.of("upMenuId", "MENU_000000000000002", "menuNm", uniqueId("메뉴")));
		assertThat(menu(siteMenu).at("/sysPvsnYn").asText()).isEqualTo("1");

		JsonNode admins = admin("/admin/menuAuthor/findAllByAuthor.json", Map.of("authrtCd", "ROLE_ADMIN")).at("/data");
		// checkedAll "Y" means every authority flag is set for that role on the menu.
		assertThat(node(admins, "menuId", adminMenu).get("checkedAll").asText()).isEqualTo("Y");
		JsonNode users = admin("/admin/menuAuthor/findAllByAuthor.json", Map.of("authrtCd", "ROLE_USER")).at("/data");
		// ROLE_USER can view the new site menu without any flags being set.
		assertThat(node(users, "menuId", siteMenu).get("inqAuthrt").asText()).isEqualTo("Y");
		// ROLE_USER has no row for the admin menu, so its flags are null and checkedAll is absent.
		assertThat(node(users, "menuId", adminMenu).get("inqAuthrt").isNull()).isTrue();
		assertThat(node(users, "menuId", adminMenu).has("checkedAll")).isFalse();
		assertThat(node(users, "menuId", "MENU_000000000000001").has("checkedAll")).isFalse();

		// A mixed set: view and file download Y, register, modify and delete N.
		Map<String, Object> flags = Map.of("menuId", adminMenu, "inqAuthrt", "Y", "regAuthrt", "N", "mdfcnAuthrt", "N",
				"delAuthrt", "N", "fileDwnldAuthrt", "Y");
		assertThat(admin("/admin/menuAuthor/updateMenuAuthrtProc.json", Map.of("authrtCd", "ROLE_USER", "menuList", List.of(flags)))
				.at("/status").asText()).isEqualTo("OK");
		users = admin("/admin/menuAuthor/findAllByAuthor.json", Map.of("authrtCd", "ROLE_USER")).at("/data");
		assertThat(node(users, "menuId", adminMenu).get("fileDwnldAuthrt").asText()).isEqualTo("Y");
		assertThat(node(users, "menuId", adminMenu).get("regAuthrt").asText()).isEqualTo("N");
		// Three of the five flags are N, so checkedAll is "N".
		assertThat(node(users, "menuId", adminMenu).get("checkedAll").asText()).isEqualTo("N");

		admin("/admin/menu/deleteProc.json", Map.of("menuId", adminMenu));
		admin("/admin/menu/deleteProc.json", Map.of("menuId", siteMenu));
	}
}
