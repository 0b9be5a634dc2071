/*
 * Runs the consultation endpoints under /government/ivstDscsn end to end as the admin. One record
 * is inserted with an uploaded file, found through the list filters, read in detail, updated with
 * a second file, exported to a spreadsheet and deleted. Each step reads back what the step before
 * it wrote, so the steps must run in this order and share the id returned by the insert.
 */
package com.gallavia.portal.ivstDscsn;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.portal.PortalApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

class IvstDscsnApiTest extends PortalApiTest {

	@Test
	void consultationIsRegisteredListedUpdatedExportedAndDeleted() throws Exception {
		// Names are made unique per run, so the company filters below match only the rows this
		// test creates in the shared database.
		String entNm = uniqueId("상담기업");
		String entId = newCompany(company(entNm, uniqueId("")));
		JsonNode inserted = json(multipartCall("/government/ivstDscsn/insertProc.file", adminToken(),
				Map.of("entId", entId, "ttl", "1차 투자상담", "dt", "2024-05-02 10:00", "plc", "도청", "mvnInten", "1"),
				upload("회의록.txt")));
		assertThat(inserted.at("/data/result").asInt()).isEqualTo(1);
		String id = inserted.at("/data/ivstDscsnId").asText();

		// The company is new, so filtering by its id with mvnInten "1" must give exactly the one
		// record just inserted.
		JsonNode list = admin("/government/ivstDscsn/listProc.json", Map.of("id", entId, "mvnInten", "1", "recordSize", "10")).at("/data");
		assertThat(list.at("/pagination/totalRecordCount").asInt()).isEqualTo(1);
		assertThat(list.at("/list/0/entNm").asText()).isEqualTo(entNm);
		assertThat(list.at("/list/0/dt").asText()).isEqualTo("2024-05-02 10:00");
		// The same company filtered with mvnInten "2" gives zero, which shows the mvnInten filter
		// is applied and not ignored.
		assertThat(admin("/government/ivstDscsn/listProc.json", Map.of("id", entId, "mvnInten", "2")).at("/data/pagination/totalRecordCount")
				.asInt()).isZero();

		JsonNode detail = admin("/government/ivstDscsn/detailProc.json", Map.of("ivstDscsnId", id)).at("/data");
		assertThat(detail.at("/ttl").asText()).isEqualTo("1차 투자상담");
		assertThat(detail.at("/entNm").asText()).isEqualTo(entNm);
		// The upload "회의록.txt" comes back as fileNm "회의록", without its extension.
		assertThat(detail.at("/fileList/0/fileNm").asText()).isEqualTo("회의록");

		// Passing the fileMngId read from the detail is what lets the second upload join the first
		// one's file group.
		assertThat(multipartCall("/government/ivstDscsn/updateProc.file", adminToken(), Map.of("ivstDscsnId", id,
				"fileMngId", detail.at("/fileMngId").asText(), "ttl", "2차 투자상담", "mvnInten", "2", "mouInten", "1"),
				upload("추가자료.txt")).getStatus()).isEqualTo(200);
		JsonNode updated = admin("/government/ivstDscsn/detailProc.json", Map.of("ivstDscsnId", id)).at("/data");
		assertThat(updated.at("/ttl").asText()).isEqualTo("2차 투자상담");
		// plc is absent from the update, yet it keeps "도청", so fields that are left out keep their
		// stored values.
		assertThat(updated.at("/plc").asText()).isEqualTo("도청");
		assertThat(updated.at("/mouInten").asText()).isEqualTo("1");
		assertThat(updated.at("/fileList").size()).isEqualTo(2);

		// The export filter sends mvnInten as the text "검토중" rather than a code, and the sheet
		// must contain that text.
		MockHttpServletResponse excel = call("/government/ivstDscsn/excelDownload.json", adminToken(),
				Map.of("ttl", "2차 투자상담", "entNm", entNm, "mvnInten", "검토중"));
		assertThat(cells(excel)).contains("제목", "2차 투자상담", "기업명", entNm, "검토중");

		assertThat(admin("/government/ivstDscsn/deleteProc.json", Map.of("ivstDscsnId", id)).at("/status").asText()).isEqualTo("OK");
		assertThat(admin("/government/ivstDscsn/listProc.json", Map.of("id", entId)).at("/data/pagination/totalRecordCount").asInt())
				.isZero();
		// After the delete, the record no longer appears in the list, but a detail lookup by its
		// id still returns its title.
		assertThat(admin("/government/ivstDscsn/detailProc.json", Map.of("ivstDscsnId", id)).at("/data/ttl").asText())
				.isEqualTo("2차 투자상담");
	}
}
