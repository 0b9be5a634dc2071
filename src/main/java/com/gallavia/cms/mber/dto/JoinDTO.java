package com.gallavia.cms.mber.dto;

import com.gallavia.cms.mber.vo.MberAuthorVO;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok builds a builder, getters, setters, toString and both constructors. The builder ignores
 * field initializers, so authorList starts null there and is an empty list only with the no-arg
 * constructor.
 */
@Builder
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class JoinDTO {

    /**
     * No constraint here, so a join request may leave the member id null.
     */
    private String mbrId;


    /**
     * Blank or length outside 5 to 50 fails validation; the checks run only where the caller
     * validates this object.
     */
    @NotBlank(message="로그인 아이디는 필수 입력 값입니다.")
    @Size(min = 5, max = 50)
    private String lgnId;

    @NotBlank(message="이름은 필수 입력 값입니다.")
    @Size(min = 2, max = 50)
    private String mbrNm;

    private String ncnm;     // 닉네임
    /**
     * Only non-blank is required; no length or pattern rule applies.
     */
    @NotBlank(message="비밀번호는 필수 입력 값입니다.")
    private String pswd;     // 비밀번호
    private String mblTelno; // 휴대전화번호
    private String telno;    // 전화번호
    /**
     * A null email passes this check; only a non-null value must have email form.
     */
    @Email(message="이메일 형식에 맞지 않습니다.")
    private String eml;      // 이메일
    private String zip;        // 우편주소
    private String addr;       // 주소

    private String daddr;      // 상세주소
    private String mbrStts;    // 회원상태
    private String useYn;      // 사용여부

    private String cntrlDt;    // 제재일시
    private String cntrlRsn;   // 제재사유

    private String smsRcptnAgreYn;    // SMS수신동의여부
    private String emlRcptnAgreYn;    // 이메일수신동의여부
    private String prvcRlsYn;         // 개인정보공개여부

    private String mbrType;    // 회원유형
    private String pswdChgDt;  // 비밀번호변경일시
    private String frstRegIp;  // 최초등록IP

    private String sysPvsnYn;  // 시스템제공여부
    private String rgtr;       // 등록자
    private String regDt;      // 등록일

    private String mdfr;       // 수정자
    private String mdfcnDt;    // 수정일

    // 빌더로 생성 시에는 이 기본값이 적용되지 않음
    private List<MberAuthorVO> authorList  = new ArrayList<MberAuthorVO>(); // 회원 별 권한 리스트

}
