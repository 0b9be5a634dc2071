/*
 * Common body of API responses; Jackson writes status by enum name, such as OK or
 * INTERNAL_SERVER_ERROR.
 */
package com.gallavia.common.util;

import lombok.Getter;
import lombok.Setter;

import org.springframework.http.HttpStatus;

/**
 * 공통 API 응답 본문
 */
@Getter
@Setter
public class ResponseData {

	private HttpStatus status;

	private String message;

	private Object data;
}
