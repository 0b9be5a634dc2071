/*
 * Answers the menu lookup under /sys/menu, apart from the admin paths, by passing a MenuRequest to
 * MenuService.findByMenuWithRouter and returning the resulting SysMenuVO list. The reply always
 * carries HTTP 200 with a matching envelope status, even when the list is empty.
 */
package com.gallavia.cms.menu.web;

import com.gallavia.cms.menu.service.MenuService;
import com.gallavia.cms.menu.vo.MenuRequest;
import com.gallavia.cms.menu.vo.SysMenuVO;
import com.gallavia.common.util.ResponseData;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping(value = "/sys/menu")
@RequiredArgsConstructor
public class SystemMenuController {

    // 메뉴서비스 주입 처리
    private final MenuService menuService;

    // 메뉴리스트 조회 메소드
    @PostMapping(value = "/findByMenu.json")
    public ResponseEntity<?> findByMenu(
      final @RequestBody MenuRequest menuRequest) throws Exception {
        // The list is wrapped in a map under menuList rather than set as data directly, so the
        // client reads data.menuList.
        List<SysMenuVO> menuList = menuService.findByMenuWithRouter(menuRequest);
        HashMap<String, Object> result = new HashMap<>();
        result.put("menuList", menuList);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 메뉴 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }
}
