/*
 * Lombok-accessed holder pairing a token string with a member id, an expiry Date and an IP value.
 */
package com.gallavia.cms.mber.vo;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class RefreshVO {
    private String mbrId;
    private String token;
    private Date expryDt;
    private String useIp;
}
