package com.gallavia.ums.dao;

import com.gallavia.ums.vo.UmsVO;

import java.util.List;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

/**
 * MyBatis mapper of the UMS database, scanned by UmsDataSourceConfig; each method binds to the
 * statement of the same id in mybatis/mapper-ora/Ums-SQL.xml.
 */
@Mapper
public interface UmsDAO {



    int save(UmsVO umsVO) throws Exception ;

    List<UmsVO> findAll() throws Exception;

}
