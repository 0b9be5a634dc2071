/*
 * Turns a per-key counter into padded string ids. getNextStringId reads the row for tblNm, starts
 * at 1 when there is none or adds one otherwise, and writes the value back through upsertSeqNmg.
 * It then joins the prefix, the fill characters and the number. prefix, cipers, fillChar and tblNm
 * come from the setters before use, as ContextIdgen does.
 */
package com.gallavia.common.idgen.service;

import com.gallavia.common.idgen.dao.IdgenMapper;
import com.gallavia.common.idgen.vo.IdgenVO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class IdgenService {

	protected Log log = LogFactory.getLog(getClass());
	
	private String prefix; // 접두어
	private int cipers;
	private char fillChar;
	private String tblNm;
	
	@Autowired
	private IdgenMapper idgenMapper;
	
	/*
     * 다음순번 조회 (prefix+채우기 문자*자리 수+next)
     * 조회한 순번 행은 트랜잭션이 끝날 때까지 잠겨, 같은 순번을 두 번 내주지 않는다
     */
	@Transactional
	public String getNextStringId() {
		IdgenVO idgenVo = idgenMapper.selectNextId(tblNm);
		
		boolean firstFlag = false;
		// No row exists yet for this key, so the first id is 1 and the upsert creates the row.
		if (idgenVo == null) {
			idgenVo = new IdgenVO();
			idgenVo.setAftrId(1);
			idgenVo.setTblNm(tblNm);
			firstFlag = true;
		}
		
		String nextId = prefix;
		
		if (!firstFlag) {
			idgenVo.setTblNm(tblNm);
			idgenVo.setAftrId(idgenVo.getAftrId()+1);
		}
		
		idgenMapper.upsertSeqNmg(idgenVo);
		
		
		// The digit count comes from log10: counter 123 gives 2.09 + 1, cast to 3, so 15 - 3 = 12
		// fill characters. A number longer than cipers gives a negative size, the loop is skipped
		// and the id grows past the width.
		int fillCharSize = cipers - (int)(Math.log10(idgenVo.getAftrId()) + 1);
		for (int i=0; i<fillCharSize; i++) {
			nextId += fillChar;
		}
		nextId += String.valueOf(idgenVo.getAftrId());

		return nextId;
	}

	/**
	 * 로그
	 */
	public void setLog(final Log log) {
		this.log = log;
	}

	/**
	 * 접두어
	 */
	public void setPrefix(final String prefix) {
		this.prefix = prefix;
	}

	/**
	 * 시리얼번호 자리 수
	 */
	public void setCipers(final int cipers) {
		this.cipers = cipers;
	}

	/**
	 * 채우기 문자
	 */
	public void setFillChar(final char fillChar) {
		this.fillChar = fillChar;
	}

	public void setTblNm(final String tblNm) {
			this.tblNm = tblNm;
	}

	public void setIdgenMapper(final IdgenMapper idgenMapper) {
		this.idgenMapper = idgenMapper;
	}


	/**
	 * Getter (Private field)
	 */
	public Log getLog() {
		return log;
	}

	public String getPrefix() {
		return prefix;
	}

	public int getCipers() {
		return cipers;
	}

	public char getFillChar() {
		return fillChar;
	}

	public String getTblNm() {
		return tblNm;
	}

	public IdgenMapper getIdgenMapper() {
		return idgenMapper;
	}
}
