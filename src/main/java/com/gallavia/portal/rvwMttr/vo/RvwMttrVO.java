/*
 * Carries one review matter: its receipt details, linked company and title, attached-file maps,
 * and progress entries of type RvwMttrPrgrsVO. Lombok generates a getter and setter for every
 * field, including the package-private file lists. Files and progress entries each come in a pair
 * of lists, one for current items and one for items to remove, so a single object can carry both
 * at once.
 */
package com.gallavia.portal.rvwMttr.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RvwMttrVO {
    private String RvwMttrId;
    private String ivstDscsnId;
    private String type;
    private String clr;
    private String rcptDt;
    private String rcptCn;
    private String useYn;
    private String rgtr;
    private String regDt;
    private String mdfr;
    private String mdfcnDt;
    private String fileMngId;
    /**
     * Each entry is a loose map from key to value, so its keys are not checked at compile time.
     */
    List<HashMap<String, Object>> fileList = new ArrayList<>();
    List<HashMap<String, Object>> deleteFileList = new ArrayList<>();
    private String entId;
    private String entNm;
    private String ttl;
    private String clrNm;
    private String nowPrgrsCrs;
    private List<RvwMttrPrgrsVO> prgrsList = new ArrayList<>(); //진행현황 리스트
    private List<RvwMttrPrgrsVO> deleteList = new ArrayList<>(); //수정 시 삭제용 데이터
    private String mainCn;

    /**
     * Keeps the empty-list defaults, so the list getters return non-null lists until a setter
     * replaces them.
     */
    public RvwMttrVO() {
    }
    public RvwMttrVO(String rvwMttrId, String ivstDscsnId, String type, String clr, String rcptDt, String rcptCn, String useYn, String rgtr, String regDt, String mdfr, String mdfcnDt, String fileMngId, List<HashMap<String, Object>> fileList, List<HashMap<String, Object>> deleteFileList, String entId, String entNm, String ttl, String clrNm, String nowPrgrsCrs, List<RvwMttrPrgrsVO> prgrsList, List<RvwMttrPrgrsVO> deleteList, String mainCn) {
            RvwMttrId = rvwMttrId;
            this.ivstDscsnId = ivstDscsnId;
            this.type = type;
            this.clr = clr;
            this.rcptDt = rcptDt;
            this.rcptCn = rcptCn;
            this.useYn = useYn;
            this.rgtr = rgtr;
            this.regDt = regDt;
            this.mdfr = mdfr;
            this.mdfcnDt = mdfcnDt;
            this.fileMngId = fileMngId;
            // The lists are stored as passed, not copied, and a null argument replaces the empty
            // default with null.
            this.fileList = fileList;
            this.deleteFileList = deleteFileList;
            this.entId = entId;
            this.entNm = entNm;
            this.ttl = ttl;
            this.clrNm = clrNm;
            this.nowPrgrsCrs = nowPrgrsCrs;
            this.prgrsList = prgrsList;
            this.deleteList = deleteList;
            this.mainCn = mainCn;
    }
}
