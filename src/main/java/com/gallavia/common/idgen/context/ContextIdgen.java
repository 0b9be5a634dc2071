/*
 * Registers one named IdgenService bean per kind of record, each with its own id prefix, a
 * 15-digit number width, '0' as fill character and a distinct sequence key in tblNm. Callers
 * inject a bean by its name and call getNextStringId. That call advances the counter stored under
 * the bean's key and returns the prefix plus the padded number, for example ENT_INFO_ followed by
 * fourteen zeros and 1 for the first company id. Beans that shared a tblNm would share one
 * counter, so each key here is different.
 */
package com.gallavia.common.idgen.context;

import com.gallavia.common.idgen.service.IdgenService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ContextIdgen {
			
	// 기업정보(ENT_INFO_000000000000001)
	@Bean(name = "entInfoIdgn")
	public IdgenService entInfo() {
		IdgenService idgenService = new IdgenService();
		// Width 15 is wider than the ten digits an int counter can reach, so every id from these
		// beans keeps at least five fill characters.
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("ENT_INFO_");
		// tblNm is only the key of the counter row that selectNextId and upsertSeqNmg look up, not
		// the text of the id.
		idgenService.setTblNm("ENT_INFO_ID");
		return idgenService;
	}
	
	// 투자결정(IVST_DSCSN_000000000000001)
	@Bean(name = "ivstDscsnIdgn")
	public IdgenService ivstDscsn() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("IVST_DSCSN_");
		idgenService.setTblNm("IVST_DSCSN_ID");
		return idgenService;
	}
	
	// 평가방식(RVW_MTTR_000000000000001)
	@Bean(name = "rvwMttrIdgn")
	public IdgenService rvwMttr() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("RVW_MTTR_");
		idgenService.setTblNm("RVW_MTTR_ID");
		return idgenService;
	}
	
	// 기업투자결정신청(ENT_DSCSN_APLY_000000000000001)
	@Bean(name = "entDscsnAplyIdgn")
	public IdgenService entDscsnAply() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("ENT_DSCSN_APLY_");
		idgenService.setTblNm("ENT_DSCSN_APLY_ID");
		return idgenService;
	}
	
	@Bean(name="fileMngIdgn")
	public IdgenService fileMng() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("FILE_MNG_");
		idgenService.setTblNm("FILE_MNG_ID");
		return idgenService;
	}
	
	@Bean(name="mberIdgn")
	public IdgenService mber() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("MBR_");
		// The bean is named mberIdgn, while its ids start with MBR_ and its counter key is MBR_ID.
		idgenService.setTblNm("MBR_ID");
		return idgenService;
	}
	
	@Bean(name="menuIdgn")
	public IdgenService menu() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("MENU_");
		idgenService.setTblNm("MENU_ID");
		return idgenService;
	}
	
	@Bean(name="menuStsfdgIdgn")
	public IdgenService menuStsfdg() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		// Looked up as menuStsfdgIdgn, yet the ids it issues start with MENU_DGSTFN_.
		idgenService.setPrefix("MENU_DGSTFN_");
		idgenService.setTblNm("MENU_DGSTFN_ID");
		return idgenService;
	}
	
	@Bean(name="contsTypeIdgn")
	public IdgenService contsTypeIdgn() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		// The prefix CONTS_ and the key CONTS_ID carry no type part, unlike the bean name
		// contsTypeIdgn.
		idgenService.setPrefix("CONTS_");
		idgenService.setTblNm("CONTS_ID");
		return idgenService;
	}
	
	@Bean(name="deptIdgn")
	public IdgenService deptIdgn() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("DEPT_");
		idgenService.setTblNm("DEPT_ID");
		return idgenService;
	}

	/* 게시글 관리 Idgen
	 * BBS_TYPE = 게시글 유형 관리
	 * BBS_MNG = 게시글 관리 테이블 (id 관리)
 	 * BBS_ROUTER = 유형별 게시글 관계 테이블
	 */
	
	/**
	 * 게시글 유형 설정 테이블 Idgen
	 * sample id) BBS_TYPE_000000000000001
	 */
	@Bean(name = "bbsTypeIdgn")
	public IdgenService bbsTypeIdgn() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("BBS_TYPE_");
		idgenService.setTblNm("BBS_TYPE_ID");
		return idgenService;
	}
	
	/**
	 * 게시글 관리 테이블 Idgen
	 * sample id) BBS_MNG_000000000000001
	 */
	@Bean(name = "bbsMngIdgn")
	public IdgenService bbsMngIdgn() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("BBS_MNG_");
		idgenService.setTblNm("BBS_MNG_ID");
		return idgenService;
	}
	
	/**
	 * 게시글 유형별 게시글 라우팅 설정 테이블 Idgen
	 * sample id) BBS_ROUTER_000000000000001
	 */
	@Bean(name = "bbsRouterIdgn")
	public IdgenService bbsRouterIdgn() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("BBS_ROUTER_");
		idgenService.setTblNm("BBS_ROUTER_ID");
		return idgenService;
	}
	
	/**
	 * 게시글 Idgen
	 * sample id) BBS_000000000000001
	 */
	@Bean(name = "bbsIdgn")
	public IdgenService bbsIdgn() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		// BBS_ is also the start of the BBS_TYPE_, BBS_MNG_ and BBS_ROUTER_ prefixes, but those
		// ids never collide with these, because here digits follow BBS_ directly, as in
		// BBS_000000000000001 against BBS_TYPE_000000000000001.
		idgenService.setPrefix("BBS_");
		idgenService.setTblNm("BBS_ID");
		return idgenService;
	}
	
	@Bean(name="cmntIdgn")
	public IdgenService cmntIdgn() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("CMNT_");
		idgenService.setTblNm("CMNT_ID");
		return idgenService;
	}
	
	@Bean(name="cntrlNmIdgn")
	public IdgenService cntrlNmIdgn() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		idgenService.setPrefix("CNTRL_NM_");
		idgenService.setTblNm("CNTRL_NM_ID");
		return idgenService;
	}
	
	@Bean(name="popupIdgn")
	public IdgenService popupIdgn() {
		IdgenService idgenService = new IdgenService();
		idgenService.setCipers(15);
		idgenService.setFillChar('0');
		// Bean name popupIdgn, prefix POPUP_MNG_ and key POPUP_MNG_ID.
		idgenService.setPrefix("POPUP_MNG_");
		idgenService.setTblNm("POPUP_MNG_ID");
		return idgenService;
	}
}
