/*
 * Follows one board through creation, lookup, updates and deletion. It checks that the routes and
 * the admin menu entry derived from the board track its type, its site code and its removal.
 * routes collects the page routes whose content name ends with the board id, along with their
 * roles. menu finds the board's entry in the admin menu tree.
 */
package com.gallavia.cms.bbs;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.gallavia.support.ApiTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BbsMngApiTest extends ApiTest {

	/** The board's menu in the admin menu tree, or null. */
	private JsonNode menu(String bbsMngId) throws Exception {
		// findParents returns each node, at any depth, that has a menuTypeCtgry field; the board's
		// entry is the one whose value equals the board id.
		for (JsonNode menu : json(call("/sys/menu/findByMenu.json", null, Map.of("menuType", "adm"))).findParents("menuTypeCtgry")) {
			if (menu.at("/menuTypeCtgry").asText().equals(bbsMngId)) return menu;
		}
		return null;
	}

	/** The board's routes: page path and the roles of its menu. */
	private List<String> routes(String bbsMngId) throws Exception {
		List<String> routes = new ArrayList<>();
		for (JsonNode route : json(call("/sys/contsType/findByContsAuthrtSys.json", null, Map.of())).at("/data")) {
			if (route.at("/contsEngNm").asText().endsWith("_" + bbsMngId)) {
				// Each route is rendered as its path followed by the printed list of role codes,
				// such as /company/bbs/ID/list [ROLE_ADMIN].
				routes.add(route.at("/pageCrs").asText() + " " + route.at("/authrtList").findValuesAsText("authrtCd"));
			}
		}
		return routes;
	}

	private JsonNode find(String bbsNm) throws Exception {
		// Searches by board name with ten rows a page; the unique name puts the board at row 0.
		return admin("/admin/bbsMng/findAll.json", Map.of("searchType", "bbsNm", "searchText", bbsNm, "recordSize", "10")).at("/data");
	}

	@Test
	void aBoardGetsRoutesAndAMenuThatFollowItsTypeSiteAndDeletion() throws Exception {
		String bbsNm = uniqueId("게시판");
		// A board of the general type on the company site, with two allowed extensions and a size
		// limit of 10.
		String id = admin("/admin/bbsMng/saveProc.json", Map.of("bbsTypeId", "BBS_TYPE_000000000000001", "bbsNm", bbsNm,
				"artclCnt", 5, "fileExtnNmList", List.of("jpg", "png"), "fileSzLmt", 10, "cd", "company")).at("/data/bbsMngId").asText();
		String path = "/company/bbs/" + id;
		// A general board gets list, view and write routes under /company/bbs/ID, each for
		// ROLE_ADMIN, plus a menu entry named after the board that opens its list.
		assertThat(routes(id)).containsExactly(path + "/list [ROLE_ADMIN]", path + "/view [ROLE_ADMIN]", path + "/write [ROLE_ADMIN]");
		assertThat(menu(id).at("/menuNm").asText()).isEqualTo(bbsNm);
		assertThat(menu(id).at("/routerUrl").asText()).isEqualTo(path + "/list");

		JsonNode row = find(bbsNm).at("/list/0");
		assertThat(row.at("/bbsTypeNm").asText()).isEqualTo("일반게시판");
		assertThat(row.at("/bbsCnCnt").asInt()).isZero();
		assertThat(admin("/admin/bbsMng/findAllByMenuMng.json", null).at("/data").findValuesAsText("bbsMngId")).contains(id);

		JsonNode found = admin("/admin/bbsMng/findByBbsMng.json", Map.of("bbsMngId", id)).at("/data");
		ObjectNode bbsMng = (ObjectNode) found.at("/bbsMng");
		assertThat(bbsMng.at("/fileSzLmt").asInt()).isEqualTo(10);
		assertThat(bbsMng.at("/fileExtnNmList").toString()).isEqualTo("[\"jpg\",\"png\"]");
		// The type list offered for editing includes the types ending in 001 and 004 but not the
		// one ending in 002.
		assertThat(found.at("/bbsTypeList").findValuesAsText("bbsTypeId"))
				.contains("BBS_TYPE_000000000000001", "BBS_TYPE_000000000000004").doesNotContain("BBS_TYPE_000000000000002");
		assertThat(found.at("/pageTypeList").findValuesAsText("cd")).containsExactly("company", "government");

		// a type change whose board update then fails leaves the routes as they were
		bbsMng.put("bbsTypeId", "BBS_TYPE_000000000000004").put("bbsNm", "긴".repeat(101));
		// A 101-character name makes the update fail with 500 even though the type changed too;
		// the checks that follow expect the old routes.
		assertThat(call("/admin/bbsMng/updateProc.json", adminToken(), bbsMng).getStatus()).isEqualTo(500);
		// Restores the type and the name so that the next update succeeds.
		bbsMng.put("bbsTypeId", "BBS_TYPE_000000000000001").put("bbsNm", bbsNm);
		admin("/admin/bbsMng/updateProc.json", bbsMng);
		assertThat(routes(id)).hasSize(3).allMatch(route -> route.startsWith(path + "/"));

		bbsMng.put("bbsTypeId", "BBS_TYPE_000000000000004");
		assertThat(admin("/admin/bbsMng/updateProc.json", bbsMng).at("/status").asText()).isEqualTo("OK");
		// The type ending in 004 moves the routes from bbs to qna under the same site and id.
		assertThat(routes(id)).hasSize(3).first().asString().startsWith("/company/qna/" + id + "/list");
		bbsMng.put("cd", "government");
		admin("/admin/bbsMng/updateProc.json", bbsMng);
		// Changing cd moves the routes to the government site, and the file size limit survives
		// both updates.
		assertThat(routes(id)).hasSize(3).allMatch(route -> route.startsWith("/government/qna/" + id + "/"));
		assertThat(admin("/admin/bbsMng/findByBbsMng.json", Map.of("bbsMngId", id)).at("/data/bbsMng/fileSzLmt").asInt()).isEqualTo(10);

		// Deleting the board removes it from search results, removes its routes and removes its
		// menu entry.
		assertThat(admin("/admin/bbsMng/deleteProc.json", Map.of("bbsMngId", id)).at("/status").asText()).isEqualTo("OK");
		assertThat(find(bbsNm).at("/pagination/totalRecordCount").asInt()).isZero();
		assertThat(routes(id)).isEmpty();
		assertThat(menu(id)).isNull();
	}
}
