/*
 * Works the common-code admin endpoints as a tree. Codes saved with upCd become children,
 * updateProc renames by originCd, updateListProc rewrites parent and order from a posted
 * hierarchy, and deleteProc removes codes. The status helper reduces a call to its status text.
 * The second test covers refusals: reusing the existing code lgnHstry on save or rename, and
 * deleting or fetching a code that is gone.
 */
package com.gallavia.cms.codeManage;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.support.ApiTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CodeManageApiTest extends ApiTest {

	private String status(String url, Object body) throws Exception {
		return admin(url, body).at("/status").asText();
	}

	@Test
	void codeTreeRenameAndMove() throws Exception {
		String root = uniqueId("cd");
		String child = root + "_c";
		String other = root + "_o";
		assertThat(status("/admin/code/saveProc.json", Map.of("cd", root, "cdNm", "그룹"))).isEqualTo("OK");
		assertThat(status("/admin/code/saveProc.json", Map.of("cd", child, "upCd", root, "cdNm", "자식", "cdVl", "v"))).isEqualTo("OK");
		assertThat(status("/admin/code/saveProc.json", Map.of("cd", other, "cdNm", "다른그룹"))).isEqualTo("OK");

		JsonNode code = admin("/admin/code/findByCd.json", Map.of("cd", child)).at("/data/code");
		// A direct child of a root has cdGrd 1 and, as the first child, cdSn 1; the lookup also
		// joins in the parent's cdNm.
		assertThat(code.at("/cdGrd").asInt()).isEqualTo(1);
		assertThat(code.at("/cdSn").asInt()).isEqualTo(1);
		assertThat(code.at("/upCdNm").asText()).isEqualTo("그룹");
		// findAll is a GET whose hierachyList nests each code's children under childList.
		JsonNode tree = json(perform(get("/admin/code/findAll.json"), adminToken())).at("/data/hierachyList");
		assertThat(node(tree, "id", root).at("/childList/0/id").asText()).isEqualTo(child);

		String renamed = root + "_r";
		assertThat(status("/admin/code/updateProc.json", Map.of("originCd", root, "cd", renamed, "cdNm", "변경"))).isEqualTo("OK");
		JsonNode system = admin("/admin/code/findByCdSystem.json", Map.of("cd", renamed)).at("/data/code");
		assertThat(system.at("/cdNm").asText()).isEqualTo("변경");
		// After the rename, the child is listed under the new code, so children follow their
		// parent's new cd.
		assertThat(system.at("/childCdList/0/cd").asText()).isEqualTo(child);

		// List position sets the order: other, at index 1 under renamed, gets upCd renamed, cdGrd
		// 1 and cdSn 2.
		List<Map<String, Object>> moved = List.of(Map.of("id", renamed, "childList", List.of(Map.of("id", child), Map.of("id", other))));
		assertThat(status("/admin/code/updateListProc.json", moved)).isEqualTo("OK");
		code = admin("/admin/code/findByCd.json", Map.of("cd", other)).at("/data/code");
		assertThat(code.at("/upCd").asText()).isEqualTo(renamed);
		assertThat(code.at("/cdGrd").asInt()).isEqualTo(1);
		assertThat(code.at("/cdSn").asInt()).isEqualTo(2);

		for (String cd : List.of(child, other, renamed)) {
			assertThat(status("/admin/code/deleteProc.json", Map.of("cd", cd))).isEqualTo("OK");
		}
		// The response carries data.code as an explicit JSON null; a missing node would fail
		// isNull.
		assertThat(admin("/admin/code/findByCd.json", Map.of("cd", renamed)).at("/data/code").isNull()).isTrue();
	}

	@Test
	void duplicateAndMissingCodesAreRefused() throws Exception {
		// lgnHstry is a code that already exists, so saving it again is refused with a message.
		JsonNode duplicate = admin("/admin/code/saveProc.json", Map.of("cd", "lgnHstry", "cdNm", "중복"));
		assertThat(duplicate.at("/message").asText()).isEqualTo("이미 존재하는 코드입니다.");

		String cd = uniqueId("cd");
		admin("/admin/code/saveProc.json", Map.of("cd", cd, "cdNm", "코드"));
		JsonNode rename = admin("/admin/code/updateProc.json", Map.of("originCd", cd, "cd", "lgnHstry", "cdNm", "x"));
		// A rename onto an existing code is reported in the body with INTERNAL_SERVER_ERROR and
		// the same message.
		assertThat(rename.at("/status").asText()).isEqualTo("INTERNAL_SERVER_ERROR");
		assertThat(rename.at("/message").asText()).isEqualTo("이미 존재하는 코드입니다.");
		assertThat(status("/admin/code/deleteProc.json", Map.of("cd", cd))).isEqualTo("OK");

		// Once the code is gone, deleting it again and fetching it through findByCdSystem both
		// answer HTTP 500, while findByCd answers with null data.
		assertThat(call("/admin/code/deleteProc.json", adminToken(), Map.of("cd", cd)).getStatus()).isEqualTo(500);
		assertThat(call("/admin/code/findByCdSystem.json", adminToken(), Map.of("cd", cd)).getStatus()).isEqualTo(500);
	}
}
