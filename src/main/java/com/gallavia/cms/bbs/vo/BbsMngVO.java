package com.gallavia.cms.bbs.vo;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 게시판 관리 VO
 */
@Data
public class BbsMngVO {

    //게시판 종류 ID
    private String bbsMngId;
    //게시판 유형 ID
    private String bbsTypeId;
    //게시판 유형
    private BbsTypeMngVO bbsType;
    //게시판 이름
    private String bbsNm;
    //게시판 상단 정보
    private String bbsUpInfo;
    //게시판 설명
    private String bbsExpln;
    //게시물 게시수
    private int artclCnt;
    //첨부파일 사용여부 (Y/N)
    private String atchFileUseYn;
    //공지 사용여부 (Y/N)
    private String ntcUseYn;
    //허용파일 확장자
    private List<String> fileExtnNmList = new ArrayList<>();
    /**
     * The single-string form is kept next to fileExtnNmList, and Lombok's setters do not keep the
     * two in sync. The list starts empty rather than null, so it can be iterated safely even when
     * nothing was loaded.
     */
    private String fileExtnNm;
    //허용파일 최대크기
    private int fileSzLmt;
    //비공개 사용여부 (Y/N)
    private String prvtPstUseYn;
    //이전 다음 글 사용여부 (Y/N)
    private String bfrAftrPstUseYn;
    //댓글 사용여부 (Y/N)
    private String cmntUseYn;
    //사용여부 (Y/N)
    private String useYn;
    //등록자ID
    private String rgtr;
    //등록일자
    private String regDt;
    //수정자ID
    private String mdfr;
    //수정일자
    private String mdfcnDt;

    //JOIN
    //코드
    private String cd;
    //게시판 유형 별 총 게시물 수
    private int bbsCnCnt;
}
