package com.gallavia.cms.accesCtrl.service.Impl;

import com.gallavia.cms.accesCtrl.service.AccesCtrlService;
import com.gallavia.cms.accesCtrl.service.SystemAccesCtrlService;
import com.gallavia.cms.accesCtrl.vo.AccesCtrlVO;
import com.gallavia.common.util.CommonUtils;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;
import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.util.AntPathMatcher;

@RequiredArgsConstructor
@Service("systemAccesCtrlService")
public class SystemAccesCtrlServiceImpl extends EgovAbstractServiceImpl implements SystemAccesCtrlService {
    private final CommonUtils commonUtils;
    private final AccesCtrlService accesCtrlService;

    @Override
    public boolean routerAccesCheck(Map params, HttpServletRequest req) throws Exception {
        String ipAdrs = commonUtils.getIp(req);
        // The raw map returns null for a missing path key, so toString throws here.
        String path = params.get("path").toString();
        if(isPath(path, "/cmmn/**")) {
//            기본 item 공통 router
            return true;
        }
        List<AccesCtrlVO> list = accesCtrlService.findAllAccesCtrlSecurity(ipAdrs);
        if(isPath(path, "/adm/**") && list.isEmpty()){
            return false;
        }

        return matches(list, path);
    }

    private boolean matches(List<AccesCtrlVO> accesCtrlList, String path) throws Exception {
        AntPathMatcher matcher = new AntPathMatcher();
        for (AccesCtrlVO vo : accesCtrlList) {
            if(matcher.match(vo.getCntrlCrs(),path)){
                return "permit".equals(vo.getCntrlType());
            }
        }
        if(matcher.match("/adm/**", path)){
            return false;
        }
        return true;
    }

    private boolean isPath(String path, String pattern) {
        AntPathMatcher matcher = new AntPathMatcher();
        return matcher.match(pattern, path);
    }
}
