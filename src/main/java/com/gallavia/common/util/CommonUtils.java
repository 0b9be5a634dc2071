/*
 * Stateless helpers that read the client IP and the User-Agent from a request. They sort a
 * User-Agent string into OS, device and browser through lowercase substring tests. Each method
 * returns a fixed label, or Unknown or PC when nothing matches.
 */
package com.gallavia.common.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * 공통 유틸 : 접속 IP, User-Agent 분석 (로그인 이력, 접근제어)
 */
@Component
public class CommonUtils {

	/**
	 * 접속 IP : 프록시를 거친 경우 X-Forwarded-For의 첫번째 IP
	 */
	public String getIp(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (ip == null || ip.isBlank()) {
			return request.getRemoteAddr();
		}
		// For a header of "A, B", the first entry A is returned trimmed; an absent or blank header
		// falls back to the socket's remote address.
		return ip.split(",")[0].trim();
	}

	public String getUserAgent(HttpServletRequest request) {
		return request.getHeader("User-Agent");
	}

	public String getOS(String userAgent) {
		// A null User-Agent becomes an empty string, so every test fails and the default label is
		// returned.
		String ua = userAgent == null ? "" : userAgent.toLowerCase();
		if (ua.contains("windows")) return "Windows";
		// Order matters: a string containing both android and linux is Android because that test
		// runs first, and iphone or ipad are tested before mac os.
		if (ua.contains("android")) return "Android";
		if (ua.contains("iphone") || ua.contains("ipad")) return "iOS";
		if (ua.contains("mac os")) return "Mac";
		if (ua.contains("linux")) return "Linux";
		return "Unknown";
	}

	public String getDevice(String userAgent) {
		String ua = userAgent == null ? "" : userAgent.toLowerCase();
		// Tablet wins over Mobile, so a string with both ipad and mobi is Tablet; a string with
		// android but neither ipad nor tablet is Mobile.
		if (ua.contains("ipad") || ua.contains("tablet")) return "Tablet";
		if (ua.contains("mobi") || ua.contains("android") || ua.contains("iphone")) return "Mobile";
		return "PC";
	}

	public String getBrowser(String userAgent) {
		String ua = userAgent == null ? "" : userAgent.toLowerCase();
		// A string holding edg, chrome and safari together is Edge; chrome is tested before
		// safari, so a string with both of those is Chrome.
		if (ua.contains("edg")) return "Edge";
		if (ua.contains("whale")) return "Whale";
		if (ua.contains("opr") || ua.contains("opera")) return "Opera";
		if (ua.contains("trident") || ua.contains("msie")) return "IE";
		if (ua.contains("firefox")) return "Firefox";
		if (ua.contains("chrome")) return "Chrome";
		if (ua.contains("safari")) return "Safari";
		return "Unknown";
	}
}
