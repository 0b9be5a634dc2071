/*
 * Drives the comment endpoints as a logged-in user. saveProc adds root comments, or replies when
 * upCmntId is given, and findCmntList returns them with replies nested under children. updateProc
 * and deleteProc then edit and remove comments. The list helper reads cmntList for one bbsId, and
 * that id is fresh, so only this test's comments appear.
 */
package com.gallavia.cms.bbs;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.support.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class CmntApiTest extends ApiTest {

	private JsonNode list(String bbsId) throws Exception {
		// The list is fetched without a token, so reading comments needs no login.
		return json(call("/sys/cmnt/findCmntList.json", null, Map.of("bbsId", bbsId))).at("/data/cmntList");
	}

	@Test
	void repliesFormATreeUnderTheirComment() throws Exception {
		String token = login(signUp("ROLE_USER"), PASSWORD);
		String bbsId = uniqueId("BBS_");
		JsonNode saved = json(call("/sys/cmnt/saveProc.json", token, Map.of("bbsId", bbsId, "cmntCn", "첫 댓글")));
		assertThat(saved.at("/data/result").asInt()).isEqualTo(1);
		// The save response only carries a result count, so the root's cmntId is read from the
		// first list entry.
		int rootId = list(bbsId).at("/0/cmntId").asInt();

		call("/sys/cmnt/saveProc.json", token, Map.of("bbsId", bbsId, "upCmntId", rootId, "cmntCn", "답글"));
		call("/sys/cmnt/saveProc.json", token, Map.of("bbsId", bbsId, "cmntCn", "둘째 댓글"));
		JsonNode tree = list(bbsId);
		// Only two top-level entries exist because the reply sits under the first one; the second
		// root gets cmntSn 2.
		assertThat(tree.size()).isEqualTo(2);
		assertThat(tree.at("/0/rgtrNm").asText()).startsWith("회원");
		assertThat(tree.at("/1/cmntSn").asInt()).isEqualTo(2);
		JsonNode reply = tree.at("/0/children/0");
		assertThat(reply.at("/cmntCn").asText()).isEqualTo("답글");
		// A reply has grade 1 and numbers its cmntSn from 1 within its parent, separately from the
		// roots.
		assertThat(reply.at("/cmntGrd").asInt()).isEqualTo(1);
		assertThat(reply.at("/cmntSn").asInt()).isEqualTo(1);

		call("/sys/cmnt/updateProc.json", token, Map.of("cmntId", reply.at("/cmntId").asInt(), "cmntCn", "고친 답글"));
		assertThat(list(bbsId).at("/0/children/0/cmntCn").asText()).isEqualTo("고친 답글");

		assertThat(json(call("/sys/cmnt/deleteProc.json", token, Map.of("cmntId", rootId))).at("/data").asInt()).isEqualTo(1);
		// findValuesAsText walks the whole tree: the deleted root's text is gone, but its reply's
		// text is still listed, ahead of the second root.
		assertThat(list(bbsId).findValuesAsText("cmntCn")).containsExactly("고친 답글", "둘째 댓글");
	}

	@Test
	void savingWithoutLoginIsRefused() throws Exception {
		// No token is sent; only the refusal message in the body is checked, not the HTTP status.
		JsonNode res = json(call("/sys/cmnt/saveProc.json", null, Map.of("bbsId", uniqueId("BBS_"), "cmntCn", "익명")));
		assertThat(res.at("/message").asText()).isEqualTo("로그인 후 이용 가능합니다.");
	}
}
