/*
 * Holds one member's account fields and adapts them to Spring Security's UserDetails. lgnId serves
 * as the username and pswd as the password. The single useYn flag answers every account-status
 * check, and authorList supplies one authority per entry's authrtCd.
 */
package com.gallavia.cms.mber.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class MberVO implements UserDetails, Serializable {
    private static final long serialVersionUID = 1L;

    private String mbrId;

    private String lgnId;

    private String mbrNm;

    private String ncnm;

    private String pswd;

    private String mblTelno;

    private String telno;

    private String eml;

    private String zip;

    private String addr;

    private String daddr;

    private String mbrStts;

    private boolean useYn;

    private String cntrlDt;

    private String cntrlRsn;

    private String smsRcptnAgreYn;

    private String emlRcptnAgreYn;

    private String prvcRlsYn;

    private String mbrType;

    private String pswdChgDt;

    private String frstRegIp;

    private String sysPvsnYn;

    private String rgtr;

    private String regDt;

    private String mdfr;

    private String mdfcnDt;

    /**
     * Jackson skips this field. It starts as an empty list and must stay non-null, because
     * getAuthorities calls size on it.
     */
    @JsonIgnore
    private List<MberAuthorVO> authorList = new ArrayList<>();

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // Returns null, not an empty collection, when there are no entries. For entries with codes
        // A then B, it returns two authorities in that order.
        if(authorList.size() > 0) {
            return authorList.stream()
                    .map(auth -> new SimpleGrantedAuthority(auth.getAuthrtCd())).collect(Collectors.toList());
        }
        return null;

    }

    @Override
    public String getPassword() {
        return this.pswd;
    }

    @Override
    public String getUsername() {
        return this.lgnId;
    }

    /**
     * All four status checks return useYn. When it is false, the account reads as expired, locked,
     * credentials-expired and disabled at once.
     */
    @Override
    public boolean isAccountNonExpired() {
        return this.useYn;
    }

    @Override
    public boolean isAccountNonLocked() {
        return this.useYn;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return this.useYn;
    }

    @Override
    public boolean isEnabled() {
        return this.useYn;
    }
}
