/*
 * Runs a daily job that removes expired refresh tokens through RefreshTokenDAO inside a
 * transaction.
 */
package com.gallavia.cms.mber.Schedule;

import com.gallavia.cms.mber.dao.RefreshTokenDAO;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class RefreshScheduler {

    private final RefreshTokenDAO refreshTokenDAO;

    public RefreshScheduler(RefreshTokenDAO refreshTokenDAO) {
        this.refreshTokenDAO = refreshTokenDAO;
    }

    /**
     * Refresh 토큰 자동 삭제
     */
    @Scheduled(cron = "0 0 0 * * *")
    @Transactional(rollbackFor = Exception.class)
    public void cleanExpiredRefreshTokens() {
        refreshTokenDAO.cleanExpiredRefreshTokens();
    }
}
