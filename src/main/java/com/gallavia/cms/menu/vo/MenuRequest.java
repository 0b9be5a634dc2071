/*
 * Mutable request holder for a menu id, a list of role strings, a type and a flag.
 */
package com.gallavia.cms.menu.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class MenuRequest {
	private String menuId;
	private List<String> roles;
	private String menuType;
	/**
	 * Stays true unless set; the all-args constructor overwrites it.
	 */
	private boolean chck = true;
}
