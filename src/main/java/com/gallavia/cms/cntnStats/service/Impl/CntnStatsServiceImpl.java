/*
 * Records and reads daily access counts. cntnStatsSave stamps today's date on one CntnStatsVO and
 * picks a category from typeId. For each authority code it asks the DAO whether a row exists, then
 * updates or inserts it, all in one transaction, and returns the summed row count. The select
 * methods put a page list and a total count into a map; the menu and board queries first check
 * that any menus or boards exist.
 */
package com.gallavia.cms.cntnStats.service.Impl;

import com.gallavia.cms.bbs.dao.BbsMngDAO;
import com.gallavia.cms.cntnStats.dao.CntnStatsDAO;
import com.gallavia.cms.cntnStats.dto.CntnStatsDTO;
import com.gallavia.cms.cntnStats.service.CntnStatsService;
import com.gallavia.cms.cntnStats.vo.CntnStatsVO;
import com.gallavia.cms.menu.dao.MenuDAO;

import java.time.LocalDate;
import java.util.HashMap;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@RequiredArgsConstructor
@Service("cntnStatsService")
public class CntnStatsServiceImpl extends EgovAbstractServiceImpl implements CntnStatsService {
    private static final Logger LOGGER = LoggerFactory.getLogger(CntnStatsServiceImpl.class);

    private final CntnStatsDAO cntnStatsDAO;

    private final BbsMngDAO bbsMngDAO;

    private final MenuDAO menuDAO;

    /**
     * rollbackFor covers checked exceptions, so a failure on any authority code also undoes the
     * writes already made for earlier codes.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int cntnStatsSave(CntnStatsDTO cntnStatsDTO) throws Exception {
        // Uses the JVM default time zone, so the daily bucket follows server time.
        LocalDate date = LocalDate.now();

        CntnStatsVO vo = new CntnStatsVO();
        vo.setCntnYr(String.valueOf(date.getYear()));
        // Zero-pads month and day, so March 5 becomes "03" and "05".
        vo.setCntnMm(String.format("%02d", date.getMonthValue()));
        vo.setCntnDay(String.format("%02d", date.getDayOfMonth()));

        int result = 0;
        // A null or empty typeId counts as user-level access. Otherwise the first substring match
        // wins, tested in the order MENU, BBS, CONTS. A typeId that matches none of them writes
        // nothing and returns 0.
        if(cntnStatsDTO.getTypeId() == null || cntnStatsDTO.getTypeId().equals("")){
            result += userCntnStatsSave(vo, cntnStatsDTO);
        } else {
            if(cntnStatsDTO.getTypeId().contains("MENU")){
                result += menuCntnStatsSave(vo, cntnStatsDTO);
            }else if(cntnStatsDTO.getTypeId().contains("BBS")) {
                result += bbsCntnStatsSave(vo, cntnStatsDTO);
            }else if (cntnStatsDTO.getTypeId().contains("CONTS")){
                result += contsCntnStatsSave(vo, cntnStatsDTO);
            }
        }

        return result;
    }

    /**
     * The same VO is reused for every code, and authrtCd is overwritten on each pass. An empty
     * authority list returns 0; two codes that each touch one row return 2.
     */
    private int userCntnStatsSave(CntnStatsVO cntnStatsVO, CntnStatsDTO cntnStatsDTO) throws Exception {
        int result = 0;

        for(String auth : cntnStatsDTO.getMbrAuthList()) {
            cntnStatsVO.setAuthrtCd(auth);
            boolean chck = cntnStatsDAO.userCntnStatsSaveChck(cntnStatsVO);

            if(chck){
                result += cntnStatsDAO.userCntnStatsUpdate(cntnStatsVO);
            }else {
                result += cntnStatsDAO.userCntnStatsSave(cntnStatsVO);
            }
        }

        return result;
    }

    /**
     * Works like the user variant, but also sets typeId, so each content item keeps its own
     * counts.
     */
    private int contsCntnStatsSave(CntnStatsVO cntnStatsVO, CntnStatsDTO cntnStatsDTO) throws Exception {
        int result = 0;

        for(String auth : cntnStatsDTO.getMbrAuthList()) {
            cntnStatsVO.setAuthrtCd(auth);
            cntnStatsVO.setTypeId(cntnStatsDTO.getTypeId());
            boolean chck = cntnStatsDAO.contsCntnStatsSaveChck(cntnStatsVO);

            if(chck){
                result += cntnStatsDAO.contsCntnStatsUpdate(cntnStatsVO);
            }else {
                result += cntnStatsDAO.contsCntnStatsSave(cntnStatsVO);
            }
        }

        return result;
    }

    /**
     * Works like the content variant, but against the board statistics queries.
     */
    private int bbsCntnStatsSave(CntnStatsVO cntnStatsVO, CntnStatsDTO cntnStatsDTO) throws Exception {
        int result = 0;

        for(String auth : cntnStatsDTO.getMbrAuthList()) {
            cntnStatsVO.setAuthrtCd(auth);
            cntnStatsVO.setTypeId(cntnStatsDTO.getTypeId());
            boolean chck = cntnStatsDAO.bbsCntnStatsSaveChck(cntnStatsVO);

            if(chck){
                result += cntnStatsDAO.bbsCntnStatsUpdate(cntnStatsVO);
            }else {
                result += cntnStatsDAO.bbsCntnStatsSave(cntnStatsVO);
            }
        }

        return result;
    }

    /**
     * Works like the content variant, but against the menu statistics queries.
     */
    private int menuCntnStatsSave(CntnStatsVO cntnStatsVO, CntnStatsDTO cntnStatsDTO) throws Exception {
        int result = 0;

        for(String auth : cntnStatsDTO.getMbrAuthList()) {
            cntnStatsVO.setAuthrtCd(auth);
            cntnStatsVO.setTypeId(cntnStatsDTO.getTypeId());
            boolean chck = cntnStatsDAO.menuCntnStatsSaveChck(cntnStatsVO);

            if(chck){
                result += cntnStatsDAO.menuCntnStatsUpdate(cntnStatsVO);
            }else {
                result += cntnStatsDAO.menuCntnStatsSave(cntnStatsVO);
            }
        }

        return result;
    }

    @Override
    public HashMap<String, Object> userCntnStatsSelect(HashMap<String, Object> params) throws Exception {
        HashMap<String, Object> result = new HashMap<>();

        // The same params go to the list query and the count query, so totalCnt matches the
        // filtered list.
        result.put("list",  cntnStatsDAO.selectUserCntnStats(params));
        result.put("totalCnt",  cntnStatsDAO.selectUserCntnStatsCnt(params));

        return result;
    }

    @Override
    public HashMap<String, Object> menuCntnStatsSelect(HashMap<String, Object> params) throws Exception {
        HashMap<String, Object> result = new HashMap<>();

        // The menu count uses the caller's params. When it is 0, the map holds only menuCnt, and
        // "list" and "totalCnt" are absent, not empty.
        int menuCnt =  menuDAO.findAllCnt(params);
        result.put("menuCnt", menuCnt);

        if(menuCnt > 0){
            result.put("list",  cntnStatsDAO.selectMenuCntnStats(params));
            result.put("totalCnt",  cntnStatsDAO.selectMenuCntnStatsCnt(params));
        }


        return result;
    }

    @Override
    public HashMap<String, Object> bbsCntnStatsSelect(HashMap<String, Object> params) throws Exception {
        HashMap<String, Object> result = new HashMap<>();

        // Counts all boards and ignores params. When no boards exist, only bbsCnt is returned.
        int bbsCnt =  bbsMngDAO.findAllCntNotPagination();
        result.put("bbsCnt", bbsCnt);

        if(bbsCnt > 0){
            result.put("list",  cntnStatsDAO.selectBbsCntnStats(params));
            result.put("totalCnt",  cntnStatsDAO.selectBbsCntnStatsCnt(params));
        }

        return result;
    }
}
