package com.gallavia.portal;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.support.ApiTest;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

/** Portal fixtures: companies and investment consultations made through their endpoints, multipart and .xlsx helpers. */
public abstract class PortalApiTest extends ApiTest {

	/**
	 * Plain-text upload under the part name "insertFileList", which the portal insert endpoints
	 * read files from.
	 */
	protected static MockMultipartFile upload(String name) {
		return new MockMultipartFile("insertFileList", name, "text/plain", "portal test".getBytes());
	}

	protected MockMultipartFile jsonPart(String name, Object value) throws Exception {
		// JSON parts carry the application/json content type and an empty file name so the server
		// parses them as objects.
		return new MockMultipartFile(name, "", MediaType.APPLICATION_JSON_VALUE, objectMapper.writeValueAsBytes(value));
	}

	/** Posts a multipart request: the files or JSON parts, and form fields. */
	protected MockHttpServletResponse multipartCall(String url, String token, Map<String, String> fields, MockMultipartFile... parts)
			throws Exception {
		MockMultipartHttpServletRequestBuilder request = multipart(url);
		for (MockMultipartFile part : parts) request.file(part);
		// Form fields go as request parameters; pass an empty map when there are none.
		fields.forEach(request::param);
		return perform(request, token);
	}

	/** A company in 경기도 화성시 with two workplaces, as the entInfoVO part. */
	protected static Map<String, Object> company(String entNm, String brno) {
		// Map.of takes at most ten pairs and is immutable. Ten are used here, so bplcList is added
		// to a HashMap copy.
		Map<String, Object> ent = new HashMap<>(Map.of("entNm", entNm, "brno", brno, "rprsvNm", "대표자", "lctnAdmdsp", "41",
				"lctnSsg", "화성시", "bplcSiar", 1200, "bplcSiarUnit", "m2", "ksicUpCd", "C", "ksicCd", "C29", "ksicNm", "기계 제조업"));
		ent.put("bplcList", List.of(Map.of("bplcNm", "본사", "bplcAddr", "화성시 1", "wrkrCnt", 30),
				Map.of("bplcNm", "제1공장", "bplcAddr", "화성시 2", "wrkrCnt", 70)));
		return ent;
	}

	/** Registers a company (entInfoVO part) as the admin; returns its id. */
	protected String newCompany(Map<String, Object> entInfoVO) throws Exception {
		JsonNode res = json(multipartCall("/government/entInfo/insertProc.file", adminToken(), Map.of(), jsonPart("entInfoVO", entInfoVO)));
		assertThat(res.at("/status").asText()).isEqualTo("OK");
		return res.at("/data/entId").asText();
	}

	/** Registers an investment consultation of the company as the admin (form fields); returns its id. */
	protected String newConsultation(String entId, String ttl, String mvnInten) throws Exception {
		// The date, time and mouInten are fixed. Only the title, main text and mvnInten vary by
		// caller.
		JsonNode res = json(multipartCall("/government/ivstDscsn/insertProc.file", adminToken(),
				Map.of("entId", entId, "ttl", ttl, "dt", "2024-05-02 10:00", "mainCn", "주요내용 " + ttl,
						"mvnInten", mvnInten, "mouInten", "2")));
		assertThat(res.at("/status").asText()).isEqualTo("OK");
		return res.at("/data/ivstDscsnId").asText();
	}

	/** Registers a review matter of the consultation with one progress row at the given stage. */
	protected void newReviewMatter(String ivstDscsnId, String type, String prgrsCrs) throws Exception {
		JsonNode res = json(multipartCall("/government/rvwMttr/insertProc.file", adminToken(), Map.of(), jsonPart("rvwMttrVO",
				Map.of("ivstDscsnId", ivstDscsnId, "type", type, "prgrsList", List.of(Map.of("prgrsCrs", prgrsCrs, "prgrsDt", "2024-05-03"))))));
		assertThat(res.at("/data/result").asInt()).isEqualTo(2);
	}

	/** The count of the first row of a statistics list whose fields have the given values (0 if none). */
	protected static int count(JsonNode rows, String... keyValues) {
		for (JsonNode row : rows) {
			boolean match = true;
			for (int i = 0; i < keyValues.length; i += 2) match &= row.path(keyValues[i]).asText().equals(keyValues[i + 1]);
			if (match) return row.path("cnt").asInt();
		}
		return 0;
	}

	/** The text of every cell of the first sheet of an .xlsx download. */
	protected static List<String> cells(MockHttpServletResponse response) throws Exception {
		List<String> cells = new ArrayList<>();
		// Only the first sheet is read. DataFormatter gives each cell's displayed text, so numbers
		// come back as shown in the sheet.
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
			for (Row row : workbook.getSheetAt(0)) {
				for (Cell cell : row) cells.add(new DataFormatter().formatCellValue(cell));
			}
		}
		return cells;
	}
}
