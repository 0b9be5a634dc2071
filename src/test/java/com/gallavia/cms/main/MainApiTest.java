/*
 * Checks the admin dashboard and cache reset. After a board post, a popup and two visits are
 * added, adminMainProc lists the newest popup and post first, and the visit counters grow by two.
 * Applications posted publicly appear as toasts until their prcsStts is updated. cacheReSet makes
 * a menu inserted straight into the database visible to the cached adm menu list.
 */
package com.gallavia.cms.main;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.portal.PortalApiTest;

import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class MainApiTest extends PortalApiTest {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	private JsonNode admMenus() throws Exception {
		return json(call("/sys/menu/findByMenu.json", null, Map.of("menuType", "adm"))).at("/data");
	}

	@Test
	void adminMainShowsTheNewestPopupAndPostAndTheVisits() throws Exception {
		// The counters are read first so that only the growth caused here is asserted.
		JsonNode before = admin("/admin/main/adminMainProc.json", null).at("/data");
		String board = admin("/admin/bbsMng/saveProc.json", Map.of("bbsTypeId", "BBS_TYPE_000000000000001", "bbsNm", uniqueId("게시판"),
				"cd", "company")).at("/data/bbsMngId").asText();
		// The post is multipart, with its fields in a JSON part named bbsCn.
		String bbsId = json(perform(multipart("/sys/bbsCn/saveBbsCn.file").file(jsonPart("bbsCn",
				Map.of("bbsMngId", board, "bbsNm", "새 글", "bbsCn", "내용"))), adminToken())).at("/data/bbsId").asText();
		String popupTtl = uniqueId("팝업");
		perform(multipart("/admin/popup/insertProc.file").file(jsonPart("popupVO", Map.of("popupTtl", popupTtl, "pageType", "company"))),
				adminToken());
		// An empty typeId with two authorities counts two visits, so the day, month and total
		// counters each rise by 2.
		call("/sys/cntnStats/saveProc.json", null, Map.of("typeId", "", "mbrAuthList", List.of("ROLE_USER", "ROLE_ADMIN")));

		JsonNode main = admin("/admin/main/adminMainProc.json", null).at("/data");
		assertThat(main.at("/popupMng/0/popupTtl").asText()).isEqualTo(popupTtl);
		assertThat(main.at("/bbsCnNew/0/bbsId").asText()).isEqualTo(bbsId);
		for (String cnt : List.of("cntnDayCnt", "cntnMmCnt", "cntnTotalCnt")) {
			assertThat(main.at("/" + cnt).asInt() - before.at("/" + cnt).asInt()).as(cnt).isEqualTo(2);
		}
		JsonNode months = main.at("/monthCntnStats");
		// The last monthCntnStats entry is the current month, and its cnt matches cntnMmCnt.
		assertThat(months.get(months.size() - 1).at("/month").asText()).isEqualTo(YearMonth.now().toString());
		assertThat(months.get(months.size() - 1).at("/cnt").asInt()).isEqualTo(main.at("/cntnMmCnt").asInt());
	}

	@Test
	void newApplicationsAreToastedUntilProcessed() throws Exception {
		String entNm = uniqueId("신청기업");
		perform(multipart("/sys/entDscsnAply/insertProc.file").param("entNm", entNm).param("aplcntNm", "신청자")
				.header("X-Forwarded-For", uniqueId("ip-")), null);

		// The toast for this application is found by its unique entNm.
		JsonNode toast = node(admin("/admin/main/findAplyToastsProc.json", null).at("/data"), "entNm", entNm);
		assertThat(toast.at("/aplcntNm").asText()).isEqualTo("신청자");
		assertThat(call("/sys/entDscsnAply/update.json", null, Map.of("entDscsnAplyId", toast.at("/entDscsnAplyId").asText(),
				"prcsStts", "완료")).getStatus()).isEqualTo(200);
		// Once prcsStts is updated, the application no longer appears among the toasts.
		assertThat(node(admin("/admin/main/findAplyToastsProc.json", null).at("/data"), "entNm", entNm)).isNull();
	}

	@Test
	void cacheResetDropsTheCachedMenus() throws Exception {
		String menuNm = uniqueId("캐시메뉴");
		// Reading the menus first fills the cache, so a read after the insert that lacks the menu
		// shows it is served from cache.
		admMenus();
		// The row uses menuNm as both id and name, at grade 2 under MENU_000000000000018.
		jdbcTemplate.update("INSERT INTO MENU (MENU_ID, UP_MENU_ID, MENU_NM, MENU_GRD) VALUES (?, 'MENU_000000000000018', ?, 2)",
				menuNm, menuNm);
		try {
			assertThat(node(admMenus(), "menuNm", menuNm)).isNull();
			assertThat(admin("/admin/main/cacheReSet.json", null).at("/status").asText()).isEqualTo("OK");
			assertThat(node(admMenus(), "menuNm", menuNm)).isNotNull();
		} finally {
			// The row is deleted and the cache reset again; otherwise the cached list would keep
			// showing the deleted menu to later tests.
			jdbcTemplate.update("DELETE FROM MENU WHERE MENU_ID = ?", menuNm);
			admin("/admin/main/cacheReSet.json", null);
		}
	}
}
