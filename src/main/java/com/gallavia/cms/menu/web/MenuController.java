/*
 * Serves the admin menu screens under /admin/menu: saving, updating and deleting single menus,
 * reading one menu or the whole tree, and rewriting the tree order in one request. Every handler
 * forwards its body to MenuService, then builds the same ResponseData envelope with a JSON UTF-8
 * content type. Write handlers treat a positive integer from the service as success and any other
 * value as 500, with the envelope status set to match the HTTP status. Reads always answer 200.
 * The tree read also pulls menu-group codes from CodeManageService, so the client gets the tree
 * and its codes in one call.
 */
package com.gallavia.cms.menu.web;

import com.gallavia.cms.codeManage.service.CodeManageService;
import com.gallavia.cms.codeManage.vo.CodeManageVO;
import com.gallavia.cms.menu.service.MenuService;
import com.gallavia.cms.menu.vo.MenuVO;
import com.gallavia.common.HierachyVO;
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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping(value = "/admin/menu")
@RequiredArgsConstructor
public class MenuController {
    private final MenuService menuService;
    /**
     * Used only by findAll, for the code list keyed by the group name passed there.
     */
    private final CodeManageService codeManageService;

    /**
     * 메뉴저장 처리
     * @param menu
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/saveProc.json")
    public ResponseEntity<?> saveProc(@RequestBody final MenuVO menu) throws Exception {
        // Exceptions from the service are not caught here; they leave through the throws clause
        // rather than becoming the 500 envelope below.
        int result = menuService.menuSave(menu);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // The success test is result > 0, so 1 gives 200 and 0 gives 500; the failure message
        // contains a line break.
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 메뉴 등록이 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("메뉴 등록에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 메뉴 전체 조회
     * @return
     * @throws Exception
     */
    @GetMapping(value = "/findAll.json")
    public ResponseEntity<?> findAll() throws Exception {
        // The tree is fetched from its top nodes. The result map then bundles it with the codes
        // and a blank MenuVO under fixed keys that the client reads by name.
        List<HierachyVO> hierachyList = menuService.findByTopNode();
        List<CodeManageVO> codeList = codeManageService.findByChildCdCache("menuGroup");
        HashMap<String, Object> result = new HashMap<>();
        result.put("hierachyList", hierachyList);
        // A freshly constructed MenuVO with default field values is built per request, so no
        // instance is shared between responses.
        result.put("newMenu", new MenuVO());
        result.put("codeList", codeList);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 메뉴 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * 메뉴 단일건 조회
     * @param menu
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/findByMenu.json")
    public ResponseEntity<?> findByMenu(@RequestBody final MenuVO menu) throws Exception {
        // Only menuId is read from the body, and any other MenuVO fields the client sends are
        // ignored. The reply is 200 whatever the service returns.
        MenuVO result = menuService.findByMenu(menu.getMenuId());
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 메뉴 조회가 처리되었습니다.");
        responseData.setData(result);
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * 메뉴 정보 수정 처리
     * @param menu
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/updateProc.json")
    public ResponseEntity<?> updateProc(@RequestBody final MenuVO menu) throws Exception {
        // Same success rule as saveProc: a positive result is 200, anything else is 500.
        int result = menuService.menuUpdate(menu);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 메뉴 수정 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("메뉴 수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 메뉴 삭제 처리
     * @param menu
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/deleteProc.json")
    public ResponseEntity<?> deleteProc(@RequestBody final MenuVO menu) throws Exception {
        // Deletion passes the whole MenuVO, not just the id, leaving it to the service to decide
        // which fields identify the row.
        int result = menuService.menuDelete(menu);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 삭제 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("삭제에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 메뉴 트리 목록 업데이트 처리
     * @param menuList
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/updateListProc.json")
    public ResponseEntity<?> updateListProc(@RequestBody final List<HierachyVO> menuList) throws Exception {
        // The reordered tree arrives as its top nodes, each carrying its children in childList; an
        // empty list is passed through and, if the service returns zero, answered with 500.
        int result = menuService.updateList(menuList);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, Charset.forName("UTF-8")));
        ResponseData responseData = new ResponseData();
        // As with the other write handlers, only a positive result becomes 200, and the envelope
        // and HTTP status always match.
        if (result > 0) {
            responseData.setStatus(HttpStatus.OK);
            responseData.setMessage("정상적으로 수정 처리되었습니다.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
        } else {
            responseData.setStatus(HttpStatus.INTERNAL_SERVER_ERROR);
            responseData.setMessage("수정에 실패하였습니다.\n담당자에게 문의하세요.");
            return new ResponseEntity<>(responseData, headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }
}
