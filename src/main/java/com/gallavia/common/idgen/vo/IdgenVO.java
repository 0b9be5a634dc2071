/*
 * Carries one counter row between IdgenService and IdgenMapper: the sequence key and the number
 * issued last for it.
 */
package com.gallavia.common.idgen.vo;

import java.io.Serializable;

public class IdgenVO implements Serializable {
	private String tblNm;		// 테이블명
	private int aftrId;			// 후발 ID
	
	public String getTblNm() {
		return tblNm;
	}
	public int getAftrId() {
		return aftrId;
	}
	public void setTblNm(final String tblNm) {
		this.tblNm = tblNm;
	}
	public void setAftrId(final int aftrId) {
		this.aftrId = aftrId;
	}

}
