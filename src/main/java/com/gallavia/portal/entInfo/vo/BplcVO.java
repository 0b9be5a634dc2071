/*
 * Mutable value holder whose getters, setters, field-by-field equals/hashCode and toString are
 * generated by Lombok annotations.
 */
package com.gallavia.portal.entInfo.vo;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class BplcVO {
	private Integer bplcId;
	private String entId;
	private Integer wrkrCnt;
	private String bplcAddr;
	
	/**
	 * New instances start with "Y" here unless the setter overrides it.
	 */
	private String useYn = "Y";
	private String rgtr;
	private String regDt;
	private String mdfr;
	private String mdfcnDt;
	private String bplcNm;
	private String mainPrdt;
	
	private String bplcSiar;
	private String fctryArea;
	
	/**
	 * Both unit fields start as empty strings rather than null.
	 */
	private String bplcSiarUnit = "";
	private String fctryAreaUnit = "";
}
