/*
 * Signs and reads HS256 tokens that carry a category and member claims, builds HttpOnly cookies,
 * and reads the current member id from the Spring Security context. The constructor writes the key
 * into a static field that every instance shares. Each reader method parses and verifies the whole
 * token again on its own, so a token with a bad signature makes any of them throw a JJWT
 * exception.
 */
package com.gallavia.common.util;

import com.gallavia.cms.mber.vo.MberAuthorVO;
import com.gallavia.cms.mber.vo.MberVO;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.Cookie;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

@Component
public class JWTUtil {

	private static SecretKey JWT_SECRET_KEY;
	
	public JWTUtil(@Value("${jwt.secret}") String secret) {
		// The key is the UTF-8 bytes of jwt.secret, labelled with the algorithm name of a freshly
		// generated HS256 key. JJWT rejects HMAC keys shorter than 256 bits when signing, so the
		// secret needs at least 32 bytes.
		JWT_SECRET_KEY = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), Jwts.SIG.HS256.key().build().getAlgorithm());
	}
	
	/**
	 * Expiration is the current time plus expiredMs, so 600000 gives ten minutes. Roles are
	 * serialized as objects whose authority field getRoles reads back.
	 */
	public String createJwt(String category, String mbrId, String lgnId, String mbrNm, List<GrantedAuthority> roles, long expiredMs) {
		return Jwts.builder()
				.claim("category", category)
				.claim("mbrId", mbrId)
				.claim("lgnId", lgnId)
				.claim("mbrNm", mbrNm)
				.claim("roles", roles)
				.issuedAt(new Date(System.currentTimeMillis()))
				.expiration(new Date(System.currentTimeMillis() + expiredMs))
				.signWith(JWT_SECRET_KEY)
				.compact();
	}
	
	public Cookie createCookie(String key, String value, int time) {
		Cookie cookie = new Cookie(key, value);
		// Max age is in seconds: 0 tells the browser to drop the cookie, and a negative value
		// keeps it only for the browser session.
		cookie.setMaxAge(time);
		cookie.setPath("/");
		cookie.setHttpOnly(true);
		
		return cookie;
	}
	
	public String getCategory(String token) {
		Claims claims = Jwts.parser().verifyWith(JWT_SECRET_KEY).build().parseSignedClaims(token).getPayload();
	    return claims.get("category", String.class);
	}
	
	public String getMbrId(String token) {
		Claims claims = Jwts.parser().verifyWith(JWT_SECRET_KEY).build().parseSignedClaims(token).getPayload();
		return claims.get("mbrId", String.class);
	}
	
	public String getLgnId(String token) {
		Claims claims = Jwts.parser().verifyWith(JWT_SECRET_KEY).build().parseSignedClaims(token).getPayload();
		return claims.get("lgnId", String.class);
	}
	
	public String getMbrNm(String token) {
		Claims claims = Jwts.parser().verifyWith(JWT_SECRET_KEY).build().parseSignedClaims(token).getPayload();
		return claims.get("mbrNm", String.class);
	}
	
	public List<MberAuthorVO> getRoles(String token) {
		Claims claims = Jwts.parser().verifyWith(JWT_SECRET_KEY).build().parseSignedClaims(token).getPayload();
		
		// After parsing, roles arrive as a list of maps rather than GrantedAuthority objects, so
		// each authority string is pulled out by key. A missing claim gives an empty list.
		List<HashMap> roles = claims.get("roles", List.class);
		List<MberAuthorVO> authorList = new ArrayList<>();
		if (roles == null || roles.isEmpty()) return authorList;
		for (Map role : roles) {
			MberAuthorVO mberAuthor = new MberAuthorVO();
			mberAuthor.setAuthrtCd(role.get("authority").toString());
			authorList.add(mberAuthor);
		}
		return authorList;
	}
	
	public Boolean isExpired(String token) {
		Claims claims = Jwts.parser().verifyWith(JWT_SECRET_KEY).build().parseSignedClaims(token).getPayload();
		return claims.getExpiration().before(new Date());
	}
	
	public Date getExpired(String token) {
		Claims claims = Jwts.parser().verifyWith(JWT_SECRET_KEY).build().parseSignedClaims(token).getPayload();
		return claims.getExpiration();
	}
	
	public String getWriter() {
		String mbrId = null;
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

		// An anonymous login counts as authenticated, but its principal is not UserDetails, so it
		// yields null just as no login does.
		if(authentication != null && authentication.isAuthenticated()) {
			Object principal = authentication.getPrincipal();

			if(principal instanceof UserDetails) {
				mbrId = ((MberVO) authentication.getPrincipal()).getMbrId();
			}	
		}
		
		return mbrId;
	}
	
}
