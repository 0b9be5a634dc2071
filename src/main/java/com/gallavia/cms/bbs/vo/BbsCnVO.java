/*
 * Holds one board post's data as plain mutable state, with a getter and setter for each field:
 * notice and private flags, answer/reply fields, attachment IDs and audit fields. The no-arg
 * constructor seeds a few defaults, and the all-args constructor copies all 29 values exactly as
 * given. No method checks or derives anything. Y/N flags, dates and IDs stay as set, and nowNtcYn
 * holds whatever the caller supplies rather than a value computed from the notice dates.
 */
package com.gallavia.cms.bbs.vo;

public class BbsCnVO {

    /**
     * This constructor must stay, because declaring the all-args constructor removes Java's
     * implicit default one, and new BbsCnVO() would no longer compile. Fields it does not touch
     * keep Java defaults: null for the strings and 0 for inqCnt, ansGrd and ansSn.
     */
    public BbsCnVO() {
        // Starting the content as empty rather than null means getBbsCn on a fresh object returns
        // a string that can be used without a null check.
        bbsCn = "";
        // A new post starts as neither a notice nor private, and both flags use the literal "N",
        // matching the Y/N convention in the field comments.
        ntcPstYn = "N";
        prvtPstYn = "N";

        // Assigning null here only restates the field default, so no notice period exists until
        // setNtcBgngDt and setNtcEndDt are called.
        ntcBgngDt = null;
        ntcEndDt = null;
    }

    //게시물 ID
    private String bbsId;
    //게시판 종류 ID
    private String bbsMngId;
    //게시판 이름
    private String bbsNm;
    //게시물 내용
    private String bbsCn;
    //조회수
    private int inqCnt;
    //첨부파일관리ID
    private String atchFileMngId;
    //이미지파일관리ID
    private String imgFileMngId;
    //절대경로
    private String absltPath;
    //공지게시여부 (Y/N)
    private String ntcPstYn;
    //공지시작일
    private String ntcBgngDt;
    //공지종료일
    private String ntcEndDt;
    //비공개게시여부 (Y/N)
    private String prvtPstYn;
    //질문답변 ID
    private String ansBbsId;
    //질문답변 답변내용
    private String ansCn;
    //질문답변 답글 그룹
    private int ansGrd;
    //질문답변 답글 순번
    private int ansSn;
    //질문답변 답글 상태
    private String ansStts;
    //게시물 첨부영상
    private String vdoUrl;
    //사용여부 (Y/N)
    private String useYn;
    //등록자ID
    private String rgtr;
    //등록일자
    private String regDt;
    //등록자명
    private String rgtrNm;
    //수정자ID
    private String mdfr;
    //수정일자
    private String mdfcnDt;
    //수정자명
    private String mdfrNm;

    //현재 날짜 기준 공지 활성화 여부 (Y/N)
    private String nowNtcYn;

    //답변 여부 (Y/N)
    private String answer;
    private String answerNm;
    //답변 작성일자
    private String ansDt;

    public void setBbsId(final String bbsId){
        this.bbsId = bbsId;
    }

    public void setBbsMngId(final String bbsMngId){
        this.bbsMngId = bbsMngId;
    }

    public void setBbsNm(final String bbsNm){
        this.bbsNm = bbsNm;
    }

    public void setBbsCn(final String bbsCn){
        this.bbsCn = bbsCn;
    }

    /**
     * The view count is a primitive and cannot hold "unknown", so an unset count reads as 0.
     */
    public void setInqCnt(final int inqCnt){
        this.inqCnt = inqCnt;
    }

    public void setAtchFileMngId(final String atchFileMngId){
        this.atchFileMngId = atchFileMngId;
    }

    public void setImgFileMngId(final String imgFileMngId){
        this.imgFileMngId = imgFileMngId;
    }

    public void setAbsltPath(final String absltPath){
        this.absltPath = absltPath;
    }

    /**
     * The setters accept any string, so a value other than "Y" or "N", including null, is stored
     * unchanged, and the "N" defaults last only until a setter replaces them.
     */
    public void setNtcPstYn(final String ntcPstYn){
        this.ntcPstYn = ntcPstYn;
    }

    /**
     * Dates are kept as strings in whatever format the caller supplies, and nothing here parses
     * them or checks them against ntcEndDt.
     */
    public void setNtcBgngDt(final String ntcBgngDt){
        this.ntcBgngDt = ntcBgngDt;
    }

    public void setNtcEndDt(final String ntcEndDt){
        this.ntcEndDt = ntcEndDt;
    }

    public void setPrvtPstYn(final String prvtPstYn){
        this.prvtPstYn = prvtPstYn;
    }

    public void setAnsBbsId(final String ansBbsId){
        this.ansBbsId = ansBbsId;
    }

    public void setAnsCn(final String ansCn){
        this.ansCn = ansCn;
    }

    /**
     * The answer group and sequence are primitives that default to 0, so a value that was never
     * set cannot be told apart from an explicit 0.
     */
    public void setAnsGrd(final int ansGrd){
        this.ansGrd = ansGrd;
    }

    public void setAnsSn(final int ansSn){
        this.ansSn = ansSn;
    }

    public void setAnsStts(final String ansStts){
        this.ansStts = ansStts;
    }

    public void setVdoUrl(final String vdoUrl){
        this.vdoUrl = vdoUrl;
    }

    public void setUseYn(final String useYn){
        this.useYn = useYn;
    }

    public void setRgtr(final String rgtr){
        this.rgtr = rgtr;
    }

    public void setRegDt(final String regDt){
        this.regDt = regDt;
    }

    public void setRgtrNm(final String rgtrNm){
        this.rgtrNm = rgtrNm;
    }

    public void setMdfr(final String mdfr){
        this.mdfr = mdfr;
    }

    public void setMdfcnDt(final String mdfcnDt){
        this.mdfcnDt = mdfcnDt;
    }

    public void setMdfrNm(final String mdfrNm){
        this.mdfrNm = mdfrNm;
    }

    /**
     * The active-notice flag is never recomputed here, so if ntcBgngDt or ntcEndDt change later,
     * it can disagree with them until the caller sets it again.
     */
    public void setNowNtcYn(final String nowNtcYn){
        this.nowNtcYn = nowNtcYn;
    }

    public void setAnswer(final String answer){
        this.answer = answer;
    }

    public void setAnswerNm(final String answerNm){
        this.answerNm = answerNm;
    }

    public void setAnsDt(final String ansDt){
        this.ansDt = ansDt;
    }

    public String getBbsId(){
        return bbsId;
    }

    public String getBbsMngId(){
        return bbsMngId;
    }

    public String getBbsNm(){
        return bbsNm;
    }

    public String getBbsCn(){
        return bbsCn;
    }

    public int getInqCnt(){
        return inqCnt;
    }

    public String getAtchFileMngId(){
        return atchFileMngId;
    }

    public String getImgFileMngId(){
        return imgFileMngId;
    }

    public String getAbsltPath(){
        return absltPath;
    }

    public String getNtcPstYn(){
        return ntcPstYn;
    }

    public String getNtcBgngDt(){
        return ntcBgngDt;
    }

    public String getNtcEndDt(){
        return ntcEndDt;
    }

    public String getPrvtPstYn(){
        return prvtPstYn;
    }

    public String getAnsBbsId(){
        return ansBbsId;
    }

    public String getAnsCn(){
        return ansCn;
    }

    public int getAnsGrd(){
        return ansGrd;
    }

    public int getAnsSn(){
        return ansSn;
    }

    public String getAnsStts(){
        return ansStts;
    }

    public String getVdoUrl(){
        return vdoUrl;
    }

    public String getUseYn(){
        return useYn;
    }

    public String getRgtr(){
        return rgtr;
    }

    public String getRegDt(){
        return regDt;
    }

    public String getRgtrNm(){
        return rgtrNm;
    }

    public String getMdfr(){
        return mdfr;
    }

    public String getMdfcnDt(){
        return mdfcnDt;
    }

    public String getMdfrNm(){
        return mdfrNm;
    }

    public String getNowNtcYn(){
        return nowNtcYn;
    }

    public String getAnswer(){
        return answer;
    }

    public String getAnswerNm(){
        return answerNm;
    }

    public String getAnsDt(){
        return ansDt;
    }

    /**
     * The arguments are positional and mostly Strings. Swapping two of them, say rgtr and rgtrNm,
     * still compiles and silently stores each value in the other's field, so the call order must
     * follow this signature exactly.
     */
    public BbsCnVO(final String bbsId, final String bbsMngId, final String bbsNm, final String bbsCn, final int inqCnt, final String atchFileMngId, final String imgFileMngId, final String absltPath, final String ntcPstYn, final String ntcBgngDt, final String ntcEndDt, final String prvtPstYn, final String ansBbsId, final String ansCn, final int ansGrd, final int ansSn, final String ansStts, final String vdoUrl, final String useYn, final String rgtr, final String regDt, final String rgtrNm, final String mdfr, final String mdfcnDt, final String mdfrNm, final String nowNtcYn, final String answer, final String answerNm, final String ansDt){
        this.bbsId = bbsId;
        this.bbsMngId = bbsMngId;
        this.bbsNm = bbsNm;
        this.bbsCn = bbsCn;
        this.inqCnt = inqCnt;
        this.atchFileMngId = atchFileMngId;
        this.imgFileMngId = imgFileMngId;
        this.absltPath = absltPath;
        // Unlike the no-arg constructor, this one applies no defaults. Passing null for ntcPstYn,
        // prvtPstYn or bbsCn leaves null instead of "N" or "".
        this.ntcPstYn = ntcPstYn;
        this.ntcBgngDt = ntcBgngDt;
        this.ntcEndDt = ntcEndDt;
        this.prvtPstYn = prvtPstYn;
        this.ansBbsId = ansBbsId;
        this.ansCn = ansCn;
        this.ansGrd = ansGrd;
        this.ansSn = ansSn;
        this.ansStts = ansStts;
        this.vdoUrl = vdoUrl;
        this.useYn = useYn;
        this.rgtr = rgtr;
        this.regDt = regDt;
        this.rgtrNm = rgtrNm;
        this.mdfr = mdfr;
        this.mdfcnDt = mdfcnDt;
        this.mdfrNm = mdfrNm;
        this.nowNtcYn = nowNtcYn;
        this.answer = answer;
        this.answerNm = answerNm;
        this.ansDt = ansDt;
    }
}
