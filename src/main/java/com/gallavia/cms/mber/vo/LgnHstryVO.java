/*
 * Plain data holder of seven string fields. Lombok generates its getters, setters, toString, a
 * builder, and both all-argument and no-argument constructors.
 */
package com.gallavia.cms.mber.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LgnHstryVO {
    private String lgnId;
    private String lgnType;
    private String cntnDt;
    private String cntnIp;
    private String cntnOperSys;
    private String deviceNm;
    private String brwsrNm;
}
