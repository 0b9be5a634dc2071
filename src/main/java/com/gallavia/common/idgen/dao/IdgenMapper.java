/*
 * Reads a sequence key's counter row and writes its new value back.
 */
package com.gallavia.common.idgen.dao;

import com.gallavia.common.idgen.vo.IdgenVO;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper
public interface IdgenMapper {

	IdgenVO selectNextId(String tblNm);
	
	public void upsertSeqNmg(IdgenVO idgenVO);
	
}
