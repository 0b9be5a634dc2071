package com.gallavia.cms.mber.service.Impl;

import com.gallavia.cms.mber.dao.RefreshTokenDAO;
import com.gallavia.cms.mber.service.RefreshTokenService;
import com.gallavia.cms.mber.vo.MberAuthorVO;
import com.gallavia.cms.mber.vo.MberVO;
import com.gallavia.cms.mber.vo.RefreshVO;
import com.gallavia.common.util.CommonUtils;
import com.gallavia.common.util.JWTUtil;

import io.jsonwebtoken.ExpiredJwtException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 리프레시 토큰 서비스 구현
 */
@Service("refreshTokenService")
@RequiredArgsConstructor
public class RefreshTokenServiceImpl extends EgovAbstractServiceImpl implements RefreshTokenService {

    private static final Logger LOGGER = LoggerFactory.getLogger(RefreshTokenServiceImpl.class);

    private final RefreshTokenDAO refreshTokenDAO;

    private final JWTUtil jwtUtil;
    private final CommonUtils commonUtils;
    // jwt 액세스 토큰 만료시간
    @Value("${jwt.accessTime}")
    private long JWT_ACCESSTIME;
    // jwt 리프레시 토큰 만료시간
    @Value("${jwt.refreshTime}")
    private long JWT_REFRESHTIME;
    // refresh 쿠키 만료시간
    @Value("${cookie.time}")
    private int COOKIE_TIME;

    /**
     * <pre>
     * 1. 개요 : 리프레시 토큰 점검
     * </pre>
     * @method refreshTokenCheck
     * @param HttpServletRequest
     * @return Map<String, Object>
     */
    private Map<String, Object> refreshTokenCheck(HttpServletRequest request){
        // The map holds "result" 1 with "refreshToken" when the cookie holds a valid refresh
        // token, otherwise only "result" 0.
        Map<String, Object> result = new HashMap<>();

        // cookie 들을 불러온 뒤 Key 값이 refresh인 Cookie를 찾음
        String refreshToken = null;
        Cookie[] cookies = request.getCookies();

        if(cookies != null){
            for(Cookie cookie : cookies){
                // If several cookies are named "refresh", the last one read wins.
                if(cookie.getName().equals("refresh")){
                    refreshToken = cookie.getValue();
                }
            }
        }
        
        // refresh 토큰이 없으면 종료
        if(refreshToken == null){
            result.put("result", 0);
            return result;
        }

        // 만료 여부 확인
        try{
            // Only expiry is caught; any other JWT parse error propagates to the caller.
            jwtUtil.isExpired(refreshToken);
        }catch(ExpiredJwtException e){
            result.put("result", 0);
            return result;
        }

        // 토큰이 refresh인지 확인 (발급 시 페이로드에 명시)
        String category = jwtUtil.getCategory(refreshToken);

        // An access token sent in the refresh cookie is rejected here by its "refresh" category
        // claim.
        if(!category.equals("refresh")){
            result.put("result", 0);
            return result;
        }

        result.put("result", 1);
        result.put("refreshToken", refreshToken);

        return result;
    }

    /**
     * <pre>
     * 1. 개요 : 리프레시 토큰 라이프타임 설정 및 저장
     * </pre>
     * @method saveRefreshToken
     * @param HttpServletRequest, HttpServletResponse, RefreshVO, long
     * @return int
     * @exception Exception
     */
    @Override
    public int saveRefreshToken(HttpServletRequest request, HttpServletResponse response, RefreshVO refresh, long refreshTime) throws Exception{
        // The expiry is now plus the lifetime in milliseconds, e.g. 86400000 gives 24 hours ahead.
        refresh.setExpryDt(new Date(System.currentTimeMillis() + refreshTime));
        // The client IP is stored with the token, and lookups and deletes also match on the IP, so
        // a token is bound to the IP it was saved from.
        refresh.setUseIp(commonUtils.getIp(request));
        return refreshTokenDAO.save(refresh);
    }

    /**
     * <pre>
     * 1. 개요 : refreshToken 삭제
     * </pre>
     * @method deleteByRefresh
     * @param HttpServletRequest, HttpServletResponse
     * @return int
     * @exception Exception
     */
    @Override
    public int deleteByRefresh(HttpServletRequest request, HttpServletResponse response) throws Exception {

        int result = (int) refreshTokenCheck(request).get("result");

        if(result == 0){
            return result;
        }

        RefreshVO refreshVO = new RefreshVO();

        // The cookie is read and checked a second time here; the member id is taken from that
        // token's claims.
        refreshVO.setMbrId(jwtUtil.getMbrId(refreshTokenCheck(request).get("refreshToken").toString()));

        return delete(request, refreshVO);
    }

    /**
     * <pre>
     * 1. 개요 : accessToken, refreshToken 재발급
     * </pre>
     * @method tokenReissueProc
     * @param HttpServletRequest, HttpServletResponse
     * @return int
     * @exception Exception
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int tokenReissueProc(HttpServletRequest request, HttpServletResponse response) throws Exception {
        int result = (int) refreshTokenCheck(request).get("result");

        if(result == 0){
            return result;
        }

        String refreshToken = refreshTokenCheck(request).get("refreshToken").toString();

        // 저장된 refresh 토큰인지 확인
        RefreshVO storedRefresh = new RefreshVO();
        storedRefresh.setMbrId(jwtUtil.getMbrId(refreshToken));
        storedRefresh.setToken(refreshToken);
        // A token that is valid but not stored for this member and IP is refused, so a deleted
        // token cannot be reissued.
        if(!findByCheckRefresh(request, storedRefresh)){
            return 0;
        }

        Date expired = jwtUtil.getExpired(refreshToken);

        // The remaining lifetime is truncated to whole hours, e.g. 10,799 seconds left gives 2.
        long timeDffrnc = (expired.getTime() - new Date().getTime()) / 1000 / (60 * 60);

        MberVO mber = new MberVO();

        List<MberAuthorVO> roles = jwtUtil.getRoles(refreshToken);
        mber.setLgnId(jwtUtil.getLgnId(refreshToken));
        mber.setMbrId(jwtUtil.getMbrId(refreshToken));
        mber.setMbrNm(jwtUtil.getMbrNm(refreshToken));
        mber.setAuthorList(roles);

        // The new access token takes its identity and roles from the refresh token's claims, not
        // from the database.
        String newAccessToken = jwtUtil.createJwt("Authorization", mber.getMbrId(), mber.getLgnId(), mber.getMbrNm(), (List) mber.getAuthorities(), JWT_ACCESSTIME);
        
        // 남은 시간 3시간 미만시 refresh토큰 라이프타임 연장
        if(timeDffrnc < 3){
            RefreshVO refresh = new RefreshVO();
            refresh.setMbrId(mber.getMbrId());
            // Each step adds its row count to result, so a successful rotation returns more than
            // 1.
            result = result + delete(request, refresh);

            String newRefreshToken = jwtUtil.createJwt("refresh", mber.getMbrId(), mber.getLgnId(), mber.getMbrNm(), (List) mber.getAuthorities(), JWT_REFRESHTIME);
            refresh.setToken(newRefreshToken);
            result = result + saveRefreshToken(request, response, refresh, JWT_REFRESHTIME);
            
            response.addCookie(jwtUtil.createCookie("refresh", newRefreshToken, COOKIE_TIME));
        }

        // The new access token is sent in the Authorization header, not in a cookie.
        response.setHeader("Authorization", newAccessToken);

        return result;
    }

    /**
     * <pre>
     * 1. 개요 : refreshToken 삭제
     * </pre>
     * @method delete
     * @param HttpServletRequest, RefreshVO
     * @return int
     * @exception Exception
     */
    @Override
    public int delete(HttpServletRequest request, RefreshVO refreshVO) throws Exception{
        // The delete also matches on the request IP, so a call from another IP removes no rows.
        refreshVO.setUseIp(commonUtils.getIp(request));
        return refreshTokenDAO.deleteByRefresh(refreshVO);
    }

    /**
     * <pre>
     * 1. 개요 : refreshToken 정보 확인
     * </pre>
     * @method findByCheckRefresh
     * @param HttpServletRequest, RefreshVO
     * @return boolean
     * @exception Exception
     */
    @Override
    public boolean findByCheckRefresh(HttpServletRequest request, RefreshVO refreshVO) throws Exception{
        refreshVO.setUseIp(commonUtils.getIp(request));
        return refreshTokenDAO.findByCheckRefresh(refreshVO);
    }

}
