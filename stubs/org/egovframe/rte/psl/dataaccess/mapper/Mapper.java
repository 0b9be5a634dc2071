/*
 * Stand-in for eGovFrame's runtime annotation of the same name (not served by Maven Central):
 * it marks the MyBatis DAO interfaces that the main data source's @MapperScan picks up.
 */
package org.egovframe.rte.psl.dataaccess.mapper;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Mapper {

	String value() default "";
}
