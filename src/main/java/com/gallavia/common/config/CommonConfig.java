/*
 * Holds one shared ObjectMapper that the JWT filter and the security handlers fetch through
 * getObjectMapper to write JSON error bodies.
 */
package com.gallavia.common.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import org.springframework.context.annotation.Configuration;

/**
 * 공통 설정 : Filter 등에서 응답 JSON 작성에 사용하는 ObjectMapper
 */
@Configuration
public class CommonConfig {

	/**
	 * JavaTimeModule lets LocalDateTime fields serialize, and with timestamps disabled they come
	 * out as ISO-8601 text instead of an array of numbers.
	 */
	private final ObjectMapper objectMapper = new ObjectMapper()
			.registerModule(new JavaTimeModule())
			.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

	public ObjectMapper getObjectMapper() {
		return objectMapper;
	}
}
