/*
 * Covers member sign-up, login, token refresh, own-account changes and access checks on admin
 * paths, all over HTTP. It also runs the expired refresh-token cleanup directly through
 * RefreshTokenDAO and RefreshScheduler. Login returns an Authorization header and a refresh
 * cookie. The cookie reissues access tokens until logout.
 */
package com.gallavia.cms.mber;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.cms.mber.Schedule.RefreshScheduler;
import com.gallavia.cms.mber.dao.RefreshTokenDAO;
import com.gallavia.cms.mber.vo.RefreshVO;
import com.gallavia.support.ApiTest;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;

class MberApiTest extends ApiTest {

	@Autowired
	private RefreshTokenDAO refreshTokenDAO;

	@Autowired
	private RefreshScheduler refreshScheduler;

	@Test
	void signUpRefusesDuplicateAndInvalidIds() throws Exception {
		String lgnId = signUp("ROLE_USER");

		JsonNode duplicate = json(call("/mbr/joinProc.json", null,
				Map.of("lgnId", lgnId, "mbrNm", "중복회원", "pswd", PASSWORD)));
		// A duplicate lgnId is answered with a message in the body.
		assertThat(duplicate.at("/message").asText()).isEqualTo("이미 존재하는 아이디입니다.");

		// A blank lgnId is rejected with HTTP 400.
		assertThat(call("/mbr/joinProc.json", null, Map.of("lgnId", " ", "mbrNm", "회원", "pswd", PASSWORD)).getStatus())
				.isEqualTo(400);
	}

	@Test
	void signUpsSentAtOnceEachGetTheirOwnMemberId() throws Exception {
		// the member id row exists from here on, so the sign-ups below wait on its lock
		signUp("ROLE_USER");
		Set<String> mbrIds = fourAtOnce(() -> json(call("/mbr/joinProc.json", null,
				Map.of("lgnId", uniqueId("mbr"), "mbrNm", "회원", "pswd", PASSWORD))).at("/data/mbrId").asText());
		// Four distinct, non-blank ids show that the concurrent sign-ups did not share a member
		// id.
		assertThat(mbrIds).hasSize(4).doesNotContain("");
	}

	@Test
	void loginGivesTokensAndHistoryAndRefusesWrongPassword() throws Exception {
		String lgnId = signUp("ROLE_ADMIN");

		MockHttpServletResponse res = call("/mbr/loginProc.json", null, Map.of("lgnId", lgnId, "pswd", PASSWORD));
		assertThat(res.getStatus()).isEqualTo(200);
		assertThat(res.getHeader("Authorization")).isNotBlank();
		// getCookie returns null if no refresh cookie was set, and calling getValue on it then
		// fails the test.
		assertThat(res.getCookie("refresh").getValue()).isNotBlank();

		JsonNode history = admin("/admin/lgnHstry/listProc.json", Map.of("searchType", "lgnId", "searchText", lgnId));
		// The login id is new, so exactly one history row exists, with lgnType 0.
		assertThat(history.at("/data/pagination/totalRecordCount").asInt()).isEqualTo(1);
		assertThat(history.at("/data/list/0/lgnType").asText()).isEqualTo("0");
		// The history response also carries a codeList of two entries.
		assertThat(history.at("/data/codeList").size()).isEqualTo(2);

		MockHttpServletResponse wrong = call("/mbr/loginProc.json", null, Map.of("lgnId", lgnId, "pswd", "wrong-pass"));
		assertThat(wrong.getStatus()).isEqualTo(401);
		// A wrong password gets 401 and a message.
		assertThat(json(wrong).at("/message").asText()).isEqualTo("아이디 혹은 비밀번호를 잘못 입력하셨습니다.");
	}

	@Test
	void refreshCookieReissuesUntilLogout() throws Exception {
		String lgnId = signUp("ROLE_USER");
		Cookie refresh = call("/mbr/loginProc.json", null, Map.of("lgnId", lgnId, "pswd", PASSWORD)).getCookie("refresh");

		// The reissue request carries only the cookie and no access token.
		MockHttpServletResponse reissued = perform(post("/refresh/tokenReissue.json").cookie(refresh), null);
		assertThat(reissued.getStatus()).isEqualTo(200);
		assertThat(reissued.getHeader("Authorization")).isNotBlank();

		assertThat(perform(post("/mbr/logout.json").cookie(refresh), null).getStatus()).isEqualTo(200);

		MockHttpServletResponse afterLogout = perform(post("/refresh/tokenReissue.json").cookie(refresh), null);
		// After logout, the same cookie can no longer reissue and gets HTTP 500.
		assertThat(afterLogout.getStatus()).isEqualTo(500);
	}

	@Test
	void ownAccountShowsDecryptedPhoneAndChangesPassword() throws Exception {
		String lgnId = signUp("ROLE_USER");
		String token = login(lgnId, PASSWORD);
		String mbrId = mbrIdOf(lgnId);

		JsonNode mbr = json(call("/mbr/findByMbr.json", token, Map.of("mbrId", mbrId)));
		// The member's own record returns the mobile number as the plain value given at sign-up.
		assertThat(mbr.at("/data/mblTelno").asText()).isEqualTo(MOBILE);

		MockHttpServletResponse wrong = call("/mbr/updatePassword.json", token, Map.of("pswd", "wrong-pass", "newPswd", "newpass1!"));
		// A wrong current password is refused with a message; the HTTP status is not checked.
		assertThat(json(wrong).at("/message").asText()).isEqualTo("비밀번호를 확인하세요.");

		assertThat(call("/mbr/updatePassword.json", token, Map.of("pswd", PASSWORD, "newPswd", "newpass1!")).getStatus())
				.isEqualTo(200);
		// After the change, the new password works for login.
		assertThat(login(lgnId, "newpass1!")).isNotBlank();
	}

	@Test
	void tokensAreCheckedBeforeAdminPaths() throws Exception {
		MockHttpServletResponse bad = call("/admin/lgnHstry/listProc.json", "not-a-token", Map.of());
		assertThat(bad.getStatus()).isEqualTo(401);
		// A malformed token gives 401 both as the HTTP status and as the status in the body.
		assertThat(json(bad).at("/status").asInt()).isEqualTo(401);

		// A missing token also gets 401.
		assertThat(call("/admin/lgnHstry/listProc.json", null, Map.of()).getStatus()).isEqualTo(401);

		String userToken = login(signUp("ROLE_USER"), PASSWORD);
		MockHttpServletResponse denied = call("/admin/lgnHstry/listProc.json", userToken, Map.of());
		// A valid ROLE_USER token reaches the check but is denied with 403.
		assertThat(denied.getStatus()).isEqualTo(403);
		assertThat(json(denied).at("/status").asInt()).isEqualTo(403);
	}

	@Test
	void schedulerDeletesExpiredRefreshTokens() {
		// The Date is one second before now, currentTimeMillis minus 1000, so the token is already
		// expired.
		RefreshVO expired = new RefreshVO("MBR_EXPIRED", "token", new Date(System.currentTimeMillis() - 1000), "10.0.0.1");
		refreshTokenDAO.save(expired);
		// The token is found before cleanup and gone after it.
		assertThat(refreshTokenDAO.findByCheckRefresh(expired)).isTrue();

		refreshScheduler.cleanExpiredRefreshTokens();

		assertThat(refreshTokenDAO.findByCheckRefresh(expired)).isFalse();
	}
}
