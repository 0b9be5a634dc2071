/*
 * Checks the access-control API end to end. A deny rule blocks requests under its path, shows up
 * in lookups, and stops blocking once switched to permit. It is removed in a finally block, so it
 * does not outlive the test.
 */
package com.gallavia.cms.accesCtrl;

import static org.assertj.core.api.Assertions.assertThat;

import com.gallavia.support.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class AccesCtrlApiTest extends ApiTest {

	/**
	 * Asks the API, with no token, whether path is allowed, and reads the boolean in data.
	 */
	private boolean accessCheck(String path) throws Exception {
		return json(call("/sys/accesCtrl/accessCheck.json", null, Map.of("path", path))).at("/data").asBoolean();
	}

	@Test
	void denyRuleBlocksItsPathUntilDeleted() throws Exception {
		// A unique path keeps the rule from matching the requests of other tests.
		String path = "/sys/" + uniqueId("deny");
		int id = admin("/admin/accesCtrl/saveProc.json", Map.of("cntrlType", "deny", "cntrlIp", "127.0.0.1", "cntrlCrs", path + "/**"))
				.at("/data/acsCntrlId").asInt();
		try {
			assertThat(id).isPositive();
			assertThat(call(path + "/page.json", null, Map.of()).getStatus()).isEqualTo(403);
			assertThat(accessCheck(path + "/page")).isFalse();
			assertThat(accessCheck("/sys/other")).isTrue();

			assertThat(admin("/admin/accesCtrl/findByAcces.json", Map.of("acsCntrlId", id)).at("/data/accesCtrl/cntrlTypeNm").asText())
					.isEqualTo("차단");
			assertThat(admin("/admin/accesCtrl/findAll.json", Map.of("searchType", "cntrlCrs", "searchText", path))
					.at("/data/pagination/totalRecordCount").asInt()).isEqualTo(1);

			// Switching the type to permit has to lift the block without recreating the rule.
			admin("/admin/accesCtrl/updateProc.json", Map.of("acsCntrlId", id, "cntrlType", "permit"));
			assertThat(accessCheck(path + "/page")).isTrue();
			assertThat(call(path + "/page.json", null, Map.of()).getStatus()).isNotEqualTo(403);
		} finally {
			admin("/admin/accesCtrl/deleteProc.json", Map.of("acsCntrlId", id, "useYn", "N"));
		}
		// Expects /adm/main to be refused even after the test's own rule is gone.
		assertThat(accessCheck("/adm/main")).isFalse();
	}
}
