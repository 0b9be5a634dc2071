package com.gallavia.cms.mber.service.Impl;

import com.gallavia.cms.mber.dao.MberDAO;
import com.gallavia.cms.mber.dto.JoinDTO;
import com.gallavia.cms.mber.dto.PasswordDTO;
import com.gallavia.cms.mber.service.MberService;
import com.gallavia.cms.mber.vo.MberAuthorVO;
import com.gallavia.cms.mber.vo.MberVO;
import com.gallavia.common.idgen.service.IdgenService;
import com.gallavia.common.util.CommonUtils;
import com.gallavia.common.util.JWTUtil;
import com.gallavia.common.util.Secret;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 관리자 회원 서비스 구현
 */
@Service("mberService")
@RequiredArgsConstructor
public class MberServiceImpl extends EgovAbstractServiceImpl implements UserDetailsService, MberService {

    private final MberDAO mberDAO;
    private final IdgenService mberIdgn;
    private final BCryptPasswordEncoder bCryptPasswordEncoder;
    private final JWTUtil jwtUtil;
    private final CommonUtils commonUtils;

    /**
     * <pre>
     * 1. 개요 : Spring Security UserDetails Service
     * </pre>
     * @method loadUserByUsername
     * @param String
     * @return UserDetails
     * @exception UsernameNotFoundException
     */
    @Transactional(readOnly = true)
    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        // The DAO result is returned directly, and a missing user is not turned into
        // UsernameNotFoundException here.
        return mberDAO.findByMberSecurity(username);
    }

    /**
     * <pre>
     * 1. 개요 : 로그인 ID 중복 여부 체크
     * </pre>
     * @method findByCheckLoginId
     * @param String
     * @return boolean
     * @exception Exception
     */
    @Override
    public boolean findByCheckLoginId(String lgnId) throws Exception {
        return mberDAO.findByCheckLoginId(lgnId);
    }

    /**
     * <pre>
     * 1. 개요 : 사용자 로그인 회원가입
     * </pre>
     * @method userJoin
     * @param HttpServletRequest, joinDTO
     * @return HashMap<String, Object>
     * @exception Exception
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public HashMap<String, Object> userJoin(HttpServletRequest request, JoinDTO joinDTO) throws Exception {
        // 회원 아이디 생성 및 저장
        String mbrId = mberIdgn.getNextStringId();
        // The generated id is set before save because each authority row below is linked by it.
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
        joinDTO.setFrstRegIp(commonUtils.getIp(request));
        // JWT 토큰에서 사용자 정보 추출
        if(jwtUtil.getWriter() != null && !jwtUtil.getWriter().equals("")){
            // Rgtr stays unset when the request has no writer, which covers self sign-up without a
            // token.
            joinDTO.setRgtr(jwtUtil.getWriter());
        }

        HashMap<String, Object> result = new HashMap<>();

        // 관리자 회원 생성
        int saveResult = mberDAO.save(joinDTO);

        result.put("mbrId", mbrId);

        // When authorList is empty, authorResult stays 0 and the result reports only the member
        // insert.
        int authorResult = 0;

        // 관리자 권한 저장
        if(joinDTO.getAuthorList().size() > 0){
            for(MberAuthorVO vo : joinDTO.getAuthorList()){
                vo.setMbrId(joinDTO.getMbrId());
                // JWT 토큰에서 사용자 정보 추출
                if(jwtUtil.getWriter() != null && !jwtUtil.getWriter().equals("")){
                    vo.setRgtr(jwtUtil.getWriter());
                }
                authorResult += mberDAO.authorSave(vo);
            }
        }

        // The result is the total row count, e.g. 1 member and 2 authorities give 3.
        result.put("result", saveResult + authorResult);

        return result;
    }

    /**
     * <pre>
     * 1. 개요 : 비밀번호 유효성 검사
     * </pre>
     * @method passwordCheck
     * @param PasswordDTO
     * @return boolean
     * @exception Exception
     */
    @Override
    public boolean passwordCheck(PasswordDTO passwordDTO) throws Exception {
        // JWT 토큰에서 사용자 정보 추출
        MberVO mbr = mberDAO.findByMber(jwtUtil.getWriter());

        // The current password is checked against the stored BCrypt hash of the member in the
        // current JWT; a mismatch changes nothing.
        if (bCryptPasswordEncoder.matches(passwordDTO.getPswd(), mbr.getPassword())) {
            // newPswd is hashed here and passed straight to the DAO, not through updatePassword,
            // which would hash it a second time.
            passwordDTO.setNewPswd(bCryptPasswordEncoder.encode(passwordDTO.getNewPswd()));
            passwordDTO.setMbrId(mbr.getMbrId());
            mberDAO.updatePassword(passwordDTO);
            return true;
        }else{
            return false;
        }
    }

    /**
     * <pre>
     * 1. 개요 : 사용자 정보 확인
     * </pre>
     * @method findByMbr
     * @param HashMap<String, Object>
     * @return MberVO
     * @exception Exception
     */
    @Override
    public MberVO findByMbr(HashMap<String, Object> params) throws Exception {
        // A missing "mbrId" key makes this throw a NullPointerException.
        String mbrId = params.get("mbrId").toString();

        // 사용자 정보 확인
        MberVO mberVO = mberDAO.findByMber(mbrId);

        // 암호화된 휴대전화번호 디코딩
        if(mberVO.getMblTelno() != null && !mberVO.getMblTelno().equals("")){
            // Only non-empty values are decrypted, so null or blank numbers are returned as they
            // are.
            mberVO.setMblTelno(Secret.decrypt(mberVO.getMblTelno()));
        }

        // 암호화된 전화번호 디코딩
        if(mberVO.getTelno() != null && !mberVO.getTelno().equals("")){
            mberVO.setTelno(Secret.decrypt(mberVO.getTelno()));
        }

        return mberVO;
    }

    /**
     * <pre>
     * 1. 개요 : 비밀번호 정보 업데이트
     * </pre>
     * @method updatePassword
     * @param PasswordDTO
     * @return int
     * @exception Exception
     */
    @Override
    public int updatePassword(PasswordDTO passwordDTO) throws Exception {
        // newPswd must be plain text, because it is always hashed here; callers must not hash it
        // first.
        passwordDTO.setNewPswd(bCryptPasswordEncoder.encode(passwordDTO.getNewPswd()));
        return mberDAO.updatePassword(passwordDTO);
    }
}
