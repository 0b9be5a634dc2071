/*
 * Mutable menu node whose childList nests further SysMenuVO objects into a tree; Lombok accessors
 * cover every field.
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
public class SysMenuVO {
    /**
     * Package-private, yet still exposed through the class-level Lombok getters and setters.
     */
    String menuId;
    String upMenuId;
    String menuNm;
    private String routerUrl;
    private String linkType;
    private String menuType;
    private String menuTypeCtgry;
    List<SysMenuVO> childList = new ArrayList<SysMenuVO>();
}
