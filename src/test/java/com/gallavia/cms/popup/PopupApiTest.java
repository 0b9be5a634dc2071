/*
 * Drives the popup admin endpoints, the public per-page listing and the expiry job. Popups are
 * sent as multipart requests: the fields as a JSON part named popupVO and images under the part
 * multipartFileList. Each test uses a fresh pageType so page listings see only its own popups.
 * Start and end times are set relative to the clock at run time, which decides which popups count
 * as active.
 */
package com.gallavia.cms.popup;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.cms.popup.Schedule.PopupScheduler;
import com.gallavia.support.ApiTest;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

class PopupApiTest extends ApiTest {

	/**
	 * Injected so a test can run the expiry job on demand.
	 */
	@Autowired
	private PopupScheduler popupScheduler;

	/**
	 * Formats now plus the given days as yyyy-MM-dd HH:mm:ss; -1 gives yesterday at the current
	 * time and 1 gives tomorrow.
	 */
	private static String daysFromNow(int days) {
		return LocalDateTime.now().plusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/**
	 * A three-byte PNG part under multipartFileList, the part name the insert and update requests
	 * send files under.
	 */
	private static MockMultipartFile image(String name) {
		return new MockMultipartFile("multipartFileList", name, "image/png", new byte[] {1, 2, 3});
	}

	/**
	 * The popup fields go as a JSON part next to any file parts, all sent with the admin token.
	 */
	private JsonNode send(String url, Map<String, Object> popupVO, MockMultipartFile... files) throws Exception {
		var request = multipart(url).file(new MockMultipartFile("popupVO", "", "application/json", objectMapper.writeValueAsBytes(popupVO)));
		for (MockMultipartFile file : files) request.file(file);
		return json(perform(request, adminToken()));
	}

	/**
	 * Every popup is 500 by 700; detail reports that size as PS2.
	 */
	private String insert(String pageType, int fromDay, int toDay, MockMultipartFile... files) throws Exception {
		JsonNode res = send("/admin/popup/insertProc.file", new HashMap<>(Map.of("popupTtl", uniqueId("팝업"), "pageType", pageType,
				"bgngDt", daysFromNow(fromDay), "endDt", daysFromNow(toDay), "wdthLen", 500, "vrtcLen", 700)), files);
		// Exactly one popup row must be inserted before its id is used.
		assertThat(res.at("/data/insertResult").asInt()).isEqualTo(1);
		return res.at("/data/popupId").asText();
	}

	private JsonNode detail(String popupId) throws Exception {
		return admin("/admin/popup/detailProc.json", Map.of("popupId", popupId)).at("/data");
	}

	/**
	 * Public listing of the popups shown on a page, read without a token.
	 */
	private JsonNode byPage(String pageType) throws Exception {
		return json(call("/sys/popup/listByPageProc.json", null, Map.of("pageType", pageType))).at("/data");
	}

	@Test
	void popupLifecycleWithImage() throws Exception {
		String pageType = uniqueId("page");
		// Active from yesterday until tomorrow, with one image.
		String popupId = insert(pageType, -1, 1, image("first.png"));
		// Starts tomorrow, so it is not yet shown on the page.
		insert(pageType, 1, 2);

		JsonNode popup = detail(popupId);
		// 500 by 700 maps to size PS2.
		assertThat(popup.at("/popupVO/popupSize").asText()).isEqualTo("PS2");
		assertThat(popup.at("/popupVO/popupUseYn").asText()).isEqualTo("Y");
		// The stored file name drops the extension: first.png becomes first.
		assertThat(popup.at("/fileList/0/fileNm").asText()).isEqualTo("first");
		String title = popup.at("/popupVO/popupTtl").asText();

		JsonNode list = admin("/admin/popup/listProc.json", Map.of("searchType", "popupTtl", "searchText", title, "recordSize", "10"));
		assertThat(list.at("/data/pagination/totalRecordCount").asInt()).isEqualTo(1);
		// The list shows the registrant's member name.
		assertThat(list.at("/data/list/0/mbrNm").asText()).startsWith("회원");

		JsonNode shown = byPage(pageType);
		// Only the popup already active is shown; the one starting tomorrow is left out.
		assertThat(shown.size()).isEqualTo(1);
		assertThat(shown.at("/0/popupId").asText()).isEqualTo(popupId);
		assertThat(admin("/admin/popup/listByPageProc.json", Map.of("pageType", pageType)).at("/data").size()).isEqualTo(1);

		String fileMngId = popup.at("/popupVO/fileMngId").asText();
		// The update keeps the file group id, lists the old image for deletion and, through send,
		// adds a new image, at 300 by 300.
		Map<String, Object> update = new HashMap<>(Map.of("popupId", popupId, "popupTtl", title + "수정", "fileMngId", fileMngId,
				"wdthLen", 300, "vrtcLen", 300, "deleteFileList", List.of(popup.at("/fileList/0"))));
		assertThat(send("/admin/popup/updateProc.file", update, image("second.png")).at("/status").asText()).isEqualTo("OK");
		JsonNode updated = detail(popupId);
		assertThat(updated.at("/popupVO/popupTtl").asText()).isEqualTo(title + "수정");
		// 300 by 300 maps to size PS1.
		assertThat(updated.at("/popupVO/popupSize").asText()).isEqualTo("PS1");
		// The start time was left out of the update and keeps its saved value.
		assertThat(updated.at("/popupVO/bgngDt").asText()).isEqualTo(popup.at("/popupVO/bgngDt").asText());
		assertThat(updated.at("/fileList").size()).isEqualTo(1);
		// The old image is gone and only the new one, named second, remains.
		assertThat(updated.at("/fileList/0/fileNm").asText()).isEqualTo("second");

		assertThat(admin("/admin/popup/deleteProc.json", Map.of("popupId", popupId, "fileMngId", fileMngId)).at("/status").asText())
				.isEqualTo("OK");
		JsonNode deleted = detail(popupId);
		// Deleting keeps the row but sets useYn to N and drops the file group id and its files.
		assertThat(deleted.at("/popupVO/useYn").asText()).isEqualTo("N");
		assertThat(deleted.at("/popupVO/fileMngId").isNull()).isTrue();
		assertThat(deleted.at("/fileList").size()).isZero();
		// A deleted popup no longer shows on its page or in the admin search.
		assertThat(byPage(pageType).size()).isZero();
		assertThat(admin("/admin/popup/listProc.json", Map.of("searchText", title)).at("/data/pagination/totalRecordCount").asInt())
				.isZero();
	}

	@Test
	void schedulerTurnsOffPopupsPastTheirEnd() throws Exception {
		String pageType = uniqueId("page");
		// Ran from three days ago until yesterday, so it has already ended.
		String expired = insert(pageType, -3, -1);
		// Runs from yesterday to tomorrow, so the job must leave it on.
		String current = insert(pageType, -1, 1);

		popupScheduler.cleanExpiredPopups();

		assertThat(detail(expired).at("/popupVO/popupUseYn").asText()).isEqualTo("N");
		assertThat(detail(current).at("/popupVO/popupUseYn").asText()).isEqualTo("Y");
		// After the job the current popup is the first one shown on the page.
		assertThat(byPage(pageType).at("/0/popupId").asText()).isEqualTo(current);
	}
}
