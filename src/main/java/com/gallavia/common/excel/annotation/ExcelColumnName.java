package com.gallavia.common.excel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 엑셀 파일 VO 컬럼명(첫번째 헤더 명칭)
 * 사용 예) @ExcelColumnName(headerName = "user_id") private String title;  (title -> user_id 헤더명으로 사용)
 **/
@Target(ElementType.FIELD) // annotation의 적용 위치(필드 위에 붙일 수 있도록 선언)
@Retention(RetentionPolicy.RUNTIME) // 지속 기간 (런타임까지 지속하는 애너테이션으로 선언)
public @interface ExcelColumnName {
    /**
     * Header text for the annotated field in the first row; left empty by default.
     */
    String headerName() default "";
}
