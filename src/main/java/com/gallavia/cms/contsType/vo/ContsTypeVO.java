/*
 * Holds one content type as passed between service and mapper: its id, Korean and English names,
 * page, manager page and component paths, the Y/N exposure and use flags, and registration and
 * modification audit data.
 */
package com.gallavia.cms.contsType.vo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class ContsTypeVO {
    private String contsId;
    private String contsKornNm;
    private String contsEngNm;
    private String pageCrs;
    private String mngrPageCrs;
    private String compnCrs;
    private String expsrYn; // 노출 가능 여부
    private String useYn;
    private String sysPvsnYn;
    private String rgtr;
    private String regDt;
    private String mdfr;
    private String mdfcnDt;
}
