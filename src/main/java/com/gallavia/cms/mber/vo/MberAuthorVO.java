/*
 * Lombok-backed data holder of five string fields. MberVO reads authrtCd from each entry in its
 * authorList to build Spring Security authorities.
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
public class MberAuthorVO {
    private String mbrId;
    private String authrtNm;
    private String authrtCd;
    private String rgtr;
    private String regDt;
}
