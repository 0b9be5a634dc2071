/*
 * Checks the admin dashboard endpoint. Without activeTab it returns the three tab codes and
 * company info but no governmentStats. With a tab it returns counts grouped by industry category,
 * by month of application, or by review type and stage. The month's application count is read
 * first as a baseline, because other tests write to the same tables. Then one company,
 * consultation, review matter and application are added, and each figure is checked.
 */
package com.gallavia.portal.main;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.portal.PortalApiTest;

import java.time.YearMonth;
import java.util.Map;

import org.junit.jupiter.api.Test;

class GovernmentMainApiTest extends PortalApiTest {

	private JsonNode main(Map<String, String> params) throws Exception {
		return admin("/government/main/governmentMainProc.json", params).at("/data");
	}

	@Test
	void eachTabShowsItsCounts() throws Exception {
		String month = YearMonth.now().toString();
		int applications = count(main(Map.of("activeTab", "entDscsnAplyTab")).at("/governmentStats"), "month", month);

		// The ksicUpCd value is unique per run, so its category count must be exactly 1.
		String ksicUpCd = "M" + System.nanoTime() % 100000000;
		String entNm = uniqueId("메인기업");
		Map<String, Object> company = company(entNm, uniqueId(""));
		company.put("ksicUpCd", ksicUpCd);
		String stage = uniqueId("단계");
		newReviewMatter(newConsultation(newCompany(company), "메인 상담", "1"), "1", stage);
		// The application is posted without a token, with an X-Forwarded-For header that differs
		// on every run.
		perform(multipart("/sys/entDscsnAply/insertProc.file").param("entNm", entNm).header("X-Forwarded-For", uniqueId("ip-")), null);

		JsonNode none = main(Map.of());
		assertThat(none.at("/codeList").findValuesAsText("cdVl")).containsExactly("categoryTab", "entDscsnAplyTab", "rvwMttrTab");
		// The company created above is expected to be first in companyInfo.
		assertThat(none.at("/companyInfo/0/entNm").asText()).isEqualTo(entNm);
		assertThat(none.has("governmentStats")).isFalse();

		assertThat(count(main(Map.of("activeTab", "categoryTab")).at("/governmentStats"), "cateId", "ksicUpCd", "cateValue", ksicUpCd))
				.isEqualTo(1);
		assertThat(count(main(Map.of("activeTab", "entDscsnAplyTab")).at("/governmentStats"), "month", month)).isEqualTo(applications + 1);
		assertThat(count(main(Map.of("activeTab", "rvwMttrTab")).at("/governmentStats"), "type", "1", "prgrsCrs", stage)).isEqualTo(1);
	}
}
