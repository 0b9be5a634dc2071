/*
 * Holds one comment's fields with Lombok getters and setters; the children list of the same type
 * lets comments nest into a tree.
 */
package com.gallavia.cms.bbs.vo;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

@Setter
@Getter
public class CmntVO {

	private int cmntId;
	private String bbsId;
	private int upCmntId = 0;
	private String cmntCn;
	private int cmntGrd = 0;
	private int cmntSn = 0;
	private String useYn;
	private String rgtr;
	private String regDt;
	private String rgtrNm;
	private String mdfr;
	private String mdfcnDt;
	private String mdfrNm;
	/**
	 * Starts as an empty mutable list, so callers can add child comments without a null check
	 * unless a setter replaces it.
	 */
	private List<CmntVO> children = new ArrayList<>();
}
