/*
 * Contract for the word list: saving and deleting take parameter maps and return counts.
 */
package com.gallavia.cms.bbs.service;

import java.util.HashMap;

public interface WordMngService {
    int saveWords(HashMap<String, Object> params)throws Exception;

    HashMap<String, Object> findAllWord(HashMap<String, String> params) throws Exception;

    int deleteWords(HashMap<String, Object> params) throws Exception;
}
