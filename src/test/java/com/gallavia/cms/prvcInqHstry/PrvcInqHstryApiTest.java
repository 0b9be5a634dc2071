/*
 * Checks that a personal-information inquiry is logged, listed with its reader, member name and
 * IP, found in detail by id and filtered by date.
 */
package com.gallavia.cms.prvcInqHstry;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.support.ApiTest;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PrvcInqHstryApiTest extends ApiTest {

	@Test
	void inquiryIsLoggedWithReaderAndIp() throws Exception {
		String target = uniqueId("MBR_");
		assertThat(admin("/admin/prvcInqHstry/insertProc.json", Map.of("inqTrprId", target, "inqRsn", "1", "inqIp", "1.2.3.4"))
				.at("/status").asText()).isEqualTo("OK");

		JsonNode list = admin("/admin/prvcInqHstry/listProc.json",
				Map.of("searchType", "inqTrprId", "searchText", target, "recordSize", "10")).at("/data");
		assertThat(list.at("/pagination/totalRecordCount").asInt()).isEqualTo(1);
		assertThat(list.at("/list/0/inqIp").asText()).isEqualTo("127.0.0.1");
		assertThat(list.at("/list/0/rdr").asText()).startsWith("MBR_");
		// The member name shown is 회원 followed by the reader's login id.
		assertThat(list.at("/list/0/mbrNm").asText()).isEqualTo("회원" + list.at("/list/0/lgnId").asText());
		assertThat(list.at("/codeList/0/cdVl").asText()).isEqualTo("1");

		int id = list.at("/list/0/inqHstryId").asInt();
		JsonNode detail = admin("/admin/prvcInqHstry/detailProc.json", Map.of("inqHstryId", id)).at("/data");
		assertThat(detail.at("/inqTrprId").asText()).isEqualTo(target);
		assertThat(detail.at("/inqRsn").asText()).isEqualTo("1");
		// A detail request with no id gives null data, not an error.
		assertThat(admin("/admin/prvcInqHstry/detailProc.json", Map.of()).at("/data").isNull()).isTrue();

		String tomorrow = LocalDate.now().plusDays(1).toString();
		// A start date of tomorrow excludes a record made today.
		assertThat(admin("/admin/prvcInqHstry/listProc.json", Map.of("searchText", target, "startDt", tomorrow))
				.at("/data/pagination/totalRecordCount").asInt()).isZero();
		// An end date of today still includes today's record, so the end date covers that whole
		// day.
		assertThat(admin("/admin/prvcInqHstry/listProc.json", Map.of("searchText", target, "endDt", LocalDate.now().toString()))
				.at("/data/pagination/totalRecordCount").asInt()).isEqualTo(1);
	}
}
