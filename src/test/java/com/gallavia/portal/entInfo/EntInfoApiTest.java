/*
 * Drives company registration with workplaces and files, listing, detail, update, deletion and the
 * two Excel downloads. A company is sent as the entInfoVO JSON part, and the detail read back is
 * edited as a JSON tree and sent again as the update. The business number comes from uniqueId, so
 * the duplicate check sees only this test's companies. Deleting a company also removes its
 * investment consultations.
 */
package com.gallavia.portal.entInfo;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.gallavia.portal.PortalApiTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

class EntInfoApiTest extends PortalApiTest {

	private JsonNode list(String entNm) throws Exception {
		return admin("/government/entInfo/listProc.json", Map.of("searchType", "entNm", "searchText", entNm, "recordSize", "10")).at("/data");
	}

	private JsonNode detail(String entId) throws Exception {
		return admin("/government/entInfo/detailProc.json", Map.of("entId", entId)).at("/data");
	}

	@Test
	void companyWithWorkplacesIsRegisteredListedUpdatedAndDeleted() throws Exception {
		String entNm = uniqueId("기업");
		// A unique business number, reused below to trigger the duplicate check.
		String brno = uniqueId("");
		JsonNode inserted = json(multipartCall("/government/entInfo/insertProc.file", adminToken(), Map.of(),
				jsonPart("entInfoVO", company(entNm, brno)), upload("소개서.txt")));
		// One company with two workplaces and one file reports a result of 3.
		assertThat(inserted.at("/data/result").asInt()).isEqualTo(3);
		String entId = inserted.at("/data/entId").asText();

		// A different name but the same business number.
		MockHttpServletResponse duplicate = multipartCall("/government/entInfo/insertProc.file", adminToken(), Map.of(),
				jsonPart("entInfoVO", company(uniqueId("기업"), brno)));
		// A duplicate business number gives HTTP 500 with the message below.
		assertThat(duplicate.getStatus()).isEqualTo(500);
		assertThat(json(duplicate).at("/message").asText()).isEqualTo("이미 존재하는 사업자등록번호입니다.");

		JsonNode list = list(entNm);
		assertThat(list.at("/pagination/totalRecordCount").asInt()).isEqualTo(1);
		assertThat(list.at("/list/0/brno").asText()).isEqualTo(brno);
		// The list carries the upper industry codes in use, and C is among them.
		assertThat(list.at("/ksicUpCdList").toString()).contains("\"C\"");

		JsonNode data = detail(entId);
		// The detail includes 17 location codes and the workplace area units, m2 first.
		assertThat(data.at("/lctnCodeList").size()).isEqualTo(17);
		assertThat(data.at("/bplcCodeList/0/cdVl").asText()).isEqualTo("m2");
		ObjectNode ent = (ObjectNode) data.at("/entInfoVO");
		assertThat(ent.at("/bplcList").size()).isEqualTo(2);
		assertThat(ent.at("/bplcList/1/bplcNm").asText()).isEqualTo("제1공장");
		assertThat(ent.at("/fileList").size()).isEqualTo(1);

		// The detail is edited in place: first workplace renamed, second marked unused, a third
		// added without a workplace id, and the old files marked for deletion.
		ArrayNode bplcList = (ArrayNode) ent.get("bplcList");
		((ObjectNode) bplcList.get(0)).put("bplcNm", "본사(이전)");
		((ObjectNode) bplcList.get(1)).put("useYn", "N");
		bplcList.add(objectMapper.valueToTree(Map.of("entId", entId, "bplcNm", "제2공장")));
		ent.set("deleteFileList", ent.get("fileList"));
		ent.put("rprsvNm", "새대표");
		assertThat(multipartCall("/government/entInfo/updateProc.file", adminToken(), Map.of(), jsonPart("entInfoVO", ent))
				.getStatus()).isEqualTo(200);

		JsonNode updated = detail(entId).at("/entInfoVO");
		assertThat(updated.at("/rprsvNm").asText()).isEqualTo("새대표");
		// The workplace marked unused drops out and the new one is appended, leaving 본사(이전) and
		// 제2공장 in that order.
		assertThat(updated.at("/bplcList").findValuesAsText("bplcNm")).containsExactly("본사(이전)", "제2공장");
		// The file listed in deleteFileList is removed.
		assertThat(updated.at("/fileList").size()).isZero();

		// Deleting the company also deletes its investment consultations
		newConsultation(entId, "삭제될 상담", "0");
		// The consultation made just above is removed along with the company.
		assertThat(admin("/government/entInfo/deleteProc.json", Map.of("entId", entId)).at("/status").asText()).isEqualTo("OK");
		assertThat(list(entNm).at("/pagination/totalRecordCount").asInt()).isZero();
		assertThat(admin("/government/ivstDscsn/listProc.json", Map.of("id", entId)).at("/data/pagination/totalRecordCount").asInt())
				.isZero();
		// The detail still answers after deletion, but without any workplace row.
		assertThat(detail(entId).at("/entInfoVO/bplcList/0/bplcId").isNull()).isTrue();
	}

	@Test
	void companyExcelDownloads() throws Exception {
		// This download takes the company and workplace data as JSON parts, not an id, and writes
		// them to the sheet.
		MockHttpServletResponse one = multipartCall("/government/entInfo/excelDownload.json", adminToken(), Map.of(),
				jsonPart("entInfo", Map.of("entNm", "엑셀기업", "isIvstDscsn", "Y", "mvnInten", "있음")),
				jsonPart("bplcList", List.of(Map.of("bplcNm", "엑셀공장", "wrkrCnt", "12"))));
		assertThat(one.getStatus()).isEqualTo(200);
		assertThat(cells(one)).contains("기업명", "엑셀기업", "입주의향", "있음", "사업장명", "엑셀공장");

		String entNm = uniqueId("엑셀");
		String entId = newCompany(company(entNm, uniqueId("")));
		newConsultation(entId, "입주 상담", "1");
		// The full download selects companies by search and includes their consultation data.
		List<String> all = cells(call("/government/entInfo/excelDownloadAll.json", adminToken(), Map.of("searchType", "entNm", "searchText", entNm)));
		// Location, area and industry come out formatted as 경기도 화성시, 1200㎡ and C29 기계 제조업, and
		// move-in intent 1 shows as 있음.
		assertThat(all).contains("기업명", "입주의향", entNm, "경기도 화성시", "1200㎡", "C29 기계 제조업", "있음", "검토중");
	}
}
