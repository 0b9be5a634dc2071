/*
 * Checks that the three statistics endpoints count newly entered data. The current month's
 * consultation count is read first as a baseline, because the database is shared. Then one company
 * is added with a unique industry code and the location code "50", with one consultation and two
 * review matters at the same stage.
 */
package com.gallavia.portal.statistics;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.portal.PortalApiTest;

import java.time.YearMonth;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StatisticsApiTest extends PortalApiTest {

	@Test
	void statisticsCountWhatWasEntered() throws Exception {
		String month = YearMonth.now().toString();
		int consultations = count(admin("/government/statistics/consultationStatistics.json", Map.of()).at("/data"), "month", month);

		String ksicUpCd = "S" + System.nanoTime() % 100000000;
		Map<String, Object> company = company(uniqueId("통계기업"), uniqueId(""));
		company.put("ksicUpCd", ksicUpCd);
		company.put("lctnAdmdsp", "50");
		String ivstDscsnId = newConsultation(newCompany(company), "통계 상담", "1");
		String stage = uniqueId("단계");
		newReviewMatter(ivstDscsnId, "3", stage);
		// Both matters share the type "3" and the stage, so that group must count 2.
		newReviewMatter(ivstDscsnId, "3", stage);

		JsonNode categories = admin("/government/statistics/categoryStatistics.json", Map.of()).at("/data");
		assertThat(count(categories, "cateId", "ksicUpCd", "cateValue", ksicUpCd)).isEqualTo(1);
		// The check is only positive, not exact, because other companies can share the location
		// code "50", which is named "제주특별자치도".
		assertThat(count(categories, "cateId", "lctnAdmdsp", "cateValue", "50", "cateNm", "제주특별자치도")).isPositive();

		JsonNode rvwMttr = admin("/government/statistics/rvwMttrStatistics.json", Map.of()).at("/data");
		assertThat(count(rvwMttr.at("/statisticsList"), "type", "3", "prgrsCrs", stage)).isEqualTo(2);
		assertThat(rvwMttr.at("/rvwMttrTypeList").size()).isEqualTo(3);

		assertThat(count(admin("/government/statistics/consultationStatistics.json", Map.of()).at("/data"), "month", month))
				.isEqualTo(consultations + 1);
		// An end date of 2000-01-01 leaves no consultations, so the data is empty.
		assertThat(admin("/government/statistics/consultationStatistics.json", Map.of("endDt", "2000-01-01")).at("/data").size()).isZero();
	}
}
