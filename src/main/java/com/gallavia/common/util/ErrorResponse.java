/*
 * Body of the 401 and 403 responses, written straight to the servlet response outside Spring MVC
 * by the filter and the security handlers. write fills it from the request and the status, then
 * serializes it with the ObjectMapper the caller passes.
 */
package com.gallavia.common.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.time.LocalDateTime;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Getter;
import lombok.Setter;

import org.springframework.http.HttpStatus;

/**
 * Filter, 인증/인가 오류 응답 본문
 */
@Getter
@Setter
public class ErrorResponse {

	private LocalDateTime timestamp;

	private int status;

	private String error;

	private String message;

	private String path;

	/**
	 * 오류 응답(JSON) 작성
	 */
	public static void write(HttpServletRequest request, HttpServletResponse response, HttpStatus status, String message,
			ObjectMapper objectMapper) throws IOException {
		ErrorResponse errorResponse = new ErrorResponse();
		errorResponse.setMessage(message);
		errorResponse.setPath(request.getRequestURI());
		// For HttpStatus.UNAUTHORIZED this gives the error "Unauthorized" and the status 401.
		errorResponse.setError(status.getReasonPhrase());
		errorResponse.setStatus(status.value());
		errorResponse.setTimestamp(LocalDateTime.now());
		// The encoding and content type are set before the output stream is obtained and written
		// to.
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json");
		response.setStatus(status.value());
		response.getOutputStream().write(objectMapper.writeValueAsBytes(errorResponse));
	}
}
