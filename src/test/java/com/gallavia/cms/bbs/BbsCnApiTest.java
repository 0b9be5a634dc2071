/*
 * Tests board posts through the API: listing with a pinned notice and paging, detail views with
 * neighbours, updates that swap attachments on disk, view counts, answers, downloads, image
 * serving, and refusals of forbidden words, oversized files and HTML uploads. Each test first
 * calls board to create its own board with two posts a page. It adds posts through the multipart
 * save helper and reads results back through list and detail, so no test depends on another test's
 * data.
 */
package com.gallavia.cms.bbs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.gallavia.support.ApiTest;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

class BbsCnApiTest extends ApiTest {

	/**
	 * Upload folder on disk, made by joining the static resource location and the upload path, so
	 * tests can check the stored files directly.
	 */
	@Value("${spring.web.resources.static-locations}${file.file-upload-path}")
	private String uploadDir;

	/** A board of the seeded general type showing two posts a page. */
	private String board() throws Exception {
		return admin("/admin/bbsMng/saveProc.json", Map.of("bbsTypeId", "BBS_TYPE_000000000000001",
				"bbsNm", uniqueId("게시판"), "artclCnt", 2, "cd", "company")).at("/data/bbsMngId").asText();
	}

	private MockMultipartFile part(String name, Object value) throws Exception {
		// An empty original file name and a JSON content type make the part carry a JSON value
		// rather than an uploaded file.
		return new MockMultipartFile(name, "", "application/json", objectMapper.writeValueAsBytes(value));
	}

	private JsonNode save(Map<String, ?> bbsCn, MockMultipartFile... files) throws Exception {
		// The post goes in the bbsCn part and each file goes in its own part; the request is sent
		// with the admin token.
		MockMultipartHttpServletRequestBuilder request = multipart("/sys/bbsCn/saveBbsCn.file");
		request.file(part("bbsCn", bbsCn));
		for (MockMultipartFile file : files) request.file(file);
		return json(perform(request, adminToken()));
	}

	private JsonNode detail(String bbsMngId, String bbsId) throws Exception {
		return admin("/sys/bbsCn/findByBbsCn.json", Map.of("bbsMngId", bbsMngId, "bbsId", bbsId)).at("/data");
	}

	private JsonNode list(String bbsMngId) throws Exception {
		return admin("/sys/bbsCn/findAll.json", Map.of("id", bbsMngId)).at("/data");
	}

	@Test
	void postsAreListedShownUpdatedAndDeleted() throws Exception {
		String board = board();
		// Three posts, in this order: first has an attachment, notice is pinned and has an image,
		// and last has a video link.
		String first = save(Map.of("bbsMngId", board, "bbsNm", "첫 글", "bbsCn", "내용1"),
				new MockMultipartFile("multipartFileList", "a.txt", "text/plain", "aaa".getBytes())).at("/data/bbsId").asText();
		String notice = save(Map.of("bbsMngId", board, "bbsNm", "공지 글", "bbsCn", "내용2", "ntcPstYn", "Y"),
				new MockMultipartFile("multipartImgList", "p.png", "image/png", "png".getBytes())).at("/data/bbsId").asText();
		String last = save(Map.of("bbsMngId", board, "bbsNm", "끝 글", "bbsCn", "내용3",
				"vdoUrl", "https://www.youtube.com/watch?v=abc123&t=5s")).at("/data/bbsId").asText();

		JsonNode list = list(board);
		// All three posts count, but a page holds two: the pinned notice comes first, then the
		// newest post, so first drops to page two.
		assertThat(list.at("/pagination/totalRecordCount").asInt()).isEqualTo(3);
		assertThat(list.at("/list").findValuesAsText("bbsId")).containsExactly(notice, last);
		assertThat(list.at("/list/0/nowNtcYn").asText()).isEqualTo("Y");
		// The image row exposes an absolute URL under /fileUpload, built from a stored name of
		// word characters and the original extension.
		assertThat(list.at("/list/0/absltPath").asText()).matches("http://localhost:8080/fileUpload/\\w+\\.png");
		assertThat(list.at("/list/1/rgtrNm").asText()).startsWith("회원");
		assertThat(admin("/sys/bbsCn/findAll.json", Map.of("id", board, "searchType", "bbsNm", "searchText", "끝"))
				.at("/data/list").findValuesAsText("bbsId")).containsExactly(last);

		// Neighbours follow creation order, not the pinned list order: notice's previous post is
		// first and its next post is last.
		JsonNode detail = detail(board, notice);
		assertThat(detail.at("/bbsCn/bbsCn").asText()).isEqualTo("내용2");
		assertThat(detail.at("/prevBbsCn/bbsId").asText()).isEqualTo(first);
		assertThat(detail.at("/nextBbsCn/bbsId").asText()).isEqualTo(last);
		assertThat(detail.at("/imgFileList").size()).isEqualTo(1);
		// A watch URL is stored in its embed form, which keeps the video id and drops the t
		// parameter.
		assertThat(detail(board, last).at("/bbsCn/vdoUrl").asText()).isEqualTo("https://www.youtube.com/embed/abc123");

		JsonNode post = detail(board, first);
		JsonNode oldFile = post.at("/fileList/0");
		// Files are stored on disk under the masked name plus the original extension.
		File oldOnDisk = new File(uploadDir, oldFile.at("/maskNm").asText() + ".txt");
		assertThat(oldOnDisk).exists();
		ObjectNode params = (ObjectNode) post.at("/bbsCn");
		params.put("bbsNm", "고친 글");
		MockMultipartHttpServletRequestBuilder update = multipart("/sys/bbsCn/updateBbsCn.file");
		// The update sends the edited post, the old file to delete, an empty image delete list,
		// and a replacement file.
		update.file(part("params", params)).file(part("deleteFileList", List.of(oldFile))).file(part("deleteImgFileList", List.of()))
				.file(new MockMultipartFile("multipartFileList", "b.txt", "text/plain", "bbb".getBytes()));
		assertThat(json(perform(update, adminToken())).at("/status").asText()).isEqualTo("OK");
		post = detail(board, first);
		assertThat(post.at("/bbsCn/bbsNm").asText()).isEqualTo("고친 글");
		assertThat(post.at("/bbsCn/mdfrNm").asText()).startsWith("회원");
		// Only the new file remains, listed by its name without the extension, and the old file is
		// gone from disk.
		assertThat(post.at("/fileList").findValuesAsText("fileNm")).containsExactly("b");
		assertThat(oldOnDisk).doesNotExist();

		admin("/sys/bbsCn/updateVwCnt.json", Map.of("bbsId", first));
		// One updateVwCnt call raises the view count from 0 to 1.
		assertThat(detail(board, first).at("/bbsCn/inqCnt").asInt()).isEqualTo(1);

		// The pinned post leads, then the others follow newest first: notice, last, first.
		assertThat(admin("/sys/bbsCn/findFiveNotice.json", Map.of("bbsMngId", board)).at("/data").findValuesAsText("bbsId"))
				.containsExactly(notice, last, first);
		assertThat(admin("/sys/bbsCn/deleteProc.json", Map.of("bbsId", last)).at("/status").asText()).isEqualTo("OK");
		// After last is deleted, two posts remain and fit on one page, and notice has no next
		// neighbour.
		assertThat(list(board).at("/list").findValuesAsText("bbsId")).containsExactly(notice, first);
		assertThat(detail(board, notice).at("/nextBbsCn").isNull()).isTrue();
	}

	@Test
	void answersAreSavedUpdatedAndCleared() throws Exception {
		String board = board();
		// A post without files, used only for its answer fields.
		String bbsId = save(Map.of("bbsMngId", board, "bbsNm", "질문", "bbsCn", "질문 내용")).at("/data/bbsId").asText();

		// Saving an answer sets ansStts to Y and records who answered.
		assertThat(admin("/sys/bbsCn/ansSaveProc.json", Map.of("bbsId", bbsId, "bbsNm", "질문", "ansCn", "답변")).at("/status").asText())
				.isEqualTo("OK");
		JsonNode post = detail(board, bbsId).at("/bbsCn");
		assertThat(post.at("/ansCn").asText()).isEqualTo("답변");
		assertThat(post.at("/ansStts").asText()).isEqualTo("Y");
		assertThat(post.at("/answerNm").asText()).startsWith("회원");

		admin("/sys/bbsCn/ansUpdateProc.json", Map.of("bbsId", bbsId, "ansCn", "고친\n답변"));
		// A newline in the answer is stored as <br/>.
		assertThat(detail(board, bbsId).at("/bbsCn/ansCn").asText()).isEqualTo("고친<br/>답변");

		// Deleting the answer returns 1, for one changed row, then clears the text and sets
		// ansStts back to N.
		assertThat(admin("/sys/bbsCn/ansDeleteProc.json", Map.of("bbsId", bbsId)).at("/data").asInt()).isEqualTo(1);
		post = detail(board, bbsId).at("/bbsCn");
		assertThat(post.at("/ansCn").isNull()).isTrue();
		assertThat(post.at("/ansStts").asText()).isEqualTo("N");
	}

	@Test
	void downloadGivesTheUploadedBytes() throws Exception {
		String board = board();
		// A file sent without an extension is listed under the name data and downloaded by its
		// numeric id.
		String bbsId = save(Map.of("bbsMngId", board, "bbsNm", "파일", "bbsCn", "첨부"),
				new MockMultipartFile("multipartFileList", "data", "application/octet-stream", new byte[] {1, 2, 3})).at("/data/bbsId").asText();
		assertThat(detail(board, bbsId).at("/fileList/0/fileNm").asText()).isEqualTo("data");
		int fileId = detail(board, bbsId).at("/fileList/0/fileId").asInt();

		// The id is passed on its own rather than inside a map, with no token, and exactly the
		// three uploaded bytes must come back.
		assertThat(call("/sys/bbsCn/fileDownload.json", null, fileId).getContentAsByteArray()).containsExactly(1, 2, 3);
	}

	@Test
	void anUploadedImageIsServedAtTheUrlOfTheList() throws Exception {
		String board = board();
		byte[] png = {(byte) 0x89, 'P', 'N', 'G', 7, 8};
		save(Map.of("bbsMngId", board, "bbsNm", "그림", "bbsCn", "이미지"),
				new MockMultipartFile("multipartImgList", "pic.png", "image/png", png));
		// The URL in the list is absolute; stripping the host lets MockMvc fetch it without a
		// token, and the bytes served must equal the uploaded ones.
		String url = list(board).at("/list/0/absltPath").asText();

		assertThat(perform(get(url.replace("http://localhost:8080", "")), null).getContentAsByteArray()).containsExactly(png);
	}

	@Test
	void forbiddenWordsAndOversizedFilesAreRefused() throws Exception {
		String board = board();
		// A unique word is registered as forbidden, and its id is looked up so the finally block
		// can remove it.
		String word = uniqueId("금칙");
		admin("/wordMng/saveProc.json", Map.of("wordsArr", List.of(word)));
		int wordId = admin("/wordMng/findAll.json", Map.of("searchText", word)).at("/data/words/wordList/0/cntrlNmId").asInt();
		try {
			JsonNode refused = save(Map.of("bbsMngId", board, "bbsNm", "제목", "bbsCn", "본문 " + word));
			// A post containing the word is refused with INTERNAL_SERVER_ERROR, with the word at
			// the end of the message, and nothing is saved.
			assertThat(refused.at("/status").asText()).isEqualTo("INTERNAL_SERVER_ERROR");
			assertThat(refused.at("/message").asText()).endsWith(word);
			assertThat(list(board).at("/pagination/totalRecordCount").asInt()).isZero();
		} finally {
			admin("/wordMng/deleteProc.json", Map.of("wordsArr", List.of(wordId)));
		}

		// A file of 20,100,000 bytes is sent beside a small one: the post is saved, but
		// fileInsertResult is -1 and neither file is kept.
		JsonNode big = save(Map.of("bbsMngId", board, "bbsNm", "큰 파일", "bbsCn", "본문"),
				new MockMultipartFile("multipartFileList", "small.txt", "text/plain", "small".getBytes()),
				new MockMultipartFile("multipartFileList", "big.zip", "application/zip", new byte[20_100_000]));
		assertThat(big.at("/data/multipartFileMngResult/fileInsertResult").asInt()).isEqualTo(-1);
		assertThat(detail(board, big.at("/data/bbsId").asText()).at("/fileList").size()).isZero();

		// a page the browser would show is not stored, and neither is its post
		assertThat(perform(multipart("/sys/bbsCn/saveBbsCn.file").file(part("bbsCn", Map.of("bbsMngId", board, "bbsNm", "페이지", "bbsCn", "본문")))
				.file(new MockMultipartFile("multipartFileList", "page.html", "text/html", "<p>x</p>".getBytes())), adminToken()).getStatus())
				.isEqualTo(500);
		// Only the big-file post counts: the forbidden-word post and the HTML post were both
		// refused, so the total is 1.
		assertThat(list(board).at("/pagination/totalRecordCount").asInt()).isEqualTo(1);
	}
}
