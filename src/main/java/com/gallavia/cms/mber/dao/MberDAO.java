/*
 * Mapper for member accounts that serves login lookup, the login-ID duplicate check, sign-up with
 * an authority row, password change and lookup by member ID.
 */
package com.gallavia.cms.mber.dao;

import com.gallavia.cms.mber.dto.JoinDTO;
import com.gallavia.cms.mber.dto.PasswordDTO;
import com.gallavia.cms.mber.vo.MberAuthorVO;
import com.gallavia.cms.mber.vo.MberVO;

import org.egovframe.rte.psl.dataaccess.mapper.Mapper;

@Mapper("mberDAO")
public interface MberDAO {

    MberVO findByMberSecurity(String loginId);

    /**
     * The boolean comes from MyBatis mapping the query's single result value.
     */
    boolean findByCheckLoginId(String loginId);

    int save(JoinDTO joinDTO);

    int authorSave(MberAuthorVO mberAuthorVO);

    int updatePassword(PasswordDTO passwordDTO);

    MberVO findByMber(String mbrId);
}
