/*
 * Handles JSON login at POST /mbr/loginProc.json by parsing the body into an id and password and
 * passing them to the AuthenticationManager. On success it saves a login-history row, issues an
 * access JWT and a refresh JWT, and replaces the member's stored refresh token. It then returns
 * the access token in the Authorization header and the refresh token in a cookie. On failure it
 * writes a 401 JSON ErrorResponse. Token and cookie lifetimes come from configuration through the
 * constructor.
 */
package com.gallavia.common.filter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.gallavia.cms.mber.dto.LoginDTO;
import com.gallavia.cms.mber.service.LgnHstryService;
import com.gallavia.cms.mber.service.RefreshTokenService;
import com.gallavia.cms.mber.vo.LgnHstryVO;
import com.gallavia.cms.mber.vo.MberVO;
import com.gallavia.cms.mber.vo.RefreshVO;
import com.gallavia.common.config.CommonConfig;
import com.gallavia.common.util.CommonUtils;
import com.gallavia.common.util.ErrorResponse;
import com.gallavia.common.util.JWTUtil;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;

/**
* @packageName    : com.gallavia.common.filter
* @InnerClass     : -
* @Description    : 로그인 인증을 위한 Filter
**/
public class LoginFilter extends UsernamePasswordAuthenticationFilter{
	
    private final AuthenticationManager authenticationManager;
    
    private final JWTUtil jwtUtil;
    
    private final RefreshTokenService refreshTokenService;
    
    private final LgnHstryService lgnHstryService;
    
    private final CommonUtils commonUtils;
    
    private final CommonConfig commonConfig;
    
    /**
     * These lifetimes are static, so every LoginFilter instance shares them and they hold the
     * values from the most recent constructor call.
     */
    private static long JWT_ACCESSTIME;
    
    private static long JWT_REFRESHTIME;
    
    private static int COOKIE_TIME;

	public LoginFilter(AuthenticationManager authenticationManager, JWTUtil jwtUtil,
					   RefreshTokenService refreshTokenService, LgnHstryService lgnHstryService, CommonUtils commonUtils, CommonConfig commonConfig,
						@Value("${jwt.accessTime}") long aTime,
						@Value("${jwt.refreshTime}") long rTime,
						@Value("${cookie.time}") int ctime) {
		this.authenticationManager = authenticationManager;
		this.jwtUtil = jwtUtil;
		this.refreshTokenService = refreshTokenService;
		this.lgnHstryService = lgnHstryService;
		this.commonUtils = commonUtils;
		this.commonConfig = commonConfig;
		this.JWT_ACCESSTIME = aTime;
		this.JWT_REFRESHTIME = rTime;
		this.COOKIE_TIME = ctime;

		// Only POST requests to this path are authenticated here; the base filter passes every
		// other request straight down the chain.
		setRequiresAuthenticationRequestMatcher(new AntPathRequestMatcher("/mbr/loginProc.json", "POST"));
	}

	@SneakyThrows
	@Override
	public Authentication attemptAuthentication(HttpServletRequest req, HttpServletResponse res) throws AuthenticationException {
		ObjectMapper mapper = new ObjectMapper();
		LoginDTO login;	
		try {
			login = mapper.readValue(req.getInputStream(), LoginDTO.class);
			String lgnId = login.getLgnId();
	        String pswd = login.getPswd();
	        
	        //spring security 내부에서 아이디, 비밀번호 검증
	        UsernamePasswordAuthenticationToken authToken = new UsernamePasswordAuthenticationToken(lgnId, pswd, null);
	        
            // A wrong id or password makes authenticate throw an AuthenticationException, which
            // the base filter routes to unsuccessfulAuthentication.
            return authenticationManager.authenticate(authToken);	
	        
		}catch(Throwable ex) {
			// @SneakyThrows lets checked exceptions, such as Jackson's IOException for a malformed
			// body, pass through undeclared. These are not AuthenticationExceptions, so they skip
			// unsuccessfulAuthentication and propagate out of the filter.
			throw ex;
		}	
	}

	/**
	 * @methodName    : successfulAuthentication
	 * @Description   : 로그인 성공시 JWT 생성 및 Refresh Token 저장 및 Cookie,Header에 토큰 저장
	 * 
	 * @param req            : javax.servlet.http.HttpServletRequest
	 * @param res            : javax.servlet.http.HttpServletResponse
	 * @param chain          : javax.servlet.FilterChain
	 * @param authentication : org.springframework.security.core.Authentication
	 * @return        : void
	 */

	@SneakyThrows
	@Override
	protected void successfulAuthentication(HttpServletRequest req, HttpServletResponse res, FilterChain chain, Authentication authentication) {
		
		// The principal must be the MberVO produced during authentication; any other principal
		// type fails here with a ClassCastException.
		MberVO mber = (MberVO) authentication.getPrincipal();
		
		//로그인 성공에 따른 로그인 이력 DB에 저장
        LgnHstryVO lgnHstryVO = new LgnHstryVO();
    	lgnHstryVO.setLgnId(mber.getLgnId());
    	
    	//권한 체크 타입 0 or 1
        if (mber.getAuthorities().stream()
                .anyMatch(role -> role.getAuthority().equals("ROLE_ADMIN"))) {  // 권한이 ADMIN 경우, 0
            // Any ROLE_ADMIN authority wins, so a member holding both ROLE_USER and ROLE_ADMIN is
            // recorded as "0".
            lgnHstryVO.setLgnType("0");
        }else {            // 권한이 USER인 경우,1
        	lgnHstryVO.setLgnType("1");
        }
    	
    	//ip 체크
    	lgnHstryVO.setCntnIp(commonUtils.getIp(req));
    	
    	//os 체크
    	lgnHstryVO.setCntnOperSys(commonUtils.getOS(commonUtils.getUserAgent(req)));
    	
    	//device 체크
    	lgnHstryVO.setDeviceNm(commonUtils.getDevice(commonUtils.getUserAgent(req)));
    	
    	//browser 체크
    	lgnHstryVO.setBrwsrNm(commonUtils.getBrowser(commonUtils.getUserAgent(req)));  
    	
    	//로그인 이력 저장
    	lgnHstryService.lgnHstrySave(lgnHstryVO);
    	
		// The history row is saved before any token is created, so it is written even if token
		// creation or storage below throws.
		String accessToken = jwtUtil.createJwt("Authorization",
				mber.getMbrId(),
				mber.getLgnId(),
				mber.getMbrNm(),
				(List<GrantedAuthority>) mber.getAuthorities(),
				JWT_ACCESSTIME);
		
		// This token carries the same claims as the access token; only the category string and the
		// lifetime differ.
		String refreshToken = jwtUtil.createJwt("refresh",
                mber.getMbrId(),
                mber.getLgnId(),
                mber.getMbrNm(),
				(List<GrantedAuthority>) mber.getAuthorities() ,
                JWT_REFRESHTIME);
		
		RefreshVO refresh = new RefreshVO();
		// At the lookup and delete below, only mbrId is set on this object.
		refresh.setMbrId(mber.getMbrId());
		
		//refresh token 넣어주기 전에 refresh token 이 db에 존재 하면 지워줌
		if(refreshTokenService.findByCheckRefresh(req, refresh)){
			refreshTokenService.delete(req, refresh);
		}			
		//refresh token 생성 및 저장
        refresh.setToken(refreshToken);
		// The new token is stored only after any older one has been deleted, so that delete cannot
		// remove it.
		refreshTokenService.saveRefreshToken(req, res, refresh, JWT_REFRESHTIME);
		res.setHeader("Authorization", accessToken);		
		// The cookie lifetime comes from cookie.time, a separate property from jwt.refreshTime, so
		// the cookie and the token inside it can expire at different times.
		res.addCookie(jwtUtil.createCookie("refresh", refreshToken, COOKIE_TIME));
		// This override does not call super, so no SecurityContext is stored and no success
		// handler runs. The response ends with status 200, the header, the cookie and an empty
		// body.
		res.setStatus(HttpStatus.OK.value());
	}

	
	/**
	 * @methodName    : unsuccessfulAuthentication
	 * @Description   : 로그인 실패시 401 에러 응답 반환
	 * 
	 * @param req    : javax.servlet.http.HttpServletRequest
	 * @param res    : javax.servlet.http.HttpServletResponse
	 * @param failed : org.springframework.security.core.AuthenticationException
	 * @return       : void
	 */

	@Override
    protected void unsuccessfulAuthentication(HttpServletRequest req, HttpServletResponse res, AuthenticationException failed)
    		throws IOException, ServletException {
	
		// Every AuthenticationException gets this same message, so the client cannot tell an
		// unknown id from a wrong password. Because this override does not call super, the base
		// failure handler does not run.
		ErrorResponse errorResponse = new ErrorResponse();
		errorResponse.setMessage("아이디 혹은 비밀번호를 잘못 입력하셨습니다.");
		errorResponse.setPath(req.getRequestURI());
		errorResponse.setError(HttpStatus.UNAUTHORIZED.getReasonPhrase());
		errorResponse.setStatus(HttpStatus.UNAUTHORIZED.value());
		errorResponse.setTimestamp(LocalDateTime.now());
		req.setCharacterEncoding("UTF-8");
		// Declares UTF-8 as the response charset, matching the UTF-8 bytes that writeValueAsBytes
		// produces for the Korean message.
		res.setCharacterEncoding("UTF-8");
		res.setContentType("application/json");
		res.setStatus(HttpStatus.UNAUTHORIZED.value());
        res.getOutputStream().write(commonConfig.getObjectMapper().writeValueAsBytes(errorResponse));
         
    }

}
