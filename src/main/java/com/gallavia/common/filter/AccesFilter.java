/*
 * Blocks requests by client IP and URL pattern before they reach the rest of the chain. The IP
 * from CommonUtils is used to load that IP's access rules. With no rules the request passes;
 * otherwise isAccesPermitted decides, and a refusal gets a 403 JSON ErrorResponse. Any exception
 * inside the try, including one thrown further down the chain by filterChain.doFilter, gets a 500
 * JSON ErrorResponse instead.
 */
package com.gallavia.common.filter;

import com.gallavia.cms.accesCtrl.service.AccesCtrlService;
import com.gallavia.cms.accesCtrl.vo.AccesCtrlVO;
import com.gallavia.common.config.CommonConfig;
import com.gallavia.common.util.CommonUtils;
import com.gallavia.common.util.ErrorResponse;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.web.filter.OncePerRequestFilter;

/**
* @packageName    : com.gallavia.common.filter
* @InnerClass     : -
* @Description    : 접근제어를 위한 Filter
**/

public class AccesFilter extends OncePerRequestFilter{

	private final AccesCtrlService accesCtrlService;

	private final CommonUtils commonUtils;
	
	private final CommonConfig commonConfig;

	public AccesFilter(AccesCtrlService accesCtrlService, CommonUtils commonUtils, CommonConfig commonConfig) {
		this.accesCtrlService = accesCtrlService;
		this.commonUtils = commonUtils;
		this.commonConfig = commonConfig;
	}


	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
			throws ServletException, IOException {
		try {
			String ipAdrs = commonUtils.getIp(request);
			// Rules are loaded per IP, so an IP with no rows is never restricted by this filter.
			List<AccesCtrlVO> accesCtrlList = accesCtrlService.findAllAccesCtrlSecurity(ipAdrs);
			if(accesCtrlList.isEmpty() || isAccesPermitted(accesCtrlList, request)) {
				filterChain.doFilter(request, response);
				return;
			}else {
				ErrorResponse errorResponse = new ErrorResponse();
				errorResponse.setMessage("접근 권한이 없습니다.");
				errorResponse.setPath(request.getRequestURI());
				errorResponse.setError(HttpStatus.FORBIDDEN.getReasonPhrase());
				errorResponse.setStatus(HttpStatus.FORBIDDEN.value());
				errorResponse.setTimestamp(LocalDateTime.now());
				response.setContentType("application/json");
				response.setStatus(HttpStatus.FORBIDDEN.value());
				// The JSON body is produced by the ObjectMapper from CommonConfig, and the request
				// does not continue down the chain.
				response.getOutputStream().write(commonConfig.getObjectMapper().writeValueAsBytes(errorResponse));
			}

		} catch(Exception e) {
			e.printStackTrace();
			ErrorResponse errorResponse = new ErrorResponse();
			errorResponse.setMessage("Server Internal Error");
			errorResponse.setPath(request.getRequestURI());
			errorResponse.setError(HttpStatus.INTERNAL_SERVER_ERROR.getReasonPhrase());
			errorResponse.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
			errorResponse.setTimestamp(LocalDateTime.now());
			response.setContentType("application/json");
			response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
			response.getOutputStream().write(commonConfig.getObjectMapper().writeValueAsBytes(errorResponse));
		}
	}
	
	//접근 제어
	private boolean isAccesPermitted(List<AccesCtrlVO> accesCtrlList, HttpServletRequest req) {
		
		for(AccesCtrlVO vo : accesCtrlList) {
			AntPathRequestMatcher matcher = new AntPathRequestMatcher(vo.getCntrlCrs());
			if (matcher.matches(req)) {
				return "permit".equals(vo.getCntrlType());
			}
		}
		// A request that matches none of this IP's patterns is allowed.
		return true;
	}
}
