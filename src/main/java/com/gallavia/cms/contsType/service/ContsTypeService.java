/*
 * Defines the content type operations: saving (returning the new id and insert count in a map),
 * updating, paged listing returned with its pagination, lookups by system filter, id or exposure,
 * and the route permission list.
 */
package com.gallavia.cms.contsType.service;

import com.gallavia.cms.contsType.vo.ContsAuthrtVO;
import com.gallavia.cms.contsType.vo.ContsTypeVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ContsTypeService {
	HashMap<String, Object> contsSave(ContsTypeVO contsTypeVO) throws Exception;

	int contsUpdate(ContsTypeVO contsTypeVO) throws Exception;

	Map<String, Object> findAll(Map<String, String> params) throws Exception;

	List<ContsTypeVO> findByContsTypeSys(ContsTypeVO contsTypeVO) throws Exception;

	ContsTypeVO findByContsType(String contsId) throws Exception;

	List<ContsTypeVO> findAllByExpsr(ContsTypeVO contsTypeVO) throws Exception;

	List<ContsAuthrtVO> findByContsAuthrt() throws Exception;
}
