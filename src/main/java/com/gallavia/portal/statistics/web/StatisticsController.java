/*
 * Publishes the three statistics queries as POST endpoints under /government/statistics. Each
 * endpoint binds a JSON object of string filters to a HashMap and passes it unchanged to
 * StatisticsService. Every endpoint wraps the service result in a ResponseData envelope with
 * status OK and the same success message, and returns 200 with a UTF-8 JSON content type. No
 * method has a failure branch, so an empty result still yields 200, and any exception from the
 * service is left uncaught.
 */
package com.gallavia.portal.statistics.web;

import com.gallavia.common.util.ResponseData;
import com.gallavia.portal.statistics.service.StatisticsService;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/government/statistics")
@RequiredArgsConstructor
public class StatisticsController {

    private final StatisticsService statisticsService;

    /**
     * 포탈 접속 카테고리 통계 조회 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/categoryStatistics.json")
    public ResponseEntity<?> categoryStatistics(@RequestBody HashMap<String, String> statistics) throws Exception {
        // The category statistics come back as a list of row maps, which is sent as data without
        // change. An empty list still counts as success.
        List<HashMap<String, Object>> result = statisticsService.categoryStatistics(statistics);
        
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * 검토사항 처리 통계 조회 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/rvwMttrStatistics.json")
    public ResponseEntity<?> rvwMttrStatistics(@RequestBody HashMap<String, String> statistics) throws Exception {
        // Unlike the other two endpoints, this one sends a map. Its data holds the statisticsList
        // and rvwMttrTypeList entries built by the service rather than a bare list.
        Map<String, Object> result = statisticsService.rvwMttrStatistics(statistics);
        
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

    /**
     * 전문가 자문 통계 조회 메서드
     * 
     * @param statistics
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/consultationStatistics.json")
    public ResponseEntity<?> consultationStatistics(@RequestBody HashMap<String, String> statistics) throws Exception {
        // The consultation rows follow the same path as the category rows and are sent as a list
        // under data.
        List<HashMap<String, Object>> result = statisticsService.consultationStatistics(statistics);
        
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", Charset.forName("UTF-8")));
        
        ResponseData responseData = new ResponseData();
        responseData.setStatus(HttpStatus.OK);
        responseData.setMessage("정상적으로 조회가 처리되었습니다.");
        responseData.setData(result);
        
        return new ResponseEntity<>(responseData, headers, HttpStatus.OK);
    }

}
