package com.gallavia.cms.mber.service.Impl;

import com.gallavia.cms.mber.dao.AdmMbrDAO;
import com.gallavia.cms.mber.dto.AdmMbrDTO;
import com.gallavia.cms.mber.dto.JoinDTO;
import com.gallavia.cms.mber.dto.PasswordDTO;
import com.gallavia.cms.mber.service.AdmMbrService;
import com.gallavia.cms.mber.service.MberService;
import com.gallavia.cms.mber.vo.MberAuthorVO;
import com.gallavia.cms.mber.vo.MberVO;
import com.gallavia.common.Pagination;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.CommonUtils;
import com.gallavia.common.util.JWTUtil;
import com.gallavia.common.util.Secret;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 관리자 회원 서비스 구현
 */
@Service("admMbrService")
@RequiredArgsConstructor
public class AdmMbrServiceImpl extends EgovAbstractServiceImpl implements AdmMbrService{

    private final JWTUtil jwtUtil;
    private final IdgenService mberIdgn;
    private final CommonUtils commonUtils;
    private final BCryptPasswordEncoder bCryptPasswordEncoder;

    private final AdmMbrDAO admMbrDAO;
    private final MberService mbrService;

    /**
     * <pre>
     * 1. 개요 : 관리자 회원 목록 가져오기
     * </pre>
     * @method mbrList
     * @param HashMap<String, String>
     * @return HashMap<String, Object>
     * @exception Exception
     */
    @Override
    public HashMap<String, Object> mbrList(HashMap<String, String> paramMap) throws Exception {
        // limit offset 구하기 위한 세팅
        int cnt = 0;
        // The first Pagination is built with a count of zero only to carry the search filters into
        // the count query; its paging values are not used for the list.
        Pagination search = new Pagination(cnt, paramMap);
        // limit offset 구하기 위한 전체 개수 구하기
        cnt = admMbrDAO.mbrListCnt(search);
        // 전체 개수를 구했다면 다시 페이징 세팅
        Pagination pagination = new Pagination(cnt, paramMap);

        // The list query must use the second Pagination, whose offset and limit are computed from
        // the real total count.
        List<AdmMbrDTO> list = admMbrDAO.mbrList(pagination);

        // 암호화된 휴대전화번호는 디코딩
        for(AdmMbrDTO admMbrDTO : list){
            // Null and empty numbers are skipped so that only stored ciphertext is passed to
            // Secret.decrypt.
            if(admMbrDTO.getMblTelno() != null && !admMbrDTO.getMblTelno().equals("")){
                admMbrDTO.setMblTelno(Secret.decrypt(admMbrDTO.getMblTelno()));
            }
        }

        HashMap<String, Object> result = new HashMap<>();

        result.put("list", list);
        result.put("pagination", pagination);

        return result;
    }

    /**
     * <pre>
     * 1. 개요 : 관리자 회원 상세 정보 가져오기
     * </pre>
     * @method mbrDetail
     * @param String
     * @return AdmMbrDTO
     * @exception Exception
     */
    @Override
    public AdmMbrDTO mbrDetail(String mbrId) throws Exception {

        AdmMbrDTO admMbrDTO = new AdmMbrDTO();
        
        if(mbrId != null){
            // A missing member is answered with null.
            admMbrDTO = admMbrDAO.mbrDetail(mbrId);
            if(admMbrDTO == null){
                return null;
            }

            // 암호화된 휴대전화번호는 디코딩
            if(admMbrDTO.getMblTelno() != null && !admMbrDTO.getMblTelno().equals("")){
                admMbrDTO.setMblTelno(Secret.decrypt(admMbrDTO.getMblTelno()));
            }
    		//암호화된 전화번호는 디코딩
            if(admMbrDTO.getTelno() != null && !admMbrDTO.getTelno().equals("")){
                admMbrDTO.setTelno(Secret.decrypt(admMbrDTO.getTelno()));
            }
        }else{
            // 신규 생성자는 오토 생성되어야 하는 값들 Y 지정
            admMbrDTO.setUseYn("Y");
            // A null id means a blank form for a new member, so defaults are filled in here and
            // nothing is read from the DAO.
            admMbrDTO.setMbrStts("1");
            admMbrDTO.setSmsRcptnAgreYn("Y");
            admMbrDTO.setEmlRcptnAgreYn("Y");
        }

        return admMbrDTO;
    }

    /**
     * <pre>
     * 1. 개요 : 관리자 회원 정보 업데이트
     * </pre>
     * @method updateMbr
     * @param AdmMbrDTO
     * @return int
     * @exception Exception
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int updateMbr(AdmMbrDTO admMbrDTO) throws Exception {

        // 비밀번호 변경
        if(admMbrDTO.getPswd() != null && !admMbrDTO.getPswd().equals("")){
            // A blank password leaves the stored one unchanged; updatePassword hashes newPswd, so
            // the plain text is passed here.
            PasswordDTO passwordDTO = new PasswordDTO();
            passwordDTO.setMbrId(admMbrDTO.getMbrId());
            passwordDTO.setNewPswd(admMbrDTO.getPswd());
            mbrService.updatePassword(passwordDTO);
        }

        // 휴대전화번호 암호화 후 저장
        if(admMbrDTO.getMblTelno() != null && !admMbrDTO.getMblTelno().equals("")){
            // The phone numbers are encrypted in place on the caller's DTO, so the caller holds
            // ciphertext after this call.
            admMbrDTO.setMblTelno(Secret.encrypt(admMbrDTO.getMblTelno()));
        }

		// 전화번호 암호화 후 저장
        if(admMbrDTO.getTelno() != null && !admMbrDTO.getTelno().equals("")){
            admMbrDTO.setTelno(Secret.encrypt(admMbrDTO.getTelno()));
        }

		// JWT 토큰에서 사용자 정보 추출
        String writer = jwtUtil.getWriter();
        // The writer from the current JWT is used as modifier here and as registrant of each
        // re-inserted authority below.
        admMbrDTO.setMdfr(writer);
        
        // 관리자 회원 정보 수정
        int result = admMbrDAO.updateMbr(admMbrDTO);

        // 권한 삭제
        result += admMbrDAO.deleteAuthorListByMbrId(admMbrDTO.getMbrId());

        // 사용 여부가 Y 인 경우에만 권한 재저장
        if(admMbrDTO.getUseYn().equals("Y")){
            // Authorities are always deleted first and only re-inserted when useYn is "Y", so a
            // disabled member ends with none. A null useYn throws here after the delete, and
            // rollbackFor undoes the whole update.
            if(admMbrDTO.getAuthorList() != null){
                if(admMbrDTO.getAuthorList().size() > 0){
                    for(MberAuthorVO mberAuthorVO : admMbrDTO.getAuthorList()){
                        mberAuthorVO.setMbrId(admMbrDTO.getMbrId());
                        mberAuthorVO.setRgtr(writer);
                        result += admMbrDAO.insertAuthor(mberAuthorVO);
                    }
                }
            }
        }

        // The result is the sum of the update, deleted and inserted row counts, not a success
        // flag.
        return result;
    }

    /**
     * <pre>
     * 1. 개요 : 관리자 회원 생성
     * </pre>
     * @method mbrInsert
     * @param HttpServletRequest, JoinDTO
     * @return HashMap<String, Object>
     * @exception Exception
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public HashMap<String, Object> mbrInsert(HttpServletRequest request, JoinDTO joinDTO) throws Exception {
        // 회원 아이디 생성 및 저장
        String mbrId = mberIdgn.getNextStringId();
        // The id is generated before insert because the authority rows below need it as their
        // mbrId.
        joinDTO.setMbrId(mbrId);
        // 비밀번호 암호화
        joinDTO.setPswd(bCryptPasswordEncoder.encode(joinDTO.getPswd()));
        // 휴대전화번호 암호화
        if(joinDTO.getMblTelno() != null && !joinDTO.getMblTelno().equals("")){
            joinDTO.setMblTelno(Secret.encrypt(joinDTO.getMblTelno()));
        }
        // 전화번호 암호화
        if(joinDTO.getTelno() != null && !joinDTO.getTelno().equals("")){
            joinDTO.setTelno(Secret.encrypt(joinDTO.getTelno()));
        }
        //IP address 추출
        String ip = commonUtils.getIp(request);
        joinDTO.setFrstRegIp(ip);
        // JWT 토큰에서 사용자 정보 추출
        String writer = jwtUtil.getWriter();
        // Rgtr is set only for a non-empty writer, but authority rows receive the writer even when
        // it is null or empty.
        if(writer != null && !writer.equals("")){
            joinDTO.setRgtr(writer);
        }
        // 관리자 회원 생성
        int insertResult = admMbrDAO.mbrInsert(joinDTO);

        // 관리자 권한 저장
        if(joinDTO.getAuthorList().size() > 0){
            // authorList must be non-null, since size() is called on it directly; an empty list
            // inserts no authorities.
            for(MberAuthorVO mberAuthorVO : joinDTO.getAuthorList()){
                mberAuthorVO.setMbrId(joinDTO.getMbrId());
                mberAuthorVO.setRgtr(writer);
                insertResult += admMbrDAO.insertAuthor(mberAuthorVO);
            }
        }

        HashMap<String, Object> result = new HashMap<>();
        result.put("mbrId", mbrId);
        // insertResult counts the member row plus one per authority, e.g. 1 member and 2
        // authorities give 3.
        result.put("insertResult", insertResult);

        return result;
    }

    /**
     * <pre>
     * 1. 개요 : 회원 ID 찾기
     * </pre>
     * @method lgnIdSearch
     * @param MberVO
     * @return String
     * @exception Exception
     */
    @Override
    public String lgnIdSearch(MberVO mbrVO) throws Exception {
        return admMbrDAO.lgnIdSearch(mbrVO);
    }

    /**
     * <pre>
     * 1. 개요 : 회원 비밀번호 찾기 및 초기화
     * </pre>
     * @method resetPswd
     * @param String, AdmMbrDTO
     * @return int
     * @exception Exception
     */
    @Override
    public int resetPswd(String resetPswd,AdmMbrDTO admMbrDTO) throws Exception {
        // The member id is looked up from the DTO's identifying fields and then used as the target
        // of the password reset.
        String mbrId = admMbrDAO.mbrIdSearch(admMbrDTO);
        
        PasswordDTO passwordDTO = new PasswordDTO();
        passwordDTO.setMbrId(mbrId);
        passwordDTO.setPswd(admMbrDTO.getPswd());
        passwordDTO.setNewPswd(resetPswd);
        
        // updatePassword hashes resetPswd itself, so resetPswd must arrive as plain text.
        int result = mbrService.updatePassword(passwordDTO);
        
        return result;
    }
}
