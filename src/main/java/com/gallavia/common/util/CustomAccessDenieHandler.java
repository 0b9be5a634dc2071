/*
 * Spring Security calls this handler when an authenticated request lacks the authority its path
 * needs. It answers with a 403 JSON body, written by ErrorResponse with the shared ObjectMapper.
 */
package com.gallavia.common.util;

import com.gallavia.common.config.CommonConfig;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;
import org.springframework.stereotype.Component;

/**
 * 권한이 없는 요청 : 403 에러 응답 반환
 */
@Component
@RequiredArgsConstructor
public class CustomAccessDenieHandler implements AccessDeniedHandler {

	private final CommonConfig commonConfig;

	@Override
	public void handle(HttpServletRequest request, HttpServletResponse response, AccessDeniedException accessDeniedException)
			throws IOException {
		ErrorResponse.write(request, response, HttpStatus.FORBIDDEN, "접근 권한이 없습니다.", commonConfig.getObjectMapper());
	}
}
