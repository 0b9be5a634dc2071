package com.gallavia.support;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Base of the endpoint tests: the whole application with its real filter chain, against MariaDB.
 * Signs up and logs in members through /mbr/joinProc.json and /mbr/loginProc.json.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTest {

	protected static final String PASSWORD = "pass1234!";

	protected static final String MOBILE = "010-1234-5678";

	/**
	 * Appended to every id so two calls in the same millisecond still differ.
	 */
	private static final AtomicInteger SEQ = new AtomicInteger();

	/**
	 * Static, so one admin serves every test class in the JVM.
	 */
	private static String adminToken;

	@Autowired
	protected MockMvc mockMvc;

	@Autowired
	protected ObjectMapper objectMapper;

	/** A login id no other test uses. */
	protected static String uniqueId(String prefix) {
		// For example, prefix "mbr", millis mod 10^8 = 12345678 and seq 3 give "mbr123456783",
		// with no separator.
		return prefix + System.currentTimeMillis() % 100000000 + SEQ.incrementAndGet();
	}

	/** Signs up a member with the given role; returns the login id. */
	protected String signUp(String role) throws Exception {
		String lgnId = uniqueId("mbr");
		JsonNode res = json(call("/mbr/joinProc.json", null, Map.of("lgnId", lgnId, "mbrNm", "회원" + lgnId,
				"pswd", PASSWORD, "mblTelno", MOBILE, "eml", lgnId + "@test.com",
				"authorList", List.of(Map.of("authrtCd", role)))));
		// Fails at once with the body when no member id comes back.
		if (!res.at("/data/mbrId").isTextual()) throw new IllegalStateException(res.toString());
		return lgnId;
	}

	/** Logs in and returns the access token. */
	protected String login(String lgnId, String pswd) throws Exception {
		MockHttpServletResponse res = call("/mbr/loginProc.json", null, Map.of("lgnId", lgnId, "pswd", pswd));
		if (res.getStatus() != 200) throw new IllegalStateException(res.getContentAsString());
		// The header value is returned whole, and perform sends it back unchanged.
		return res.getHeader("Authorization");
	}

	/** An admin's access token, signed up once for the whole run. */
	protected String adminToken() throws Exception {
		if (adminToken == null) {
			adminToken = login(signUp("ROLE_ADMIN"), PASSWORD);
		}
		return adminToken;
	}

	protected MockHttpServletResponse call(String url, String token, Object body) throws Exception {
		MockHttpServletRequestBuilder request = post(url).contentType(MediaType.APPLICATION_JSON)
				.content(body == null ? "{}" : objectMapper.writeValueAsString(body));
		return perform(request, token);
	}

	protected MockHttpServletResponse perform(MockHttpServletRequestBuilder request, String token) throws Exception {
		// With a null token no header is set and the call is anonymous.
		if (token != null) request.header("Authorization", token);
		return mockMvc.perform(request).andReturn().getResponse();
	}

	/** Runs the call four times at once, on four threads; returns the distinct results. */
	protected static <T> Set<T> fourAtOnce(Callable<T> call) throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		// invokeAll returns only after all four finish. get rethrows a failure wrapped in
		// ExecutionException.
		List<Future<T>> runs = pool.invokeAll(List.of(call, call, call, call));
		pool.shutdown();
		Set<T> results = new HashSet<>();
		// Equal results collapse, so one element means all four agreed.
		for (Future<T> run : runs) results.add(run.get());
		return results;
	}

	/** The member id of a login id, found through the admin member list. */
	protected String mbrIdOf(String lgnId) throws Exception {
		JsonNode list = admin("/mbr/listProc.json", Map.of("searchType", "lgnId", "searchText", lgnId));
		// Anything but exactly one match stops the test with the list.
		if (list.at("/data/pagination/totalRecordCount").asInt() != 1) throw new IllegalStateException(list.toString());
		return list.at("/data/list/0/mbrId").asText();
	}

	/** Posts as the admin and returns the JSON body. */
	protected JsonNode admin(String url, Object body) throws Exception {
		return json(call(url, adminToken(), body));
	}

	/** The object in tree (or below it) whose field has the given value, or null. */
	protected static JsonNode node(JsonNode tree, String field, String value) {
		// findParents searches the whole subtree, and the first match in document order wins.
		return tree.findParents(field).stream().filter(n -> n.get(field).asText().equals(value)).findFirst().orElse(null);
	}

	protected JsonNode json(MockHttpServletResponse response) throws Exception {
		return objectMapper.readTree(response.getContentAsByteArray());
	}
}
