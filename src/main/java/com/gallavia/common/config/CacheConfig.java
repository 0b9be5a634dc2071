package com.gallavia.common.config;

import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Configuration;

/**
 * Turns on Spring's annotation-driven caching for the whole application context; the class itself
 * holds no beans.
 */
@Configuration
@EnableCaching//전역? default로 캐시 사용 선언
public class CacheConfig {
    /**
     * 캐시 기능 적용
     */

}
