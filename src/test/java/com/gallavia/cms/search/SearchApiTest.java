/*
 * Drives the total search endpoint against portal records and board posts made through the
 * PortalApiTest fixtures. Results come back as contentList and boardList, grouped by menu, each
 * entry with its fullMenuNm path, routerUrl, total count and a preview list. The search text is a
 * unique id built into every record, so the counts see only this test's records. The last test
 * checks that menu names stay the same across repeated searches and in the public menu tree.
 */
package com.gallavia.cms.search;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.portal.PortalApiTest;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SearchApiTest extends PortalApiTest {

	/**
	 * Search is called without a token, with the admin menu type chosen in the body.
	 */
	private JsonNode search(Map<String, Object> body) throws Exception {
		return json(call("/sys/search/totalSearch.json", null, body)).at("/data");
	}

	/** A board of the seeded general type; its menu goes under the board management menu. */
	private String board(String bbsNm) throws Exception {
		return admin("/admin/bbsMng/saveProc.json", Map.of("bbsTypeId", "BBS_TYPE_000000000000001", "bbsNm", bbsNm, "cd", "company"))
				.at("/data/bbsMngId").asText();
	}

	/** Posts on the board as the admin; returns the post's id. */
	private String post(String board, String title, String content) throws Exception {
		return json(perform(multipart("/sys/bbsCn/saveBbsCn.file").file(jsonPart("bbsCn",
				Map.of("bbsMngId", board, "bbsNm", title, "bbsCn", content))), adminToken())).at("/data/bbsId").asText();
	}

	@Test
	void portalRecordsAreFoundUnderTheirContentMenus() throws Exception {
		// Every record below carries this text, so the search finds only them.
		String text = uniqueId("검색어");
		newCompany(company(text + "가", uniqueId("brno")));
		String entId = newCompany(company(text + "나", uniqueId("brno")));
		String ivstDscsnId = newConsultation(entId, "투자상담", "1");
		newReviewMatter(ivstDscsnId, "1", "접수");
		// A public application sent without a token; its own X-Forwarded-For value keeps it clear
		// of the per-IP limit.
		assertThat(perform(multipart("/sys/entDscsnAply/insertProc.file").param("entNm", text + "다").param("aplcntNm", "신청자")
				.header("X-Forwarded-For", uniqueId("ip-")), null).getStatus()).isEqualTo(200);

		// typePreCnt 1 caps each menu's preview list at one record.
		JsonNode found = search(Map.of("searchText", text, "menuType", "adm", "typePreCnt", 1));
		assertThat(found.at("/contentCount").asInt()).isEqualTo(5);
		assertThat(found.at("/pageCount").asInt()).isEqualTo(5);
		JsonNode ent = node(found.at("/contentList"), "fullMenuNm", "컨텐츠 관리 > 등록기업정보");
		assertThat(ent.at("/routerUrl").asText()).isEqualTo("/adm/entInfo");
		// Two companies match, but only one preview is returned because of typePreCnt.
		assertThat(ent.at("/totalListCount").asInt()).isEqualTo(2);
		assertThat(ent.at("/previewList")).hasSize(1);
		assertThat(ent.at("/previewList/0/title").asText()).isEqualTo("[기업명: " + text + "나] [대표자: 대표자]");
		// pageId is the id of the record a preview points to.
		assertThat(ent.at("/previewList/0/pageId").asText()).isEqualTo(entId);
		assertThat(ent.at("/previewList/0/regDt").asText()).isEqualTo(LocalDate.now().toString());
		JsonNode ivst = node(found, "fullMenuNm", "컨텐츠 관리 > 투자심의정보").at("/previewList/0");
		assertThat(ivst.at("/title").asText()).isEqualTo("[기업명: " + text + "나] - 투자상담");
		assertThat(ivst.at("/content").asText()).isEqualTo("주요내용 투자상담");
		assertThat(ivst.at("/pageId").asText()).isEqualTo(ivstDscsnId);
		assertThat(node(found, "fullMenuNm", "컨텐츠 관리 > 심사후보정보").at("/previewList/0/title").asText())
				.isEqualTo("(인허가)[기업명: " + text + "나] - 투자상담");
		assertThat(node(found, "fullMenuNm", "컨텐츠 관리 > 등록기업심사신청").at("/previewList/0/title").asText())
				.isEqualTo("(접수)[기업명: " + text + "다]");

		// Without typePreCnt both matching companies are previewed.
		JsonNode all = search(Map.of("searchText", text, "menuType", "adm"));
		assertThat(node(all, "fullMenuNm", "컨텐츠 관리 > 등록기업정보").at("/previewList")).hasSize(2);

		String tomorrow = LocalDate.now().plusDays(1).toString();
		// A range of tomorrow only excludes everything made today.
		JsonNode none = search(Map.of("searchText", text, "menuType", "adm", "startDt", tomorrow, "endDt", tomorrow));
		assertThat(none.at("/contentCount").asInt()).isZero();
		assertThat(none.at("/contentList")).isEmpty();
	}

	@Test
	void aPostIsFoundUnderItsBoardMenuWithoutTags() throws Exception {
		String text = uniqueId("글검색");
		String bbsNm = uniqueId("게시판");
		String board = board(bbsNm);
		// The post body holds HTML tags and an entity.
		String bbsId = post(board, "제목 " + text, "<p>본문 &amp; <b>끝</b></p>");

		JsonNode found = search(Map.of("searchText", text, "menuType", "adm"));
		assertThat(found.at("/boardCount").asInt()).isEqualTo(1);
		assertThat(found.at("/pageCount").asInt()).isEqualTo(1);
		JsonNode menu = found.at("/boardList/0");
		// A post is grouped under its board's menu below 게시판 관리.
		assertThat(menu.at("/fullMenuNm").asText()).isEqualTo("게시판 관리 > " + bbsNm);
		assertThat(menu.at("/routerUrl").asText()).contains(board);
		assertThat(menu.at("/previewList/0/pageId").asText()).isEqualTo(bbsId);
		assertThat(menu.at("/previewList/0/title").asText()).isEqualTo("제목 " + text);
		// The preview content has its tags removed and &amp; turned back into &.
		assertThat(menu.at("/previewList/0/content").asText()).isEqualTo("본문 & 끝");
	}

	@Test
	void twoSearchesInARowGiveTheSameFullMenuNames() throws Exception {
		String text = uniqueId("메뉴검색");
		String board = board(uniqueId("게시판"));
		post(board, text, text);
		String middleNm = uniqueId("중메뉴");
		// MENU_000000000000032 is the 게시판 관리 menu; a middle menu goes under it.
		admin("/admin/menu/saveProc.json", Map.of("upMenuId", "MENU_000000000000032", "menuNm", middleNm));
		String middle = node(json(perform(get("/admin/menu/findAll.json"), adminToken())), "nm", middleNm).get("id").asText();
		// A board-type menu under the middle menu, linked to the new board through menuTypeCtgry.
		admin("/admin/menu/saveProc.json", Map.of("upMenuId", middle, "menuNm", "하위게시판", "menuType", "bbs", "menuTypeCtgry", board));

		// The full path joins all three menu names with " > ".
		String fullNm = "게시판 관리 > " + middleNm + " > 하위게시판";
		assertThat(node(search(Map.of("searchText", text, "menuType", "adm")), "fullMenuNm", fullNm)).isNotNull();
		// The same search twice must give the same path, so a name is not changed by being built
		// once already.
		assertThat(node(search(Map.of("searchText", text, "menuType", "adm")), "fullMenuNm", fullNm)).isNotNull();
		JsonNode tree = json(call("/sys/menu/findByMenu.json", null, Map.of("menuType", "adm"))).at("/data/menuList");
		// After the searches the public tree still shows the middle menu's own name.
		assertThat(node(tree, "menuId", middle).get("menuNm").asText()).isEqualTo(middleNm);
		admin("/admin/menu/deleteProc.json", Map.of("menuId", middle));
	}
}
