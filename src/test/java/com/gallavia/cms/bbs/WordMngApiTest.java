/*
 * Saves two banned words in one call, finds them with a cntrlNm search, then deletes both by id.
 * The find helper returns data.words, which holds wordsCnt and wordList.
 */
package com.gallavia.cms.bbs;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.gallavia.support.ApiTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class WordMngApiTest extends ApiTest {

	private JsonNode find(String word) throws Exception {
		return admin("/wordMng/findAll.json", Map.of("searchType", "cntrlNm", "searchText", word))
				.at("/data/words");
	}

	@Test
	void savedWordsAreListedUntilDeleted() throws Exception {
		String word = uniqueId("금칙");
		// wordsArr carries the words themselves, and data is the number saved, 2 here.
		assertThat(admin("/wordMng/saveProc.json", Map.of("wordsArr", List.of(word, word + "x"))).at("/data").asInt()).isEqualTo(2);

		JsonNode words = find(word);
		assertThat(words.at("/wordsCnt").asInt()).isEqualTo(2);
		assertThat(words.at("/wordList").size()).isEqualTo(2);
		// The word saved second, with the x suffix, is at index 0 of the list.
		assertThat(words.at("/wordList/0/cntrlNm").asText()).isEqualTo(word + "x");
		assertThat(words.at("/wordList/0/rgtrNm").asText()).startsWith("회원");

		// deleteProc reuses the wordsArr key but takes the numeric cntrlNmId values instead of the
		// words.
		List<Integer> ids = List.of(words.at("/wordList/0/cntrlNmId").asInt(), words.at("/wordList/1/cntrlNmId").asInt());
		assertThat(admin("/wordMng/deleteProc.json", Map.of("wordsArr", ids)).at("/status").asText()).isEqualTo("OK");
		// Once both ids are deleted, the same search counts zero.
		assertThat(find(word).at("/wordsCnt").asInt()).isZero();
	}
}
