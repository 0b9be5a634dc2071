package com.gallavia.portal.ivstDscsn.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.Data;
import org.springframework.web.multipart.MultipartFile;

/**
 * Form and row object for an investor discussion; list fields default to empty so size checks and
 * loops in the service never see null.
 */
@Data
public class IvstDscsnVO {
    // 투자의견 아이디
    private String ivstDscsnId;
    // 기업 아이디
    private String entId;
    // 투자의견 제목
    private String ttl;
    // 투자의견 날짜
    private String dt;
    // 포함장소
    private String plc;
    // 참석자
    private String prtpnt;
    // 투자위원회
    private String dscsnPbofc;
    // 상세내용
    private String mainCn;
    // 파일아이디
    private String fileMngId;
    // 이전 의향
    private String mvnInten = "0";
    // MOU 의향
    private String mouInten = "0";
    // 사용여부
    private String useYn;
    // 등록자
    private String rgtr;
    // 등록일시
    private String regDt;
    // 수정자
    private String mdfr;
    // 수정일시
    private String mdfcnDt;
    // 검토의견 Summary
    private String dscsnOtln = "";

    // 파일 정보
    List<HashMap<String, Object>> fileList = new ArrayList<>();

    // 추가할 파일
    List<MultipartFile> insertFileList = new ArrayList<>();

    // 삭제할 파일
    List<HashMap<String, Object>> deleteFileList = new ArrayList<>();
    
    // 기업명(투자의견 목록을 가져오기 위해 사용)
    private String entNm;

}
