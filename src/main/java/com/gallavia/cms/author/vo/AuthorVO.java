/*
 * Carries one author-group record between controller, service and mapper. originAuthrtCd holds the
 * code before an edit so an update can detect a changed code, and the Yn fields are String flags.
 */
package com.gallavia.cms.author.vo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * fileName : AuthorVO
 * description : 권한 관리
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class AuthorVO {

    private String authrtCd;
    private String originAuthrtCd;
    private String authrtNm;
    private String mbrId;
    private String authrtExpln;
    private String useYn;
    private String sysPvsnYn;
    private String rgtr;
    private String rgtrNm;
    private String regDt;
    private String mdfr;
    private String mdfrNm;
    private String mdfcnDt;
}
