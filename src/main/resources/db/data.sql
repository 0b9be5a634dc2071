-- Seed rows that the code names by fixed id or code (MariaDB).

-- Roles
INSERT IGNORE INTO AUTHRT (AUTHRT_CD, AUTHRT_NM, AUTHRT_EXPLN, USE_YN, SYS_PVSN_YN) VALUES
    ('ROLE_ADMIN', '관리자', '시스템 관리자', 'Y', 'Y'),
    ('ROLE_USER',  '사용자', '일반 사용자',   'Y', 'Y');

-- Code groups read by name: login history types, access control types
INSERT IGNORE INTO CD (CD, UP_CD, CD_NM, CD_VL, CD_GRD, CD_SN, SYS_PVSN_YN) VALUES
    ('lgnHstry',      NULL,            '로그인 이력 구분', NULL,     0, 1, 'Y'),
    ('lgnHstry_0',    'lgnHstry',      '관리자',          '0',      1, 1, 'Y'),
    ('lgnHstry_1',    'lgnHstry',      '사용자',          '1',      1, 2, 'Y'),
    ('acsCntrlGroup', NULL,            '접근 제어 구분',   NULL,     0, 2, 'Y'),
    ('acsCntrl_permit', 'acsCntrlGroup', '허용',          'permit', 1, 1, 'Y'),
    ('acsCntrl_deny', 'acsCntrlGroup', '차단',            'deny',   1, 2, 'Y'),
    ('accesGroup',    NULL,            '접근 설정 그룹',   NULL,     0, 3, 'Y'),
    ('acces_permit',  'accesGroup',    '허용',            'permit', 1, 1, 'Y'),
    ('acces_deny',    'accesGroup',    '차단',            'deny',   1, 2, 'Y');

-- Code group read by name: reasons of a privacy inquiry (PRVC_INQ_HSTRY.INQ_RSN holds CD_VL)
INSERT IGNORE INTO CD (CD, UP_CD, CD_NM, CD_VL, CD_GRD, CD_SN, SYS_PVSN_YN) VALUES
    ('prvcInqHstry',   NULL,           '개인정보 조회 사유', NULL, 0, 4, 'Y'),
    ('prvcInqHstry_1', 'prvcInqHstry', '회원 정보 확인',     '1',  1, 1, 'Y'),
    ('prvcInqHstry_2', 'prvcInqHstry', '민원 처리',          '2',  1, 2, 'Y'),
    ('prvcInqHstry_3', 'prvcInqHstry', '기타',               '3',  1, 3, 'Y');
