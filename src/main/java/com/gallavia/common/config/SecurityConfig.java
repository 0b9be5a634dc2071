/*
 * Builds the stateless JWT security chain: CORS limited to the front URL with credentials, no
 * CSRF, form login, HTTP basic or server sessions, and custom handlers for unauthenticated and
 * forbidden requests. Paths are authorized by the first matching rule. "/", /mbr, /company,
 * /refresh, /sys and the upload paths are open, /admin needs role ADMIN, and everything else needs
 * authentication. Three custom filters are inserted: LoginFilter in the
 * UsernamePasswordAuthenticationFilter slot, JWTFilter ahead of LoginFilter, and AccesFilter ahead
 * of JWTFilter. The token and cookie lifetimes read in the constructor are handed to LoginFilter.
 */
package com.gallavia.common.config;

import com.gallavia.cms.accesCtrl.service.AccesCtrlService;
import com.gallavia.cms.mber.service.LgnHstryService;
import com.gallavia.cms.mber.service.RefreshTokenService;
import com.gallavia.common.filter.AccesFilter;
import com.gallavia.common.filter.JWTFilter;
import com.gallavia.common.filter.LoginFilter;
import com.gallavia.common.util.CommonUtils;
import com.gallavia.common.util.CustomAccessDenieHandler;
import com.gallavia.common.util.CustomAuthenticationEntryPoint;
import com.gallavia.common.util.JWTUtil;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.configuration.AuthenticationConfiguration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.cors.CorsConfigurationSource;

/**
 * Security Config
 */
@Configuration
@EnableWebSecurity
public class SecurityConfig {
    /**
     * Kept so securityFilterChain can ask authenticationManager for the manager it passes to
     * LoginFilter.
     */
    private final AuthenticationConfiguration authenticationConfiguration;
    private final JWTUtil jwtUtil;
    private final RefreshTokenService refreshTokenService;
    private final LgnHstryService lgnHstryService;
    private final AccesCtrlService accesCtrlService;
    private final CustomAuthenticationEntryPoint authenticationEntryPoint;
    private final CustomAccessDenieHandler accessDenieHandler;
    private final CommonUtils commonUtils;
    private final CommonConfig commonConfig;
    /**
     * Static values set once in the constructor; the CORS source and the LoginFilter built in
     * securityFilterChain read them later.
     */
    private static String FRONT_URL;
    private static long JWT_ACCESSTIME;
    private static long JWT_REFRESHTIME;
    private static int COOKIE_TIME;

    public SecurityConfig(AuthenticationConfiguration authenticationConfiguration, JWTUtil jwtUtil,
                          RefreshTokenService refreshTokenService, AccesCtrlService accesCtrlService, CommonConfig commonConfig,
                          LgnHstryService lgnHstryService, CustomAuthenticationEntryPoint authenticationEntryPoint,
                          CustomAccessDenieHandler accessDenieHandler, CommonUtils commonUtils, @Value("${front.url}") String fUrl,
                          @Value("${jwt.accessTime}") long aTime, @Value("${jwt.refreshTime}") long rTime, @Value("${cookie.time}") int ctime) {
        this.authenticationConfiguration = authenticationConfiguration;
        this.refreshTokenService = refreshTokenService;
        this.lgnHstryService = lgnHstryService;
        this.accesCtrlService = accesCtrlService;
        this.authenticationEntryPoint = authenticationEntryPoint;
        this.accessDenieHandler = accessDenieHandler;
        this.jwtUtil = jwtUtil;
        this.commonUtils = commonUtils;
        this.commonConfig = commonConfig;

        // FRONT_URL must be set here before any request reaches the CORS source, which reads it
        // each time.
        FRONT_URL = fUrl;
        JWT_ACCESSTIME = aTime;
        JWT_REFRESHTIME = rTime;
        COOKIE_TIME = ctime;
    }

    /**
     * AuthenticationManager Bean 등록
     * @param configuration manager
     * @return manager
     * @throws Exception e
     */
    @Bean
    public AuthenticationManager authenticationManager(AuthenticationConfiguration configuration) throws Exception {
        // Returns the manager Spring builds from the registered user details and password encoder.
        // The chain passes it to LoginFilter so that filter can check submitted credentials.
        return configuration.getAuthenticationManager();
    }
    /**
     * 비밀번호 암호화 기능
     * return bCryptPasswordEncoder 암호화 객체
     * */
    @Bean
    public BCryptPasswordEncoder bCryptPasswordEncoder() {
        // Exposed as a bean so password hashing and login checks use the same BCrypt encoder.
        return new BCryptPasswordEncoder();
    }

    /**
     * SecurityFilterChain 등록
     * @param http http
     * @return http
     * @throws Exception e
     */
    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {

        /*
         * cors
         * */
        http
                .cors(cors -> cors.configurationSource(new CorsConfigurationSource() {
                    // Builds a fresh configuration for every request, always with FRONT_URL as the
                    // only allowed origin whatever the request path.
                    @Override
                    public CorsConfiguration getCorsConfiguration(HttpServletRequest request) {
                        //cors 정책 사용
                        CorsConfiguration configuration = new CorsConfiguration();

                        //접근 허용 url
                        configuration.setAllowedOrigins(Collections.singletonList(FRONT_URL));
                        //접근 허용 메소드
                        configuration.setAllowedMethods(Collections.singletonList("*"));
                        //응답 허용 헤더
                        configuration.setAllowedHeaders(Collections.singletonList("*"));
                        //jwt token 사용 시 반드시 필요한 부분
                        configuration.setAllowCredentials(true);
                        // Lets the browser cache a preflight answer for 3600 seconds, one hour,
                        // before asking again.
                        configuration.setMaxAge(3600L);
                        // Without this, browser scripts on the front end cannot read the
                        // Authorization header from cross-origin responses.
                        configuration.setExposedHeaders(Collections.singletonList("Authorization"));

                        // Because credentials are allowed, Spring rejects a "*" origin here, so
                        // FRONT_URL must be a concrete origin.
                        return configuration;
                    }
                }));
        /*
         * 기본 인증 로그인 방식 disable
         * */
        // csrf disable
        http
                .csrf(csrf -> csrf.disable());
        // form login 방식 disable
        http
                .formLogin(formLogin -> formLogin.disable());
        // http basic 인증 방식 disable
        http
                .httpBasic(httpBasic -> httpBasic.disable());

        /*
         * etc security
         * */
        // jwt 방식 로그인 설정 : 세션관리 사용하지 않기
        http
                .sessionManagement((session) -> session
                        .sessionCreationPolicy(SessionCreationPolicy.STATELESS));
        // exception 예외 처리
        http
                .exceptionHandling(exception -> exception
                        .authenticationEntryPoint(authenticationEntryPoint)
                        .accessDeniedHandler(accessDenieHandler));

        /*
         * request auth 권한 관리 설정
         * */
        // 경로별 인가 작업
        http
                .authorizeHttpRequests((auth) -> auth
                        .antMatchers("/","/mbr/**", "/company/**", "/refresh/**", "/sys/**").permitAll()
                        .antMatchers("/admin/**").hasRole("ADMIN")
                        .antMatchers("/editFileUpload/**","/fileUpload/**").permitAll()
                        .anyRequest().authenticated());

        // JWTFilter 등록
        http
                .addFilterBefore(new JWTFilter(jwtUtil, commonConfig), LoginFilter.class);

        // Access Filter 등록
        http
                .addFilterBefore(new AccesFilter(accesCtrlService, commonUtils, commonConfig), JWTFilter.class);

        // Login Filter 등록
        http
                .addFilterAt(new LoginFilter(authenticationManager(authenticationConfiguration), jwtUtil,
                                refreshTokenService, lgnHstryService, commonUtils, commonConfig, JWT_ACCESSTIME, JWT_REFRESHTIME, COOKIE_TIME),
                                UsernamePasswordAuthenticationFilter.class);


        // Returns the chain with all settings above. The path rules apply in order, so a more
        // general pattern listed earlier would shadow a later /admin rule.
        return http.build();
    }
}
