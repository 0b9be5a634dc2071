package com.gallavia.common.idgen.context;

import com.gallavia.common.idgen.service.IdgenService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ContextIdgen {
			
	// 기업정보(ENT_INFO_000000000000001)
	@Bean(name = "entInfoIdgn")
	public IdgenService entInfo() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("ENT_INFO_");
		idgenServiceImpl.setTblNm("ENT_INFO_ID");
		return idgenServiceImpl;
	}
	
	// 투자결정(IVST_DSCSN_000000000000001)
	@Bean(name = "ivstDscsnIdgn")
	public IdgenService ivstDscsn() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("IVST_DSCSN_");
		idgenServiceImpl.setTblNm("IVST_DSCSN_ID");
		return idgenServiceImpl;
	}
	
	// 평가방식(RVW_MTTR_000000000000001)
	@Bean(name = "rvwMttrIdgn")
	public IdgenService rvwMttr() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("RVW_MTTR_");
		idgenServiceImpl.setTblNm("RVW_MTTR_ID");
		return idgenServiceImpl;
	}
	
	// 기업투자결정신청(ENT_DSCSN_APLY_000000000000001)
	@Bean(name = "entDscsnAplyIdgn")
	public IdgenService entDscsnAply() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("ENT_DSCSN_APLY_");
		idgenServiceImpl.setTblNm("ENT_DSCSN_APLY_ID");
		return idgenServiceImpl;
	}
	
	@Bean(name="fileMngIdgn")
	public IdgenService fileMng() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("FILE_MNG_");
		idgenServiceImpl.setTblNm("FILE_MNG_ID");
		return idgenServiceImpl;
	}
	
	@Bean(name="mberIdgn")
	public IdgenService mber() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("MBR_");
		idgenServiceImpl.setTblNm("MBR_ID");
		return idgenServiceImpl;
	}
	
	@Bean(name="menuIdgn")
	public IdgenService menu() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("MENU_");
		idgenServiceImpl.setTblNm("MENU_ID");
		return idgenServiceImpl;
	}
	
	@Bean(name="menuStsfdgIdgn")
	public IdgenService menuStsfdg() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("MENU_DGSTFN_");
		idgenServiceImpl.setTblNm("MENU_DGSTFN_ID");
		return idgenServiceImpl;
	}
	
	@Bean(name="contsTypeIdgn")
	public IdgenService contsTypeIdgn() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("CONTS_");
		idgenServiceImpl.setTblNm("CONTS_ID");
		return idgenServiceImpl;
	}
	
	@Bean(name="deptIdgn")
	public IdgenService deptIdgn() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("DEPT_");
		idgenServiceImpl.setTblNm("DEPT_ID");
		return idgenServiceImpl;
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
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("BBS_TYPE_");
		idgenServiceImpl.setTblNm("BBS_TYPE_ID");
		return idgenServiceImpl;
	}
	
	/**
	 * 게시글 관리 테이블 Idgen
	 * sample id) BBS_MNG_000000000000001
	 */
	@Bean(name = "bbsMngIdgn")
	public IdgenService bbsMngIdgn() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("BBS_MNG_");
		idgenServiceImpl.setTblNm("BBS_MNG_ID");
		return idgenServiceImpl;
	}
	
	/**
	 * 게시글 유형별 게시글 라우팅 설정 테이블 Idgen
	 * sample id) BBS_ROUTER_000000000000001
	 */
	@Bean(name = "bbsRouterIdgn")
	public IdgenService bbsRouterIdgn() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("BBS_ROUTER_");
		idgenServiceImpl.setTblNm("BBS_ROUTER_ID");
		return idgenServiceImpl;
	}
	
	/**
	 * 게시글 Idgen
	 * sample id) BBS_000000000000001
	 */
	@Bean(name = "bbsIdgn")
	public IdgenService bbsIdgn() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("BBS_");
		idgenServiceImpl.setTblNm("BBS_ID");
		return idgenServiceImpl;
	}
	
	@Bean(name="cmntIdgn")
	public IdgenService cmntIdgn() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("CMNT_");
		idgenServiceImpl.setTblNm("CMNT_ID");
		return idgenServiceImpl;
	}
	
	@Bean(name="cntrlNmIdgn")
	public IdgenService cntrlNmIdgn() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("CNTRL_NM_");
		idgenServiceImpl.setTblNm("CNTRL_NM_ID");
		return idgenServiceImpl;
	}
	
	@Bean(name="popupIdgn")
	public IdgenService popupIdgn() {
		IdgenService idgenServiceImpl = new IdgenService();
		idgenServiceImpl.setCipers(15);
		idgenServiceImpl.setFillChar('0');
		idgenServiceImpl.setPrefix("POPUP_MNG_");
		idgenServiceImpl.setTblNm("POPUP_MNG_ID");
		return idgenServiceImpl;
	}
}
