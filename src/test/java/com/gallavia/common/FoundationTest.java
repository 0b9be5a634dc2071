/*
 * Checks two shared services in a full Spring context: the id generator named cntrlNmIdgn gives
 * padded ids one apart, and Secret decrypts what it encrypts.
 */
package com.gallavia.common;

import static org.assertj.core.api.Assertions.assertThat;

import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.Secret;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class FoundationTest {

	@Autowired
	@Qualifier("cntrlNmIdgn")
	private IdgenService idgenService;

	@Test
	void idGenerationGivesPaddedIncreasingIds() {
		String first = idgenService.getNextStringId();
		String second = idgenService.getNextStringId();

		assertThat(first).matches("CNTRL_NM_\\d{15}");
		// substring(9) skips the nine-character prefix CNTRL_NM_; if the first id ends in ...041,
		// the next must end in ...042.
		assertThat(Long.parseLong(second.substring(9))).isEqualTo(Long.parseLong(first.substring(9)) + 1);
	}

	@Test
	void secretDecryptsWhatItEncrypts() {
		String encrypted = Secret.encrypt("010-1234-5678");

		// The encrypted text must differ from the input, so the round trip is not passing text
		// through unchanged.
		assertThat(encrypted).isNotEqualTo("010-1234-5678");
		assertThat(Secret.decrypt(encrypted)).isEqualTo("010-1234-5678");
	}
}
