/*
 * Carries one route for permission lookup: content and menu ids, names, page and component paths,
 * and the menu permissions that apply. authrtList starts as an empty list so the service's
 * emptiness checks need no null check.
 */
package com.gallavia.cms.contsType.vo;

import com.gallavia.cms.menu.vo.MenuAuthorVO;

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
public class ContsAuthrtVO {
    private String contsId;
    private String menuId;
    private String contsKornNm;
    private String contsEngNm;
    private String pageCrs;
    private String compnCrs;
    private List<MenuAuthorVO> authrtList = new ArrayList<>();
}
