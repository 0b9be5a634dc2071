/*
 * Builds a two-level department tree with authorities and a member. It checks the tree through
 * findAll, findByDept and findByMbr, then edits, reparents and deletes it. The dept helper returns
 * findByDept's data, with dept and deptMbr inside. The other tests cover a member without a mobile
 * number, and refusals for an unknown parent and an empty removal list.
 */
package com.gallavia.cms.dept;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.support.ApiTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DeptApiTest extends ApiTest {

	private JsonNode dept(String deptId) throws Exception {
		return admin("/admin/dept/findByDept.json", Map.of("deptId", deptId)).at("/data");
	}

	private String status(String url, Object body) throws Exception {
		return admin(url, body).at("/status").asText();
	}

	@Test
	void departmentsWithRolesAndMembers() throws Exception {
		// memberLgnId is put in the child department, while freeLgnId stays unassigned to check
		// the candidate list.
		String memberLgnId = signUp("ROLE_USER");
		String mbrId = mbrIdOf(memberLgnId);
		String freeLgnId = signUp("ROLE_USER");
		String parentNm = uniqueId("부서");
		JsonNode saved = admin("/admin/dept/saveProc.json", Map.of("deptNm", parentNm, "authrtList", List.of(Map.of("authrtCd", "ROLE_ADMIN"))));
		String parent = saved.at("/data/deptId").asText();
		// Saving a department with one authority reports an insertResult of 2.
		assertThat(saved.at("/data/insertResult").asInt()).isEqualTo(2);
		String childNm = uniqueId("부서");
		// The child is saved with upDeptId and no authrtList.
		String child = admin("/admin/dept/saveProc.json", Map.of("upDeptId", parent, "deptNm", childNm)).at("/data/deptId").asText();
		assertThat(status("/admin/dept/deptMbrSaveProc.json", Map.of("deptId", child, "mbrId", mbrId))).isEqualTo("OK");

		JsonNode all = json(perform(get("/admin/dept/findAll.json"), adminToken())).at("/data");
		assertThat(node(all.at("/hierachyList"), "id", parent).at("/childList/0/id").asText()).isEqualTo(child);
		// authList holds at least ROLE_ADMIN and ROLE_USER.
		assertThat(all.at("/authList").findValuesAsText("authrtCd")).contains("ROLE_ADMIN", "ROLE_USER");
		assertThat(dept(parent).at("/dept/authrtList/0/authrtCd").asText()).isEqualTo("ROLE_ADMIN");
		JsonNode found = dept(child);
		assertThat(found.at("/dept/upDeptNm").asText()).isEqualTo(parentNm);
		// A department one level below a root has deptGrd 1, and its lookup joins in the parent's
		// name.
		assertThat(found.at("/dept/deptGrd").asInt()).isEqualTo(1);
		assertThat(found.at("/deptMbr/0/lgnId").asText()).isEqualTo(memberLgnId);
		// The member's mobile number comes back as the plain MOBILE value.
		assertThat(found.at("/deptMbr/0/mblTelno").asText()).isEqualTo(MOBILE);

		JsonNode members = admin("/admin/dept/findByMbr.json", Map.of("deptId", child)).at("/data");
		assertThat(members.at("/deptMbr/0/mbrId").asText()).isEqualTo(mbrId);
		// mbrList leaves out members already in this department but includes unassigned ones, such
		// as freeLgnId with its number.
		assertThat(node(members.at("/mbrList"), "mbrId", mbrId)).isNull();
		assertThat(node(members.at("/mbrList"), "lgnId", freeLgnId).get("mblTelno").asText()).isEqualTo(MOBILE);

		assertThat(status("/admin/dept/updateProc.json", Map.of("deptId", parent, "deptNm", parentNm + "수정",
				"authrtList", List.of(Map.of("authrtCd", "ROLE_USER"))))).isEqualTo("OK");
		assertThat(dept(parent).at("/dept/deptNm").asText()).isEqualTo(parentNm + "수정");
		// The update replaces the authorities: after sending only ROLE_USER, ROLE_ADMIN is gone.
		assertThat(dept(parent).at("/dept/authrtList").findValuesAsText("authrtCd")).containsExactly("ROLE_USER");

		// Posting the child with the parent in its childList swaps them, so parent now sits under
		// child at grade 1.
		List<Map<String, Object>> moved = List.of(Map.of("id", child, "childList", List.of(Map.of("id", parent))));
		assertThat(status("/admin/dept/updateListProc.json", moved)).isEqualTo("OK");
		assertThat(dept(parent).at("/dept/upDeptId").asText()).isEqualTo(child);
		assertThat(dept(parent).at("/dept/deptGrd").asInt()).isEqualTo(1);

		// Removal takes a list of mbrId maps with no deptId; afterwards the child has no members.
		assertThat(status("/admin/dept/deptMbrDelProc.json", List.of(Map.of("mbrId", mbrId)))).isEqualTo("OK");
		assertThat(dept(child).at("/deptMbr").size()).isZero();
		assertThat(status("/admin/dept/deleteProc.json", Map.of("deptId", parent))).isEqualTo("OK");
		assertThat(status("/admin/dept/deleteProc.json", Map.of("deptId", child))).isEqualTo("OK");
		// findByDept on a deleted id gives dept as JSON null.
		assertThat(dept(child).at("/dept").isNull()).isTrue();
	}

	@Test
	void aMemberWithNoMobileNumberIsListed() throws Exception {
		String lgnId = uniqueId("mbr");
		// Joins without a mobile number by calling joinProc directly instead of signUp.
		call("/mbr/joinProc.json", null, Map.of("lgnId", lgnId, "mbrNm", "회원", "pswd", PASSWORD));
		String deptId = admin("/admin/dept/saveProc.json", Map.of("deptNm", uniqueId("부서"))).at("/data/deptId").asText();
		admin("/admin/dept/deptMbrSaveProc.json", Map.of("deptId", deptId, "mbrId", mbrIdOf(lgnId)));

		JsonNode found = dept(deptId);
		assertThat(found.at("/deptMbr/0/lgnId").asText()).isEqualTo(lgnId);
		// The member is still listed, with mblTelno as JSON null.
		assertThat(found.at("/deptMbr/0/mblTelno").isNull()).isTrue();
	}

	@Test
	void missingParentAndEmptyMemberListAreRefused() throws Exception {
		// An unknown upDeptId answers HTTP 500.
		assertThat(call("/admin/dept/saveProc.json", adminToken(), Map.of("upDeptId", "DEPT_NONE", "deptNm", "부서")).getStatus())
				.isEqualTo(500);
		// An empty removal list also answers HTTP 500.
		assertThat(call("/admin/dept/deptMbrDelProc.json", adminToken(), List.of()).getStatus()).isEqualTo(500);
	}
}
