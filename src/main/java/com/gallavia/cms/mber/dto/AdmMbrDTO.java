/*
 * Mutable Lombok bean that carries one member's account, contact, consent, status and audit fields
 * between the mapper and the admin member edit form, along with the member's authority list. Every
 * scalar field is a String, so dates and Y/N flags travel as text.
 */
package com.gallavia.cms.mber.dto;

import com.gallavia.cms.mber.vo.MberAuthorVO;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * - 회원 수정 Form화면에 전달 할 Data.
 */
@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class AdmMbrDTO {

    private String mbrId;
    private String lgnId;
    private String mbrNm;
    private String ncnm;
    private String pswd;
    private String mblTelno;
    private String telno;
    private String eml;
    private String zip;
    private String addr;
    private String daddr;
    private String mbrStts;
    private String useYn;
    private String cntrlDt;
    private String cntrlRsn;
    private String smsRcptnAgreYn;
    private String emlRcptnAgreYn;
    private String prvcRlsYn;
    private String mbrType;
    private String pswdChgDt;
    private String frstRegIp;
    private String sysPvsnYn;
    private String rgtr;
    private String regDt;
    private String mdfr;
    private String mdfcnDt;
    private List<MberAuthorVO> authorList = new ArrayList<>();
}
