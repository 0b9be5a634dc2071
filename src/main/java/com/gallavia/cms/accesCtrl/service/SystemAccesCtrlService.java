package com.gallavia.cms.accesCtrl.service;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Decides whether the client IP may open the requested front-end route path.
 */
public interface SystemAccesCtrlService {
    // 접근 체크 후 결과 반환
    boolean routerAccesCheck(Map params, HttpServletRequest request) throws Exception;
}
