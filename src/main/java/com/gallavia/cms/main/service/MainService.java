/*
 * Declares two admin main reads: one keyed result map, and a list of row maps from findAplyToasts.
 */
package com.gallavia.cms.main.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MainService {

    Map<String, Object> selectAdminMain() throws Exception;

    List<HashMap<String, Object>> findAplyToasts() throws Exception;

}
