/*
 * Data holder for one record sent to and returned by the PrvcInqHstry endpoints; Lombok @Data
 * generates its accessors.
 */
package com.gallavia.cms.prvcInqHstry.vo;

import lombok.Data;

@Data
public class PrvcInqHstryVO {
    private int inqHstryId;
    private String inqTrprId;
    private String inqRsn;
    private String inqIp;
    private String rdr;
    private String inqDt;
    private String mbrNm;
    private String lgnId;
}
