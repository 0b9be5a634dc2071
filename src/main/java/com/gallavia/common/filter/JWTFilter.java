/*
 * Authenticates each request from a JWT in the Authorization header. A request without the header
 * passes on unauthenticated. A token that fails parsing, has expired, or is not of the access
 * category ends the request with a 401 JSON body from ErrorResponse, and the chain is not called.
 * A valid token becomes an MberVO built from its claims, which is set as the Authentication in the
 * SecurityContext before the rest of the chain runs.
 */
package com.gallavia.common.filter;

import com.gallavia.cms.mber.vo.MberVO;
import com.gallavia.common.config.CommonConfig;
import com.gallavia.common.util.ErrorResponse;
import com.gallavia.common.util.JWTUtil;

import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.JwtException;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

/**
* @packageName    : com.gallavia.common.filter
* @InnerClass     : -
* @Description    : Access Token(Authorization 헤더) 검증을 위한 Filter
**/
public class JWTFilter extends OncePerRequestFilter {

	private final JWTUtil jwtUtil;

	private final CommonConfig commonConfig;

	public JWTFilter(JWTUtil jwtUtil, CommonConfig commonConfig) {
		this.jwtUtil = jwtUtil;
		this.commonConfig = commonConfig;
	}

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
			throws ServletException, IOException {
		// The header value goes to JWTUtil as it is; no scheme prefix is removed here.
		String accessToken = request.getHeader("Authorization");

		// 토큰이 없으면 인증 없이 다음 필터로 (권한이 필요한 경로는 이후 거부)
		if (accessToken == null) {
			filterChain.doFilter(request, response);
			return;
		}

		try {
			// Called for the exceptions thrown while the token is parsed; its return value is not
			// used.
			jwtUtil.isExpired(accessToken);
		} catch (ExpiredJwtException e) {
			// ExpiredJwtException is a subclass of JwtException, so it is caught first to get its
			// own message.
			unauthorized(request, response, "토큰이 만료되었습니다.");
			return;
		} catch (JwtException | IllegalArgumentException e) {
			unauthorized(request, response, "유효하지 않은 토큰입니다.");
			return;
		}

		// access 토큰인지 확인 (발급 시 페이로드에 명시)
		if (!"Authorization".equals(jwtUtil.getCategory(accessToken))) {
			// A token that parses but carries a different category is refused, so only access
			// tokens authenticate.
			unauthorized(request, response, "유효하지 않은 토큰입니다.");
			return;
		}

		// The member is rebuilt from the token's claims alone, with no database lookup, so its
		// name and roles are the ones stored when the token was issued.
		MberVO mber = new MberVO();
		mber.setMbrId(jwtUtil.getMbrId(accessToken));
		mber.setLgnId(jwtUtil.getLgnId(accessToken));
		mber.setMbrNm(jwtUtil.getMbrNm(accessToken));
		mber.setAuthorList(jwtUtil.getRoles(accessToken));

		// The credentials are null because the token has already been checked; the authorities
		// come from the roles set on the member.
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken(mber, null, mber.getAuthorities()));

		filterChain.doFilter(request, response);
	}

	private void unauthorized(HttpServletRequest request, HttpServletResponse response, String message) throws IOException {
		ErrorResponse.write(request, response, HttpStatus.UNAUTHORIZED, message, commonConfig.getObjectMapper());
	}
}
