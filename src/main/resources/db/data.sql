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

-- Code groups of the portal: review matter types, area units, regions (admdsp), main page tabs
INSERT IGNORE INTO CD (CD, UP_CD, CD_NM, CD_VL, CD_GRD, CD_SN, SYS_PVSN_YN) VALUES
    ('rvwMttrType',   NULL,          '검토사항 유형',   NULL,  0, 5, 'Y'),
    ('rvwMttrType_1', 'rvwMttrType', '인허가',         '1',   1, 1, 'Y'),
    ('rvwMttrType_2', 'rvwMttrType', '행정지원',       '2',   1, 2, 'Y'),
    ('rvwMttrType_3', 'rvwMttrType', '기타',           '3',   1, 3, 'Y'),
    ('areaUnit',      NULL,          '면적 단위',       NULL,  0, 6, 'Y'),
    ('areaUnit_m2',   'areaUnit',    '㎡',             'm2',  1, 1, 'Y'),
    ('areaUnit_py',   'areaUnit',    '평',             'py',  1, 2, 'Y'),
    ('admdsp',        NULL,          '소재지역',        NULL,  0, 7, 'Y'),
    ('admdsp_11',     'admdsp',      '서울특별시',      '11',  1, 1, 'Y'),
    ('admdsp_26',     'admdsp',      '부산광역시',      '26',  1, 2, 'Y'),
    ('admdsp_27',     'admdsp',      '대구광역시',      '27',  1, 3, 'Y'),
    ('admdsp_28',     'admdsp',      '인천광역시',      '28',  1, 4, 'Y'),
    ('admdsp_29',     'admdsp',      '광주광역시',      '29',  1, 5, 'Y'),
    ('admdsp_30',     'admdsp',      '대전광역시',      '30',  1, 6, 'Y'),
    ('admdsp_31',     'admdsp',      '울산광역시',      '31',  1, 7, 'Y'),
    ('admdsp_36',     'admdsp',      '세종특별자치시',   '36',  1, 8, 'Y'),
    ('admdsp_41',     'admdsp',      '경기도',          '41',  1, 9, 'Y'),
    ('admdsp_43',     'admdsp',      '충청북도',        '43',  1, 10, 'Y'),
    ('admdsp_44',     'admdsp',      '충청남도',        '44',  1, 11, 'Y'),
    ('admdsp_46',     'admdsp',      '전라남도',        '46',  1, 12, 'Y'),
    ('admdsp_47',     'admdsp',      '경상북도',        '47',  1, 13, 'Y'),
    ('admdsp_48',     'admdsp',      '경상남도',        '48',  1, 14, 'Y'),
    ('admdsp_50',     'admdsp',      '제주특별자치도',   '50',  1, 15, 'Y'),
    ('admdsp_51',     'admdsp',      '강원특별자치도',   '51',  1, 16, 'Y'),
    ('admdsp_52',     'admdsp',      '전북특별자치도',   '52',  1, 17, 'Y'),
    ('governmentMainTab',                 NULL,                '메인 분석 탭',       NULL,              0, 8, 'Y'),
    ('governmentMainTab_categoryTab',     'governmentMainTab', '분야별 분석',        'categoryTab',     1, 1, 'Y'),
    ('governmentMainTab_entDscsnAplyTab', 'governmentMainTab', '기업 투자상담 신청현황', 'entDscsnAplyTab', 1, 2, 'Y'),
    ('governmentMainTab_rvwMttrTab',      'governmentMainTab', '검토사항 현황',       'rvwMttrTab',      1, 3, 'Y');

-- Code groups read by name: menu types (MENU_TYPE) and page types (popups, boards: the site a
-- page belongs to; a board's code goes into its route, so CD and CD_VL are the same)
INSERT IGNORE INTO CD (CD, UP_CD, CD_NM, CD_VL, CD_GRD, CD_SN, SYS_PVSN_YN) VALUES
    ('menuGroup',       NULL,        '메뉴 유형',   NULL,         0, 9, 'Y'),
    ('menuGroup_conts', 'menuGroup', '컨텐츠',      'conts',      1, 1, 'Y'),
    ('menuGroup_bbs',   'menuGroup', '게시판',      'bbs',        1, 2, 'Y'),
    ('menuGroup_link',  'menuGroup', '링크',        'link',       1, 3, 'Y'),
    ('pageType',        NULL,        '페이지 유형', NULL,         0, 10, 'Y'),
    ('company',         'pageType',  '기업',        'company',    1, 1, 'Y'),
    ('government',      'pageType',  '정부',        'government', 1, 2, 'Y');

-- Menus named by id: the roots of the menu types adm, company and government, the parent of the
-- content-type menus (018) and of the board menus (032), with the id counter past them
INSERT IGNORE INTO MENU (MENU_ID, UP_MENU_ID, MENU_NM, MENU_GRD, MENU_SN, MENU_USER, SYS_PVSN_YN) VALUES
    ('MENU_000000000000001', NULL,                   '관리자',      0, 1, 'A', '0'),
    ('MENU_000000000000002', NULL,                   '기업',        0, 2, 'A', '0'),
    ('MENU_000000000000003', NULL,                   '정부',        0, 3, 'A', '0'),
    ('MENU_000000000000018', 'MENU_000000000000001', '컨텐츠 관리', 1, 1, 'A', '0'),
    ('MENU_000000000000032', 'MENU_000000000000001', '게시판 관리', 1, 2, 'A', '0');
INSERT IGNORE INTO MENU_AUTHRT (MENU_ID, AUTHRT_CD) VALUES
    ('MENU_000000000000018', 'ROLE_ADMIN'),
    ('MENU_000000000000032', 'ROLE_ADMIN');
INSERT INTO IDS (TBL_NM, AFTR_ID) VALUES ('MENU_ID', 32)
    ON DUPLICATE KEY UPDATE AFTR_ID = GREATEST(AFTR_ID, 32);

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

-- Content types the total search names by id (SearchServiceImpl), with their menus under 018 as
-- contsSave makes them, and the id counters past them
INSERT IGNORE INTO CONTS_TYPE (CONTS_ID, CONTS_KORN_NM, CONTS_ENG_NM, PAGE_CRS, EXPSR_YN, SYS_PVSN_YN) VALUES
    ('CONTS_000000000000030', '등록기업정보',     'entInfo',      '/adm/entInfo',      'Y', 'Y'),
    ('CONTS_000000000000035', '등록기업심사신청', 'entDscsnAply', '/adm/entDscsnAply', 'Y', 'Y'),
    ('CONTS_000000000000037', '심사후보정보',     'rvwMttr',      '/adm/rvwMttr',      'Y', 'Y'),
    ('CONTS_000000000000040', '투자심의정보',     'ivstDscsn',    '/adm/ivstDscsn',    'Y', 'Y');
INSERT INTO IDS (TBL_NM, AFTR_ID) VALUES ('CONTS_ID', 40)
    ON DUPLICATE KEY UPDATE AFTR_ID = GREATEST(AFTR_ID, 40);
INSERT IGNORE INTO MENU (MENU_ID, UP_MENU_ID, MENU_NM, MENU_GRD, MENU_SN, MENU_TYPE, MENU_TYPE_CTGRY, LINK_TYPE, MENU_USER, SYS_PVSN_YN) VALUES
    ('MENU_000000000000033', 'MENU_000000000000018', '등록기업정보',     2, 1, 'conts', 'CONTS_000000000000030', '0', 'A', '0'),
    ('MENU_000000000000034', 'MENU_000000000000018', '등록기업심사신청', 2, 2, 'conts', 'CONTS_000000000000035', '0', 'A', '0'),
    ('MENU_000000000000035', 'MENU_000000000000018', '심사후보정보',     2, 3, 'conts', 'CONTS_000000000000037', '0', 'A', '0'),
    ('MENU_000000000000036', 'MENU_000000000000018', '투자심의정보',     2, 4, 'conts', 'CONTS_000000000000040', '0', 'A', '0');
INSERT IGNORE INTO MENU_AUTHRT (MENU_ID, AUTHRT_CD) VALUES
    ('MENU_000000000000033', 'ROLE_ADMIN'),
    ('MENU_000000000000034', 'ROLE_ADMIN'),
    ('MENU_000000000000035', 'ROLE_ADMIN'),
    ('MENU_000000000000036', 'ROLE_ADMIN');
INSERT INTO IDS (TBL_NM, AFTR_ID) VALUES ('MENU_ID', 36)
    ON DUPLICATE KEY UPDATE AFTR_ID = GREATEST(AFTR_ID, 36);
