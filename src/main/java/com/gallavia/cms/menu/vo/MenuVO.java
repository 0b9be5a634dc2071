/*
 * Mutable menu record whose childMenuList holds nested MenuVO instances, so one object can root a
 * tree; Lombok supplies accessors and both constructors.
 */
package com.gallavia.cms.menu.vo;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class MenuVO {
	private String menuId;
    private String upMenuId;
    private String upMenuNm;
    private String menuNm;
    private String menuExpln;
    /**
     * Primitive, so an unset value reads as 0 rather than null.
     */
    private int menuGrd;
    private int menuSn;
    private String menuType;
    private String menuTypeCtgry;
    private String linkUrl;
    private String linkType;
    private String dgstfnExmnUseYn; // 만족도 사용여부
    private String menuExpsrYn; // 메뉴 노출 여부 Y-노출 N-노출안함
    private String menuUser; // 메뉴 사용자
    private String useYn; // 사용 여부 Y-사용 N-사용안함
    private String rgtr;
    private String rgtrNm;
    private String regDt;
    private String mdfr;
    private String mdfrNm;
    private String mdfcnDt;
    private String sysPvsnYn; // 시스템 기본 여부 Y-시스템(기본) N-사용자 정의
    /**
     * Empty list unless replaced, so children can be appended without a null check.
     */
    private List<MenuVO> childMenuList = new ArrayList<>();
}
