package com.gallavia.ums.dao;

import com.gallavia.ums.vo.UmsVO;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * MyBatis mapper executed through the eGovFrame mapper scan; each method binds to a mapped
 * statement of the same name.
 */
@Mapper
public interface UmsDAO {



    int save(UmsVO umsVO) throws Exception ;

    List<UmsVO> findAll() throws Exception;

}
