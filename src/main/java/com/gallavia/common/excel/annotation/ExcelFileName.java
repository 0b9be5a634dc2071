package com.gallavia.common.excel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 엑셀 문서 파일 명칭
 * 사용 예) @ExcelFileName(fileName = "json")
 **/
@Target(ElementType.TYPE) // annotation의 적용 위치(클래스 위에 붙일 수 있도록 선언)
@Retention(RetentionPolicy.RUNTIME) // 지속 기간 (런타임까지 지속하는 애너테이션으로 선언)
public @interface ExcelFileName {
    /**
     * Name for the Excel document made from the annotated class; left empty by default.
     */
    String fileName() default "";
}
