/*
 * Drives the company consultation application: the public form posts it without a token from a
 * client IP given in X-Forwarded-For. The tests check that one UMS row is written per application
 * and how the application is listed, shown and handed to a member. A member sees an application in
 * their list only once it is put in their charge through the update endpoint. The same IP gets
 * three applications through and the fourth within the hour is refused with status 429.
 */
package com.gallavia.portal.entDscsnAply;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.portal.PortalApiTest;
import com.gallavia.ums.dao.UmsDAO;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;

class EntDscsnAplyApiTest extends PortalApiTest {

	@Autowired
	private UmsDAO umsDAO;

	/** An application from the given client IP, without a token, as the public form sends it. */
	private MockHttpServletResponse apply(String ip, String entNm) throws Exception {
		// The form sends one file and the applicant fields as form parameters; the IP header
		// stands in for the client address.
		return perform(multipart("/sys/entDscsnAply/insertProc.file").file(upload("사업계획서.txt"))
				.param("entNm", entNm).param("aplcntNm", "신청자").param("telno", "02-123-4567")
				.param("eml", "aply@test.com").param("aplyCn", "투자 상담을 신청합니다.")
				.header("X-Forwarded-For", ip), null);
	}

	private JsonNode list(String token, String entNm) throws Exception {
		return json(call("/government/entDscsnAply/listProc.json", token, Map.of("searchType", "entNm", "searchText", entNm, "recordSize", "10")));
	}

	@Test
	void applicationSendsUmsAndIsListedDetailedAndProcessed() throws Exception {
		adminToken();
		// UMS rows are counted before applying so that exactly one new row can be checked.
		int umsRows = umsDAO.findAll().size();
		String entNm = uniqueId("신청기업");

		assertThat(apply(uniqueId("ip-"), entNm).getStatus()).isEqualTo(200);
		assertThat(umsDAO.findAll()).hasSize(umsRows + 1);

		JsonNode list = admin("/government/entDscsnAply/listProc.json", Map.of("searchText", entNm, "recordSize", "10")).at("/data");
		assertThat(list.at("/pagination/totalRecordCount").asInt()).isEqualTo(1);
		String id = list.at("/list/0/entDscsnAplyId").asText();
		// Application ids carry the ENT_DSCSN_APLY_ prefix.
		assertThat(id).startsWith("ENT_DSCSN_APLY_");

		JsonNode detail = json(call("/sys/entDscsnAply/detailProc.json", null, Map.of("entDscsnAplyId", id))).at("/data");
		assertThat(detail.at("/aplcntNm").asText()).isEqualTo("신청자");
		// A new application starts in the 접수 state.
		assertThat(detail.at("/prcsStts").asText()).isEqualTo("접수");
		assertThat(detail.at("/fileList/0/fileNm").asText()).isEqualTo("사업계획서");
		JsonNode missing = json(call("/sys/entDscsnAply/detailProc.json", null, Map.of("entDscsnAplyId", "ENT_DSCSN_APLY_MISSING")));
		assertThat(missing.at("/status").asText()).isEqualTo("OK");
		// An unknown id gives status OK with null data, not an error.
		assertThat(missing.at("/data").isNull()).isTrue();

		// A member sees only the applications put in their charge
		String lgnId = signUp("ROLE_USER");
		String token = login(lgnId, PASSWORD);
		// The new member has nothing in their charge yet, so their list is empty.
		assertThat(list(token, entNm).at("/data/pagination/totalRecordCount").asInt()).isZero();
		// The update is called without a token; it puts the member in charge and marks the
		// application 완료.
		assertThat(json(call("/sys/entDscsnAply/update.json", null, Map.of("entDscsnAplyId", id, "actnPic", mbrIdOf(lgnId),
				"actnDt", "2024-05-03", "prcsStts", "완료"))).at("/status").asText()).isEqualTo("OK");
		JsonNode mine = list(token, entNm).at("/data");
		// Now in the member's charge, the application shows up in their list.
		assertThat(mine.at("/pagination/totalRecordCount").asInt()).isEqualTo(1);
		assertThat(mine.at("/list/0/mbrNm").asText()).isEqualTo("회원" + lgnId);
		assertThat(mine.at("/list/0/prcsStts").asText()).isEqualTo("완료");
		assertThat(mine.at("/list/0/aplyCn").asText()).isEqualTo("투자 상담을 신청합니다.");

		// Unlike the detail call, an update of an unknown id gives HTTP 400.
		assertThat(call("/sys/entDscsnAply/update.json", null, Map.of("entDscsnAplyId", "ENT_DSCSN_APLY_MISSING", "prcsStts", "완료"))
				.getStatus()).isEqualTo(400);
	}

	@Test
	void fourthApplicationFromOneIpWithinAnHourIsRefused() throws Exception {
		adminToken();
		// A fresh IP, so no earlier applications count against the limit.
		String ip = uniqueId("ip-");
		for (int i = 0; i < 3; i++) {
			assertThat(apply(ip, uniqueId("기업")).getStatus()).isEqualTo(200);
		}
		MockHttpServletResponse refused = apply(ip, uniqueId("기업"));
		assertThat(refused.getStatus()).isEqualTo(429);
		// The refusal message ends with the retry time as yyyy-MM-dd HH:mm:ss and 후에 재시도하세요.
		assertThat(json(refused).at("/message").asText()).matches(".*\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2} 후에 재시도하세요.");
	}
}
