/*
 * Declares the Excel download operations, each taking the HttpServletResponse to answer and the
 * DTOs for one export. Single-record exports take one DTO, some with a list of related rows, while
 * cntnStatsExcelDownload and entInfoExcelDownloadAll take lists. Every method may throw any
 * checked exception.
 */
package com.gallavia.common.excel.service;

import com.gallavia.cms.cntnStats.dto.CntnStatsExcelDTO;
import com.gallavia.portal.entInfo.dto.BplcExcelDTO;
import com.gallavia.portal.entInfo.dto.EntInfoExcelDTO;
import com.gallavia.portal.ivstDscsn.dto.IvstDscsnExcelDTO;
import com.gallavia.portal.rvwMttr.dto.RvwMttrExcelDTO;
import com.gallavia.portal.rvwMttr.dto.RvwMttrPrgrsExcelDTO;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface ExcelService {
	
	void ivstDscsnExcelDownload(HttpServletResponse response, IvstDscsnExcelDTO ivstDscsnExcelDTO) throws Exception;

	void rvwMttrExcelDownload(HttpServletResponse response, RvwMttrExcelDTO rvwMttrExcelDTO,
			List<RvwMttrPrgrsExcelDTO> rvwMttrPrgrsExcelDTOList) throws Exception;

	void entInfoExcelDownload(HttpServletResponse response, EntInfoExcelDTO entInfoExcelDTO, List<BplcExcelDTO> bplcExcelDTOList) throws Exception;
	
	/**
	 * The chart string is passed separately from the statistics rows.
	 */
	void cntnStatsExcelDownload(HttpServletResponse response, List<CntnStatsExcelDTO> cntnStatsExcelDTOList, String chartImgURL) throws Exception;
	
	void entInfoExcelDownloadAll(HttpServletResponse response, List<EntInfoExcelDTO> entInfoExcelDTOList) throws Exception;

}
