/*
 * Contract the controller calls to save a message and to list stored messages.
 */
package com.gallavia.ums.service;

import java.util.Map;

public interface UmsService {

    Map<String, Object> save() throws Exception;

    Map<String, Object> findAll() throws Exception;
}
