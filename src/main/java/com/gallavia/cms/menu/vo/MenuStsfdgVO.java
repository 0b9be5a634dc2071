/*
 * Mutable holder of eleven String fields with Lombok accessors and constructors; the all-args
 * constructor takes them in declaration order, so rspnsFive precedes rspnsOne.
 */
package com.gallavia.cms.menu.vo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class MenuStsfdgVO {
	private String menuDgstfnId;
	private String menuId;
	private String rspnsFive;
	private String rspnsFour;
	private String rspnsThree;
	private String rspnsTwo;
	private String rspnsOne;
	private String opnn;
	private String regIp;
	private String rgtr;
	private String regDt;
}
