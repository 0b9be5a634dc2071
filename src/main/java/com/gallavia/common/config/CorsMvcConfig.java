/*
 * Lets the browser app at the configured front URL make cross-origin calls to any path, and serves
 * uploaded files from a folder on disk. The upload URL prefix is joined to the static-resource
 * location to give that folder: with "/data" and "/upload", /upload/a.png is read from
 * file:/data/upload/a.png.
 */
package com.gallavia.common.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * CORS MVC CONFIG
 */
@Configuration
public class CorsMvcConfig implements WebMvcConfigurer {
    /**
     * Static, so it is filled only by the setter below when this bean is created; addCorsMappings
     * reads it afterwards.
     */
    private static String FRONT_URL;

    @Value("${spring.web.resources.static-locations}")
    private String locationPath;

    @Value("${file.file-upload-path}")
    private String fileUploadPath;

    @Value("${front.url}")
    public void setFrontUrl(String value){
        FRONT_URL = value;
    }

    @Override
    public void addCorsMappings(CorsRegistry corsRegistry) {
        corsRegistry.addMapping("/**")
                .allowedOrigins(FRONT_URL);
    }

    /**
     * Serves the uploaded files from their folder on disk at the URLs that the file lists give.
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler(fileUploadPath + "/**")
                .addResourceLocations("file:" + locationPath + fileUploadPath + "/");
    }
}
