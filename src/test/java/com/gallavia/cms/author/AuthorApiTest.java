/*
 * Takes one authority code through creation, duplicate refusal, search, rename, lookup and
 * deletion, and checks the system code list after these changes.
 */
package com.gallavia.cms.author;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.support.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class AuthorApiTest extends ApiTest {

	@Test
	void roleLifecycle() throws Exception {
		// The code is made unique and upper case after the ROLE_ prefix, so reruns do not hit the
		// duplicate check.
		String code = "ROLE_" + uniqueId("T").toUpperCase();
		assertThat(admin("/admin/auth/saveProc.json", Map.of("authrtCd", code, "authrtNm", "테스트권한")).at("/status").asText())
				.isEqualTo("OK");
		assertThat(admin("/admin/auth/saveProc.json", Map.of("authrtCd", code, "authrtNm", "중복권한")).at("/message").asText())
				.isEqualTo("이미 존재하는 권한코드입니다.");

		JsonNode list = admin("/admin/auth/findAll.json", Map.of("searchType", "authrtCd", "searchText", code));
		assertThat(list.at("/data/list/0/authrtNm").asText()).isEqualTo("테스트권한");
		assertThat(list.at("/data/list/0/rgtrNm").asText()).isNotEmpty();

		String renamed = code + "_R";
		assertThat(admin("/admin/auth/updateProc.json", Map.of("originAuthrtCd", code, "authrtCd", renamed, "authrtNm", "변경권한"))
				.at("/status").asText()).isEqualTo("OK");
		// Renaming onto an existing code such as ROLE_ADMIN is refused with the same duplicate
		// message that saving gives.
		assertThat(admin("/admin/auth/updateProc.json", Map.of("originAuthrtCd", renamed, "authrtCd", "ROLE_ADMIN", "authrtNm", "x"))
				.at("/message").asText()).isEqualTo("이미 존재하는 권한코드입니다.");
		assertThat(admin("/admin/auth/findByAuthrt.json", Map.of("authrtCd", renamed)).at("/data/authrt/authrtNm").asText())
				.isEqualTo("변경권한");
		assertThat(systemCodes()).contains(renamed);

		// Deletion is a useYn N flag; afterwards the code must leave the system list while the
		// seeded roles remain.
		assertThat(admin("/admin/auth/deleteProc.json", Map.of("authrtCd", renamed, "useYn", "N")).at("/status").asText())
				.isEqualTo("OK");
		assertThat(systemCodes()).doesNotContain(renamed).contains("ROLE_ADMIN", "ROLE_USER");
	}

	/**
	 * Returns the authrtCd values as one printed list string, so contains and doesNotContain match
	 * substrings of that string.
	 */
	private String systemCodes() throws Exception {
		return admin("/admin/auth/findAllSystem.json", null).at("/data").findValuesAsText("authrtCd").toString();
	}
}
