/*
 * Mapper that stores, deletes and checks refresh tokens, and purges expired ones for
 * RefreshScheduler.
 */
package com.gallavia.cms.mber.dao;

import com.gallavia.cms.mber.vo.RefreshVO;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("refreshTokenDAO")
public interface RefreshTokenDAO {

    int save(RefreshVO refreshVO);

    int deleteByRefresh(RefreshVO refreshVO);

    int cleanExpiredRefreshTokens();

    boolean findByCheckRefresh(RefreshVO refreshVO);
}
