/*
 * Mapper bean bbsRouterDAO with one argument-free query returning ContsAuthrtVO rows.
 */
package com.gallavia.cms.bbs.dao;

import com.gallavia.cms.contsType.vo.ContsAuthrtVO;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("bbsRouterDAO")
public interface BbsRouterDAO {


    List<ContsAuthrtVO> findByBbsRouterAuthrt();

}
