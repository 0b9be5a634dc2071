/*
 * Once a day at midnight server time (the cron "0 0 0 * * *" sets second, minute and hour to
 * zero), the DAO's expired-popup cleanup runs in one transaction that rolls back on any exception.
 */
package com.gallavia.cms.popup.Schedule;

import com.gallavia.cms.popup.dao.PopupDAO;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PopupScheduler {
    private final PopupDAO popupDAO;

    public PopupScheduler(PopupDAO popupDAO) {
        this.popupDAO = popupDAO;
    }

    @Scheduled(cron = "0 0 0 * * *")
    @Transactional(rollbackFor = Exception.class)
    public void cleanExpiredPopups() throws Exception {
        popupDAO.cleanExpiredPopups();
    }
}
