/*
 * Carries a password change for one member: the current and new passwords, which must both be
 * non-blank.
 */
package com.gallavia.cms.mber.dto;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PasswordDTO {

    /**
     * Has no constraint, so validation lets it through even when null.
     */
    private String mbrId;     // 회원ID

    @NotBlank(message="비밀번호는 필수 입력 값입니다.")
    private String pswd;      // 패스워드

    @NotBlank(message="변경할 비밀번호는 필수 입력 값입니다.")
    private String newPswd;      // 변경할 패스워드
}
