/*
 * Contract for board types: insertion and filtered listing answer with maps, and lookup by string
 * id returns one record.
 */
package com.gallavia.cms.bbs.service;

import com.gallavia.cms.bbs.vo.BbsTypeMngVO;

import java.util.HashMap;
import java.util.Map;

public interface BbsTypeMngService {


    HashMap<String, Object> insertBbsTypeMng(BbsTypeMngVO bbsTypeMngVO) throws Exception;

    Map<String, Object> findAllBbsTypeMng(BbsTypeMngVO bbsTypeMngVO) throws Exception;

    BbsTypeMngVO findByBbsTypeId(String bbsTypeId) throws Exception;
}
