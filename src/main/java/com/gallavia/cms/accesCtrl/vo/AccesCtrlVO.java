/*
 * Mutable record of one access rule: its type and display name, IP, path pattern (cntrlCrs), use
 * flag, and the registering and modifying user with their times.
 */
package com.gallavia.cms.accesCtrl.vo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class AccesCtrlVO {
    private int acsCntrlId;
    private String cntrlType;
    private String cntrlTypeNm;
    private String cntrlIp;
    private String cntrlCrs;
    private String useYn;
    private String rgtr;
    private String regDt;
    private String mdfr;
    private String mdfcnDt;
}
