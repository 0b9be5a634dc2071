/*
 * Holds one UMS message as passed to UmsDAO.save and returned by findAll, with every field a
 * String. Lombok generates the getters, the setters and both constructors; the all-argument
 * constructor takes the sixteen fields in declaration order.
 */
package com.gallavia.ums.vo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@AllArgsConstructor
public class UmsVO {
    private String id  ;
    private String userId  ;
    private String scheduleType  ;
    private String title  ;
    private String msgContent  ;
    private String callingNum  ;
    private String tgtNm  ;
    private String phoneNum  ;
    private String stateCd  ;
    private String resultMsg  ;
    private String templateCd  ;
    private String pushSendYn  ;
    private String pushId  ;
    private String pushResendTpCd  ;
    private String reservDttm  ;
    private String regDttm  ;
}
