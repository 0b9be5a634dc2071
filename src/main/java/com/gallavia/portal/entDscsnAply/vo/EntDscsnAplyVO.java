package com.gallavia.portal.entDscsnAply.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.Data;
import org.springframework.web.multipart.MultipartFile;

/**
 * 기업위원회 지원
 */
@Data
public class EntDscsnAplyVO {
    // 기업위원회 지원 ID
    private String entDscsnAplyId;
    // 신청자명
    private String aplcntNm;
    // 전화번호
    private String telno;
    // 이메일
    private String eml;
    // 신청내용
    private String aplyCn;
    // 파일 관리 ID
    private String fileMngId;
    // 조치 담당자
    private String actnPic;
    // 조치 일자
    private String actnDt;
    // 비고
    private String rmrk;
    // 처리상태
    private String prcsStts;
    // 사용여부
    private String useYn;
    // 신청자 IP
    private String aplcntIp;
    // 등록 일자
    private String regDt;

    List<HashMap<String, Object>> fileList = new ArrayList<>();
    List<MultipartFile> insertFileList = new ArrayList<>();
    List<HashMap<String, Object>> deleteFileList = new ArrayList<>();

    // 기업명
    private String entNm;
    // 회원명
    private String mbrNm;
}
