/*
 * Plain mutable data holder of eleven String fields; Lombok generates getters, setters, an empty
 * constructor and one taking every field in declaration order.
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
public class MenuAuthorVO {
	private String authrtCd;
	private String menuId;
	private String inqAuthrt;
	private String regAuthrt;
	private String mdfcnAuthrt;
	private String delAuthrt;
	private String fileDwnldAuthrt;
	private String rgtr;
	private String regDt;
	private String mdfr;
	private String mdfcnDt;
}
