/*
 * Runs the review endpoints under /government/rvwMttr as the admin. A review matter is tied to a
 * consultation and carries a list of progress entries. The main test inserts a matter with two
 * entries and a file, filters the list by current stage, edits, deletes and adds entries in one
 * update, exports a sheet and deletes the matter. The second test checks the blank form and checks
 * that deleting the consultation removes its review matters.
 */
package com.gallavia.portal.rvwMttr;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.gallavia.portal.PortalApiTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

class RvwMttrApiTest extends PortalApiTest {

	/**
	 * Returns the data node of the filtered list response.
	 */
	private JsonNode list(Map<String, String> params) throws Exception {
		return admin("/government/rvwMttr/listProc.json", params).at("/data");
	}

	/**
	 * Returns only the rvwMttrVO part of the detail, which is the shape that the update expects
	 * back.
	 */
	private JsonNode detail(String rvwMttrId) throws Exception {
		return admin("/government/rvwMttr/detailProc.json", Map.of("rvwMttrId", rvwMttrId)).at("/data/rvwMttrVO");
	}

	@Test
	void reviewMatterWithProgressIsRegisteredListedUpdatedExportedAndDeleted() throws Exception {
		String entNm = uniqueId("검토기업");
		String ivstDscsnId = newConsultation(newCompany(company(entNm, uniqueId(""))), "검토 상담", "1");
		String lgnId = signUp("ROLE_USER");
		String picId = mbrIdOf(lgnId);
		Map<String, Object> rvwMttr = Map.of("ivstDscsnId", ivstDscsnId, "type", "2", "clr", picId, "rcptDt", "2024-05-03",
				"rcptCn", "부지 검토 요청", "prgrsList", List.of(
						Map.of("picId", picId, "prgrsCrs", "접수", "prgrsDt", "2024-05-03", "sprtMthd", "서류 검토"),
						Map.of("picId", picId, "prgrsCrs", "검토", "prgrsDt", "2024-05-10", "sprtMthd", "현장 확인")));
		// The matter goes in as a JSON part named rvwMttrVO, beside the file. For this request,
		// with two progress entries, the reported result is 3.
		JsonNode inserted = json(multipartCall("/government/rvwMttr/insertProc.file", adminToken(), Map.of(),
				jsonPart("rvwMttrVO", rvwMttr), upload("검토서.txt")));
		assertThat(inserted.at("/data/result").asInt()).isEqualTo(3);
		String id = inserted.at("/data/rvwMttrId").asText();

		// The prgrsCrs filter matches the latest stage, nowPrgrsCrs "검토". Filtering by the earlier
		// stage "접수" therefore finds nothing, as the check below shows.
		JsonNode list = list(Map.of("id", ivstDscsnId, "type", "2", "prgrsCrs", "검토"));
		assertThat(list.at("/pagination/totalRecordCount").asInt()).isEqualTo(1);
		assertThat(list.at("/list/0/entNm").asText()).isEqualTo(entNm);
		assertThat(list.at("/list/0/ttl").asText()).isEqualTo("검토 상담");
		// clrNm is the member name given at sign-up, "회원" followed by the login id, found through
		// the clr member id.
		assertThat(list.at("/list/0/clrNm").asText()).isEqualTo("회원" + lgnId);
		assertThat(list.at("/list/0/nowPrgrsCrs").asText()).isEqualTo("검토");
		assertThat(list.at("/rvwMttrTypeList").size()).isEqualTo(3);
		assertThat(list(Map.of("id", ivstDscsnId, "prgrsCrs", "접수")).at("/pagination/totalRecordCount").asInt()).isZero();

		ObjectNode vo = (ObjectNode) detail(id);
		// mainCn is built as "주요내용 " followed by the consultation title.
		assertThat(vo.at("/mainCn").asText()).isEqualTo("주요내용 검토 상담");
		assertThat(vo.at("/fileList").size()).isEqualTo(1);
		ArrayNode prgrsList = (ArrayNode) vo.get("prgrsList");
		assertThat(prgrsList.findValuesAsText("prgrsCrs")).containsExactly("접수", "검토");
		assertThat(prgrsList.get(0).at("/picNm").asText()).isEqualTo("회원" + lgnId);

		((ObjectNode) prgrsList.get(0)).put("sprtMthd", "서류 보완");
		vo.set("deleteList", objectMapper.createArrayNode().add(prgrsList.remove(1)));
		prgrsList.add(objectMapper.valueToTree(Map.of("rvwMttrId", id, "picId", picId, "prgrsCrs", "완료", "prgrsDt", "2024-06-01")));
		vo.put("rcptCn", "부지 재검토 요청");
		assertThat(multipartCall("/government/rvwMttr/updateProc.file", adminToken(), Map.of(), jsonPart("rvwMttrVO", vo))
				.getStatus()).isEqualTo(200);

		JsonNode updated = detail(id);
		assertThat(updated.at("/rcptCn").asText()).isEqualTo("부지 재검토 요청");
		// The current stage follows the newly appended entry, not the one that was deleted.
		assertThat(updated.at("/nowPrgrsCrs").asText()).isEqualTo("완료");
		assertThat(updated.at("/prgrsList").findValuesAsText("prgrsCrs")).containsExactly("접수", "완료");
		assertThat(updated.at("/prgrsList/0/sprtMthd").asText()).isEqualTo("서류 보완");

		// The export takes the matter and its progress list as separate JSON parts, and the sheet
		// is built from those values.
		MockHttpServletResponse excel = multipartCall("/government/rvwMttr/excelDownload.file", adminToken(), Map.of(),
				jsonPart("rvwMttr", Map.of("entNm", entNm, "rcptCn", "부지 재검토 요청")),
				jsonPart("prgrsList", List.of(Map.of("prgrsCrs", "완료", "sprtMthd", "서류 보완"))));
		assertThat(cells(excel)).contains("기업명", entNm, "접수내용", "부지 재검토 요청", "진행단계", "완료");

		assertThat(admin("/government/rvwMttr/deleteProc.json", Map.of("rvwMttrId", id)).at("/status").asText()).isEqualTo("OK");
		assertThat(list(Map.of("id", ivstDscsnId)).at("/pagination/totalRecordCount").asInt()).isZero();
		// Deleting an id that does not exist answers with status 400.
		assertThat(call("/government/rvwMttr/deleteProc.json", adminToken(), Map.of("rvwMttrId", "RVW_MTTR_MISSING")).getStatus())
				.isEqualTo(400);
	}

	@Test
	void blankFormAndDeletingTheConsultationDeletesItsReviewMatters() throws Exception {
		String ivstDscsnId = newConsultation(newCompany(company(uniqueId("기업"), uniqueId(""))), "상담", "0");
		JsonNode form = admin("/government/rvwMttr/detailProc.json", Map.of("ivstDscsnId", ivstDscsnId, "ttl", "상담")).at("/data");
		// The blank form's rcptCn is "주요내용 " followed by the given title, and it starts with one
		// empty progress row.
		assertThat(form.at("/rvwMttrVO/rcptCn").asText()).isEqualTo("주요내용 상담");
		assertThat(form.at("/rvwMttrVO/prgrsList").size()).isEqualTo(1);
		assertThat(form.at("/rvwMttrTypeList/0/cdNm").asText()).isEqualTo("인허가");

		// An insert with only ivstDscsnId and type is accepted, with no file part.
		json(multipartCall("/government/rvwMttr/insertProc.file", adminToken(), Map.of(),
				jsonPart("rvwMttrVO", Map.of("ivstDscsnId", ivstDscsnId, "type", "1"))));
		assertThat(list(Map.of("id", ivstDscsnId)).at("/pagination/totalRecordCount").asInt()).isEqualTo(1);
		// Only the consultation is deleted, yet the list for it becomes empty.
		admin("/government/ivstDscsn/deleteProc.json", Map.of("ivstDscsnId", ivstDscsnId));
		assertThat(list(Map.of("id", ivstDscsnId)).at("/pagination/totalRecordCount").asInt()).isZero();
	}
}
