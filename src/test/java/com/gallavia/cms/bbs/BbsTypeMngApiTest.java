/*
 * Exercises the admin board-type endpoints over HTTP. Rows go in through insertBbsTypeMng and are
 * read back through findAll, and the ids helper collects the returned ids. The first test checks
 * the generated id format and how the bbsType and expsrYn filters narrow the list. The second
 * fires four inserts at once and expects four distinct ids.
 */
package com.gallavia.cms.bbs;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.support.ApiTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BbsTypeMngApiTest extends ApiTest {

	/**
	 * Posts the filter map to findAll and collects each row's bbsTypeId from data.list in response
	 * order, which lets callers assert order with containsExactly.
	 */
	private List<String> ids(Map<String, String> filter) throws Exception {
		List<String> ids = new ArrayList<>();
		admin("/admin/bbsTypeMng/findAll.json", filter).at("/data/list").forEach(t -> ids.add(t.at("/bbsTypeId").asText()));
		return ids;
	}

	@Test
	void aTypeRowGivesEveryPageOfItsGroup() throws Exception {
		String group = uniqueId("type");
		JsonNode list = admin("/admin/bbsTypeMng/insertBbsTypeMng.json", Map.of("bbsTypeKornNm", "시험게시판 목록",
				"bbsTypeEngNm", "TestList", "bbsType", group, "pageCrs", "/cmmn/test/change/list", "expsrYn", "Y"));
		JsonNode view = admin("/admin/bbsTypeMng/insertBbsTypeMng.json", Map.of("bbsTypeKornNm", "시험게시판 상세",
				"bbsTypeEngNm", "TestView", "bbsType", group, "pageCrs", "/cmmn/test/change/view", "expsrYn", "N"));
		String listId = list.at("/data/bbsTypeMngId").asText();
		String viewId = view.at("/data/bbsTypeMngId").asText();
		// Generated ids are the BBS_TYPE_ prefix followed by exactly fifteen digits.
		assertThat(listId).matches("BBS_TYPE_\\d{15}");

		// With bbsType given, the view row comes back even though it was saved with expsrYn N, so
		// every page of a group is returned, list row first.
		assertThat(ids(Map.of("bbsType", group, "expsrYn", "Y"))).containsExactly(listId, viewId);
		// Without bbsType, expsrYn Y drops the view row and keeps the existing
		// BBS_TYPE_000000000000001.
		assertThat(ids(Map.of("expsrYn", "Y"))).contains(listId, "BBS_TYPE_000000000000001").doesNotContain(viewId);
		// An empty filter returns rows of every exposure, including BBS_TYPE_000000000000002.
		assertThat(ids(Map.of())).contains(listId, viewId, "BBS_TYPE_000000000000002");
	}

	@Test
	void typesAddedAtOnceEachGetTheirOwnId() throws Exception {
		adminToken();
		String group = uniqueId("type");
		// The results land in a Set, so a repeated id would shrink it below four.
		Set<String> typeIds = fourAtOnce(() -> admin("/admin/bbsTypeMng/insertBbsTypeMng.json", Map.of("bbsTypeKornNm", "동시",
				"bbsTypeEngNm", "Same", "bbsType", group, "pageCrs", "/cmmn/same/change/list", "expsrYn", "Y")).at("/data/bbsTypeMngId").asText());
		// An insert whose response lacked data.bbsTypeMngId would read as the empty string through
		// asText on the missing node, so that value is ruled out.
		assertThat(typeIds).hasSize(4).doesNotContain("");
		assertThat(ids(Map.of("bbsType", group))).hasSize(4);
	}
}
