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

-- Board types: a group (BBS_TYPE) of list, view and write pages; a board gets one router per page.
-- "cmmn" in PAGE_CRS becomes the board's site (cd) or adm, "change" the board id.
INSERT IGNORE INTO BBS_TYPE (BBS_TYPE_ID, BBS_TYPE_KORN_NM, BBS_TYPE_ENG_NM, BBS_TYPE, PAGE_CRS, COMPN_CRS, EXPSR_YN) VALUES
    ('BBS_TYPE_000000000000001', '일반게시판 목록',   'BbsList',  'bbs', '/cmmn/bbs/change/list',  '/bbs/BbsList.vue',  'Y'),
    ('BBS_TYPE_000000000000002', '일반게시판 상세',   'BbsView',  'bbs', '/cmmn/bbs/change/view',  '/bbs/BbsView.vue',  'N'),
    ('BBS_TYPE_000000000000003', '일반게시판 등록',   'BbsWrite', 'bbs', '/cmmn/bbs/change/write', '/bbs/BbsWrite.vue', 'N'),
    ('BBS_TYPE_000000000000004', '질의응답게시판 목록', 'QnaList',  'qna', '/cmmn/qna/change/list',  '/qna/QnaList.vue',  'Y'),
    ('BBS_TYPE_000000000000005', '질의응답게시판 상세', 'QnaView',  'qna', '/cmmn/qna/change/view',  '/qna/QnaView.vue',  'N'),
    ('BBS_TYPE_000000000000006', '질의응답게시판 등록', 'QnaWrite', 'qna', '/cmmn/qna/change/write', '/qna/QnaWrite.vue', 'N');
INSERT INTO IDS (TBL_NM, AFTR_ID) VALUES ('BBS_TYPE_ID', 6) ON DUPLICATE KEY UPDATE AFTR_ID = GREATEST(AFTR_ID, 6);
