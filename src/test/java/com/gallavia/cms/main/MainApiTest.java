package com.gallavia.cms.main;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.portal.PortalApiTest;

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
	void newApplicationsAreToastedUntilProcessed() throws Exception {
		String entNm = uniqueId("신청기업");
		perform(multipart("/sys/entDscsnAply/insertProc.file").param("entNm", entNm).param("aplcntNm", "신청자")
				.header("X-Forwarded-For", uniqueId("ip-")), null);

		JsonNode toast = node(admin("/admin/main/findAplyToastsProc.json", null).at("/data"), "entNm", entNm);
		assertThat(toast.at("/aplcntNm").asText()).isEqualTo("신청자");
		assertThat(call("/sys/entDscsnAply/update.json", null, Map.of("entDscsnAplyId", toast.at("/entDscsnAplyId").asText(),
				"prcsStts", "완료")).getStatus()).isEqualTo(200);
		assertThat(node(admin("/admin/main/findAplyToastsProc.json", null).at("/data"), "entNm", entNm)).isNull();
	}

	@Test
	void cacheResetDropsTheCachedMenus() throws Exception {
		String menuNm = uniqueId("캐시메뉴");
		admMenus();
		jdbcTemplate.update("INSERT INTO MENU (MENU_ID, UP_MENU_ID, MENU_NM, MENU_GRD) VALUES (?, 'MENU_000000000000018', ?, 2)",
				menuNm, menuNm);
		try {
			assertThat(node(admMenus(), "menuNm", menuNm)).isNull();
			assertThat(admin("/admin/main/cacheReSet.json", null).at("/status").asText()).isEqualTo("OK");
			assertThat(node(admMenus(), "menuNm", menuNm)).isNotNull();
		} finally {
			jdbcTemplate.update("DELETE FROM MENU WHERE MENU_ID = ?", menuNm);
			admin("/admin/main/cacheReSet.json", null);
		}
	}
}
