package com.gallavia.cms.contsType.dao;

import com.gallavia.cms.contsType.vo.ContsAuthrtVO;
import com.gallavia.cms.contsType.vo.ContsTypeVO;
import com.gallavia.common.Pagination;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("contsTypeDAO")
public interface ContsTypeDAO {

	/**
	 * Takes the VO whose contsId the caller has already set from the id generator; the int
	 * returned is passed back to callers as the insert result.
	 */
	int save(ContsTypeVO contsTypeVO);

	int update(ContsTypeVO contsTypeVO);

	List<ContsTypeVO> findAll(Pagination pagination);

	List<ContsTypeVO> findByContsTypeSys(ContsTypeVO contsTypeVO);

	ContsTypeVO findByContsType(String contsId);

	int findAllCnt(Pagination pagination);

	/**
	 * Active content types (USE_YN 'Y') whose EXPSR_YN is 'Y', ordered by CONTS_ID. The argument
	 * is not read by the statement.
	 */
	List<ContsTypeVO>findAllByExpsr(ContsTypeVO contsTypeVO);

	List<ContsAuthrtVO> findByContsAuthrt();


}
