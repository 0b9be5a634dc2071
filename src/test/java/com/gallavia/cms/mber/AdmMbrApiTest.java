/*
 * Admin-side member management. detailProc returns a member without the password, and updateProc
 * replaces the name and the role list. deleteProc ends login, and searchIdProc finds a login id by
 * name and email. Two reset endpoints set the password to the configured password.reset value.
 */
package com.gallavia.cms.mber;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.gallavia.support.ApiTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

class AdmMbrApiTest extends ApiTest {

	/**
	 * Read from the password.reset property; tests log in with it after each reset.
	 */
	@Value("${password.reset}")
	private String resetPassword;

	@Test
	void updateReplacesRolesAndDeleteEndsLogin() throws Exception {
		String lgnId = signUp("ROLE_ADMIN");
		String mbrId = mbrIdOf(lgnId);

		JsonNode detail = admin("/mbr/detailProc.json", Map.of("mbrId", mbrId)).at("/data");
		assertThat(detail.at("/authorList/0/authrtCd").asText()).isEqualTo("ROLE_ADMIN");
		assertThat(detail.at("/mblTelno").asText()).isEqualTo(MOBILE);
		// pswd is sent as JSON null in the detail.
		assertThat(detail.at("/pswd").isNull()).isTrue();

		((ObjectNode) detail).put("mbrNm", "수정회원");
		((ObjectNode) detail).set("authorList", objectMapper.valueToTree(List.of(Map.of("authrtCd", "ROLE_USER"))));
		// The detail response is edited and posted back whole, so untouched fields such as
		// mblTelno go back as they were read.
		assertThat(admin("/mbr/updateProc.json", detail).at("/status").asText()).isEqualTo("OK");

		JsonNode updated = admin("/mbr/detailProc.json", Map.of("mbrId", mbrId)).at("/data");
		assertThat(updated.at("/mbrNm").asText()).isEqualTo("수정회원");
		// Only one role remains, so the update replaces the roles rather than adding to them.
		assertThat(updated.at("/authorList").size()).isEqualTo(1);
		assertThat(updated.at("/authorList/0/authrtCd").asText()).isEqualTo("ROLE_USER");
		assertThat(updated.at("/mblTelno").asText()).isEqualTo(MOBILE);
		// The password survives the update, so login with PASSWORD still works.
		assertThat(login(lgnId, PASSWORD)).isNotBlank();

		assertThat(admin("/mbr/deleteProc.json", Map.of("mbrId", mbrId)).at("/status").asText()).isEqualTo("OK");
		// After deleteProc, the same credentials are rejected with 401.
		assertThat(call("/mbr/loginProc.json", null, Map.of("lgnId", lgnId, "pswd", PASSWORD)).getStatus()).isEqualTo(401);
	}

	@Test
	void idSearchAndPasswordResets() throws Exception {
		String lgnId = signUp("ROLE_USER");
		String mbrId = mbrIdOf(lgnId);
		String mbrNm = "회원" + lgnId;
		// These match the name and email that the id search is expected to resolve to lgnId.
		String eml = lgnId + "@test.com";

		assertThat(admin("/mbr/searchIdProc.json", Map.of("mbrNm", mbrNm, "eml", eml)).at("/data").asText()).isEqualTo(lgnId);
		// A name with a different email is refused with INTERNAL_SERVER_ERROR in the body.
		assertThat(admin("/mbr/searchIdProc.json", Map.of("mbrNm", mbrNm, "eml", "other@test.com")).at("/status").asText())
				.isEqualTo("INTERNAL_SERVER_ERROR");

		assertThat(admin("/mbr/pswdResetProc.json", Map.of("mbrId", mbrId)).at("/status").asText()).isEqualTo("OK");
		assertThat(login(lgnId, resetPassword)).isNotBlank();

		// PASSWORD is restored first, so the later reset login proves resetPswdProc changed it and
		// not the earlier reset.
		admin("/mbr/updateProc.json", Map.of("mbrId", mbrId, "useYn", "Y", "pswd", PASSWORD,
				"authorList", List.of(Map.of("authrtCd", "ROLE_USER"))));
		// The reset by lgnId, name and email reports 1 row.
		assertThat(admin("/mbr/resetPswdProc.json", Map.of("lgnId", lgnId, "mbrNm", mbrNm, "eml", eml)).at("/data").asInt())
				.isEqualTo(1);
		assertThat(login(lgnId, resetPassword)).isNotBlank();
	}
}
