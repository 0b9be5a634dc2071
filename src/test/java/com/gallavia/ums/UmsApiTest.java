/*
 * Checks that /ums/saveUmsInfo.json, posted by the admin with an empty body, stores a message. It
 * goes to the mobile number of member MBR_000000000000001, with the title "온라인 상담 신규 접수" and a
 * registration time.
 */
package com.gallavia.ums;

import static org.assertj.core.api.Assertions.assertThat;

import com.gallavia.support.ApiTest;
import com.gallavia.ums.dao.UmsDAO;
import com.gallavia.ums.vo.UmsVO;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class UmsApiTest extends ApiTest {

	@Autowired
	private UmsDAO umsDAO;

	@Test
	void messageGoesToTheFirstMembersMobileNumber() throws Exception {
		String token = adminToken();
		// The expected number is read through the member detail endpoint, so it matches whatever
		// the database holds.
		String mobile = admin("/mbr/detailProc.json", Map.of("mbrId", "MBR_000000000000001")).at("/data/mblTelno").asText();

		assertThat(json(call("/ums/saveUmsInfo.json", token, null)).at("/data/status").asInt()).isEqualTo(1);

		// This relies on findAll listing the newest message first.
		UmsVO newest = umsDAO.findAll().get(0);
		assertThat(newest.getPhoneNum()).isEqualTo(mobile).isNotBlank();
		assertThat(newest.getTitle()).isEqualTo("온라인 상담 신규 접수");
		assertThat(newest.getRegDttm()).isNotBlank();
	}
}
