/*
 * Holds a login request: ID, password and an optional refresh token.
 */
package com.gallavia.cms.mber.dto;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginDTO {

    @NotNull
    private String lgnId;

    @NotNull
    private String pswd;

    private String refreshToken;
}
