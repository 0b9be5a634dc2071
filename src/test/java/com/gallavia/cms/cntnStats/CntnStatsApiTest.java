/*
 * Checks visit counting. saveProc records one visit for each authority in mbrAuthList under a
 * typeId, and the stats endpoints report per-day counts split into admin, user and none columns.
 * Counts are compared as before-and-after differences because visits may already exist for today.
 * The typeId prefix MENU_, BBS_ or CONTS_ decides which ..._CNTN_STATS table is read back with
 * JdbcTemplate. The last test posts rows and a PNG chart and opens the returned Excel file with
 * POI.
 */
package com.gallavia.cms.cntnStats;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.support.ApiTest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

class CntnStatsApiTest extends ApiTest {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	private JsonNode save(String typeId, String... auths) throws Exception {
		// Sent without a token; the varargs become mbrAuthList, and data holds the number of
		// visits written.
		return json(call("/sys/cntnStats/saveProc.json", null, Map.of("typeId", typeId, "mbrAuthList", List.of(auths))));
	}

	private JsonNode todayStats() throws Exception {
		String today = LocalDate.now().toString();
		JsonNode data = json(call("/sys/cntnStats/selectUserCntnStatsProc.json", null, Map.of("startDt", today, "endDt", today))).at("/data");
		// Start and end are both today, so at most one daily row exists. Before any visit, list/0
		// is missing and asInt gives 0, so the differences still hold.
		assertThat(data.at("/list").size()).isLessThanOrEqualTo(1);
		return data;
	}

	@Test
	void visitsAreCountedPerDayAuthorityAndKind() throws Exception {
		// noRole is an authority no account uses, and the none column counts it.
		String noRole = uniqueId("GUEST");
		JsonNode before = todayStats();
		// An empty typeId with two authorities writes 2. Over both calls: admin +1, user +1,
		// noRole twice so none +2, total +4.
		assertThat(save("", noRole, "ROLE_USER").at("/data").asInt()).isEqualTo(2);
		assertThat(save("", noRole, "ROLE_ADMIN").at("/data").asInt()).isEqualTo(2);
		JsonNode after = todayStats();
		assertThat(after.at("/list/0/date").asText()).isEqualTo(LocalDate.now().toString());
		for (String column : List.of("admin", "user", "none")) {
			int added = after.at("/list/0/" + column).asInt() - before.at("/list/0/" + column).asInt();
			// Only none grows by 2; admin and user each grow by 1.
			assertThat(added).as(column).isEqualTo(column.equals("none") ? 2 : 1);
		}
		assertThat(after.at("/totalCnt").asInt() - before.at("/totalCnt").asInt()).isEqualTo(4);

		String id = uniqueId("");
		for (String table : List.of("MENU", "BBS", "CONTS")) {
			String typeId = table + "_" + id;
			// Two visits of the same authority and typeId must add up to CNTN_CNT 2, whether in
			// one row or several, and the second save still reports 1.
			save(typeId, "ROLE_USER");
			assertThat(save(typeId, "ROLE_USER").at("/data").asInt()).isEqualTo(1);
			assertThat(jdbcTemplate.queryForObject("SELECT SUM(CNTN_CNT) FROM " + table + "_CNTN_STATS WHERE TYPE_ID = ?", Integer.class, typeId))
					.as(table).isEqualTo(2);
		}

		// A prefix outside the three tables is refused with INTERNAL_SERVER_ERROR in the body, and
		// so is an empty authority list.
		assertThat(save("ETC_" + id, "ROLE_USER").at("/status").asText()).isEqualTo("INTERNAL_SERVER_ERROR");
		assertThat(save("").at("/status").asText()).isEqualTo("INTERNAL_SERVER_ERROR");
	}

	@Test
	void boardVisitsAreListedPerBoard() throws Exception {
		String bbsNm = uniqueId("게시판");
		// The new board's bbsMngId serves as the typeId for its visits.
		String board = admin("/admin/bbsMng/saveProc.json", Map.of("bbsTypeId", "BBS_TYPE_000000000000001", "bbsNm", bbsNm, "cd", "company"))
				.at("/data/bbsMngId").asText();
		String today = LocalDate.now().toString();
		String url = "/sys/cntnStats/selectBbsCntnStatsProc.json";
		int before = json(call(url, null, Map.of("startDt", today, "endDt", today))).at("/data/totalCnt").asInt();
		// One call with three authorities plus a second user visit gives admin 1, user 2, none 1,
		// total 4.
		save(board, "ROLE_USER", "ROLE_ADMIN", uniqueId("GUEST"));
		save(board, "ROLE_USER");

		JsonNode data = json(call(url, null, Map.of("startDt", today, "endDt", today))).at("/data");
		// In board stats the date field holds the board name, so the row is found by bbsNm.
		JsonNode row = node(data.at("/list"), "date", bbsNm);
		assertThat(List.of("admin", "user", "none")).map(c -> row.at("/" + c).asInt()).containsExactly(1, 2, 1);
		assertThat(data.at("/totalCnt").asInt() - before).isEqualTo(4);
		// bbsCnt matches the list length, one row per board.
		assertThat(data.at("/bbsCnt").asInt()).isEqualTo(data.at("/list").size());
		String yesterday = LocalDate.now().minusDays(1).toString();
		JsonNode old = node(json(call(url, null, Map.of("startDt", yesterday, "endDt", yesterday))).at("/data/list"), "date", bbsNm);
		// The board still has a row for yesterday, with zeros, so boards are listed even without
		// visits in range.
		assertThat(List.of("admin", "user", "none")).map(c -> old.at("/" + c).asInt()).containsExactly(0, 0, 0);
	}

	@Test
	void excelHoldsTheRowsSentAndTheChart() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		// A 4 by 4 PNG is sent as a base64 data URL to stand for the chart image.
		String chart = "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
		byte[] rows = objectMapper.writeValueAsBytes(List.of(Map.of("date", "2024-03-05", "admin", 1, "user", 2, "none", 3)));

		// Both parts are multipart files, the rows as a JSON array under cntnStats and the chart
		// text under chart.
		MockHttpServletResponse res = perform(multipart("/sys/cntnStats/excelDownload.file")
				.file(new MockMultipartFile("cntnStats", "", "application/json", rows))
				.file(new MockMultipartFile("chart", "", "text/plain", chart.getBytes())), null);
		assertThat(res.getStatus()).isEqualTo(200);

		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(res.getContentAsByteArray()))) {
			Row header = workbook.getSheetAt(0).getRow(0);
			Row data = workbook.getSheetAt(0).getRow(1);
			// Row 0 holds fixed labels for the four columns. Row 1 holds the date as text and the
			// three counts as numeric cells.
			assertThat(List.of(0, 1, 2, 3)).map(i -> header.getCell(i).getStringCellValue())
					.containsExactly("구분", "관리자", "사용자", "비로그인 사용자");
			assertThat(data.getCell(0).getStringCellValue()).isEqualTo("2024-03-05");
			assertThat(List.of(1, 2, 3)).map(i -> data.getCell(i).getNumericCellValue()).containsExactly(1.0, 2.0, 3.0);
			// The chart comes out as the single embedded picture.
			assertThat(workbook.getAllPictures()).hasSize(1);
		}
	}
}
