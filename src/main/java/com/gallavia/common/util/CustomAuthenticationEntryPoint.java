/*
 * Spring Security calls this entry point when a request reaches a protected path without
 * authentication, for example a request that JWTFilter passed on with no header. It answers with a
 * 401 JSON body from ErrorResponse.
 */
package com.gallavia.common.util;

import com.gallavia.common.config.CommonConfig;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.stereotype.Component;

/**
 * 인증되지 않은 요청 : 401 에러 응답 반환
 */
@Component
@RequiredArgsConstructor
public class CustomAuthenticationEntryPoint implements AuthenticationEntryPoint {

	private final CommonConfig commonConfig;

	@Override
	public void commence(HttpServletRequest request, HttpServletResponse response, AuthenticationException authException)
			throws IOException {
		ErrorResponse.write(request, response, HttpStatus.UNAUTHORIZED, "인증이 필요합니다.", commonConfig.getObjectMapper());
	}
}
