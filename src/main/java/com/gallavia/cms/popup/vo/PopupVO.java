package com.gallavia.cms.popup.vo;

import java.util.HashMap;
import java.util.List;

import lombok.Data;

@Data
public class PopupVO {

    private String popupId;             // 팝업ID
    private String popupTtl;            // 팝업제목
    private String bgngDt;              // 시작일시
    private String endDt;               // 종료일시
    /**
     * Width and height are primitives, so unset values read as 0 and popupDetail treats 0 as PS1.
     */
    private int wdthLen;           // 팝업 가로
    private int vrtcLen;           // 팝업 세로
    private String popupType;           // 팝업 종류(video, image)
    private String popupUseYn;          // 팝업 사용여부
    private String vdoUrl;              // 비디오 링크
    private String linkUrl;             // 링크 URL
    private String fileMngId;           // 첨부파일ID 
    private int sn;                // SN
    private String pageType;            // 페이지 유형
    private String useYn;               // 사용여부
    private String rgtr;                // 등록자
    private String regDt;               // 등록일시
    private String mdfr;                // 수정자
    private String mdfcnDt;             // 수정일시

    /**
     * Derived in popupDetail from wdthLen and vrtcLen.
     */
    private String popupSizeType;       //  팝업 사이즈 종류 (fixed(고정), custom(자율))
    private String popupSize;           // 팝업 사이즈 고정 일 때 (PS1, PS2, PS3, PS4)

    private String mbrNm;               // 작성자 이름

    /**
     * Entries are passed unchanged to fileMngUpadate when the popup is updated.
     */
    private List<HashMap<String, Object>> deleteFileList;         // 첨부파일 삭제 목록

}
