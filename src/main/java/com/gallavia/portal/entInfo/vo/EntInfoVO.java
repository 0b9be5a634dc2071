package com.gallavia.portal.entInfo.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates accessors, equals/hashCode and toString over every field, including the file
 * and workplace lists, so two instances are equal only when those lists match too. The area-unit
 * and province strings start empty rather than null, the lists start empty, and isBrnoChange
 * starts false. The numeric areas and worker count are primitives, so an unset value reads as 0,
 * not null.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class EntInfoVO {
    /** 기업 PK */
    private String entId;

    /** 기업 이름 */
    private String entNm;

    /** 사업자 번호 */
    private String brno;

    /** 대표자 이름 */
    private String rprsvNm;

    /** 본사 소재지 시도명 */
    private String lctnAdmdsp = "";

    /** 본사 소재지 시군구명 */
    private String lctnSsg;

    /** 사업장 면적 */
    private int bplcSiar;

    /** 사업장 면적 단위 */
    private String bplcSiarUnit = "";

    /** 공장 면적 */
    private int fctryArea;

    /** 공장 면적 단위 */
    private String fctryAreaUnit= "";

    /** 상위표준산업 분류 코드 */
    private String ksicUpCd;

    /** 표준산업 분류 코드 */
    private String ksicCd;

    /** 표준산업 분류명 (분류 결과) */
    private String ksicNm;

    /** 주요 생산품 */
    private String mainPrdct;

    /** 기업 인증 정보 */
    private String entCrdt;

    /** 설립 일자 */
    private String fndnDt;

    /** 종업원 수 */
    private int wrkrCnt;

    /** 비고 */
    private String rmrk;

    /** 기업소개서 파일 관리 번호 */
    private String fileMngId;

    /** 기업소개서 파일 목록 */
    private List<HashMap<String, Object>> fileList = new ArrayList<>();

    /** 기업소개서 삭제 파일 목록 */
    private List<HashMap<String, Object>> deleteFileList = new ArrayList<>();

    /** 사용 여부 */
    private String useYn;

    /** 등록자 */
    private String rgtr;

    /** 등록 일자 */
    private String regDt;

    /** 수정자 */
    private String mdfr;

    /** 수정 일자 */
    private String mdfcnDt;

    /** 사업자 번호 변경 여부 */
    private Boolean isBrnoChange = false;

    /** 사업장 리스트 */
    private List<BplcVO> bplcList = new ArrayList<>();

    /** 기업 입주 의향 */
    private String mvnInten;

    /** 기업 MOU 의향 */
    private String mouInten;
}
