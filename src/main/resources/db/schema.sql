-- Main database schema (MariaDB). Column names are the VO fields in UPPER_SNAKE_CASE.

-- Id generation (IdgenService): last id handed out per id name
CREATE TABLE IF NOT EXISTS IDS (
    TBL_NM  VARCHAR(50) NOT NULL PRIMARY KEY,
    AFTR_ID INT         NOT NULL
);

-- Members (MberVO, AdmMbrDTO, JoinDTO). Phone numbers hold SEED ciphertext (Base64).
CREATE TABLE IF NOT EXISTS MBR (
    MBR_ID            VARCHAR(30)  NOT NULL PRIMARY KEY,
    LGN_ID            VARCHAR(50)  NOT NULL,
    MBR_NM            VARCHAR(50)  NOT NULL,
    NCNM              VARCHAR(50),
    PSWD              VARCHAR(100) NOT NULL,
    MBL_TELNO         VARCHAR(100),
    TELNO             VARCHAR(100),
    EML               VARCHAR(100),
    ZIP               VARCHAR(10),
    ADDR              VARCHAR(200),
    DADDR             VARCHAR(200),
    MBR_STTS          VARCHAR(10),
    USE_YN            CHAR(1)      NOT NULL DEFAULT 'Y',
    CNTRL_DT          DATETIME,
    CNTRL_RSN         VARCHAR(500),
    SMS_RCPTN_AGRE_YN CHAR(1),
    EML_RCPTN_AGRE_YN CHAR(1),
    PRVC_RLS_YN       CHAR(1),
    MBR_TYPE          VARCHAR(10),
    PSWD_CHG_DT       DATETIME,
    FRST_REG_IP       VARCHAR(50),
    SYS_PVSN_YN       CHAR(1)      NOT NULL DEFAULT 'N',
    RGTR              VARCHAR(30),
    REG_DT            DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR              VARCHAR(30),
    MDFCN_DT          DATETIME,
    KEY IX_MBR_LGN_ID (LGN_ID)
);

-- Roles (AuthorVO). AUTHRT_CD is the full authority, e.g. ROLE_ADMIN.
CREATE TABLE IF NOT EXISTS AUTHRT (
    AUTHRT_CD    VARCHAR(50)  NOT NULL PRIMARY KEY,
    AUTHRT_NM    VARCHAR(50)  NOT NULL,
    AUTHRT_EXPLN VARCHAR(500),
    USE_YN       CHAR(1)      NOT NULL DEFAULT 'Y',
    SYS_PVSN_YN  CHAR(1)      NOT NULL DEFAULT 'N',
    RGTR         VARCHAR(30),
    REG_DT       DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR         VARCHAR(30),
    MDFCN_DT     DATETIME
);

-- Roles of a member (MberAuthorVO)
CREATE TABLE IF NOT EXISTS MBR_AUTHRT (
    MBR_ID    VARCHAR(30) NOT NULL,
    AUTHRT_CD VARCHAR(50) NOT NULL,
    RGTR      VARCHAR(30),
    REG_DT    DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (MBR_ID, AUTHRT_CD)
);

-- Refresh tokens (RefreshVO): one per member and IP
CREATE TABLE IF NOT EXISTS REFRESH_TOKEN (
    REFRESH_TOKEN_ID BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    MBR_ID           VARCHAR(30) NOT NULL,
    TOKEN            TEXT        NOT NULL,
    EXPRY_DT         DATETIME    NOT NULL,
    USE_IP           VARCHAR(50) NOT NULL,
    KEY IX_REFRESH_TOKEN_MBR (MBR_ID, USE_IP)
);

-- Login history (LgnHstryVO); LGN_TYPE 0: admin, 1: user
CREATE TABLE IF NOT EXISTS LGN_HSTRY (
    LGN_HSTRY_ID  BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    LGN_ID        VARCHAR(50)  NOT NULL,
    LGN_TYPE      VARCHAR(10),
    CNTN_DT       DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    CNTN_IP       VARCHAR(50),
    CNTN_OPER_SYS VARCHAR(50),
    DEVICE_NM     VARCHAR(50),
    BRWSR_NM      VARCHAR(50)
);

-- Access control rules (AccesCtrlVO); CNTRL_TYPE permit or deny, CNTRL_CRS an Ant path pattern
CREATE TABLE IF NOT EXISTS ACS_CNTRL (
    ACS_CNTRL_ID INT          NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CNTRL_TYPE   VARCHAR(10)  NOT NULL,
    CNTRL_IP     VARCHAR(50)  NOT NULL,
    CNTRL_CRS    VARCHAR(200) NOT NULL,
    USE_YN       CHAR(1)      NOT NULL DEFAULT 'Y',
    RGTR         VARCHAR(30),
    REG_DT       DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR         VARCHAR(30),
    MDFCN_DT     DATETIME
);

-- Codes (CodeManageVO): a tree; a group is a code whose children are read by UP_CD
CREATE TABLE IF NOT EXISTS CD (
    CD          VARCHAR(50)  NOT NULL PRIMARY KEY,
    UP_CD       VARCHAR(50),
    CD_NM       VARCHAR(100) NOT NULL,
    CD_VL       VARCHAR(100),
    CD_EXPLN    VARCHAR(500),
    CD_GRD      INT          NOT NULL DEFAULT 0,
    CD_SN       INT          NOT NULL DEFAULT 1,
    USE_YN      CHAR(1)      NOT NULL DEFAULT 'Y',
    SYS_PVSN_YN CHAR(1)      NOT NULL DEFAULT 'N',
    RGTR        VARCHAR(30),
    REG_DT      DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR        VARCHAR(30),
    MDFCN_DT    DATETIME,
    KEY IX_CD_UP_CD (UP_CD)
);

-- Menus (MenuVO): a tree under the roots of each menu type
CREATE TABLE IF NOT EXISTS MENU (
    MENU_ID            VARCHAR(30)  NOT NULL PRIMARY KEY,
    UP_MENU_ID         VARCHAR(30),
    MENU_NM            VARCHAR(100) NOT NULL,
    MENU_EXPLN         VARCHAR(500),
    MENU_GRD           INT          NOT NULL DEFAULT 0,
    MENU_SN            INT          NOT NULL DEFAULT 1,
    MENU_TYPE          VARCHAR(20),
    MENU_TYPE_CTGRY    VARCHAR(100),
    LINK_URL           VARCHAR(500),
    LINK_TYPE          VARCHAR(10),
    DGSTFN_EXMN_USE_YN CHAR(1)      NOT NULL DEFAULT 'N',
    MENU_EXPSR_YN      CHAR(1)      NOT NULL DEFAULT 'Y',
    MENU_USER          VARCHAR(20),
    USE_YN             CHAR(1)      NOT NULL DEFAULT 'Y',
    SYS_PVSN_YN        CHAR(1)      NOT NULL DEFAULT 'N',
    RGTR               VARCHAR(30),
    REG_DT             DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR               VARCHAR(30),
    MDFCN_DT           DATETIME,
    KEY IX_MENU_UP_MENU_ID (UP_MENU_ID)
);

-- Authorities of a role on a menu (MenuAuthorVO)
CREATE TABLE IF NOT EXISTS MENU_AUTHRT (
    MENU_ID            VARCHAR(30) NOT NULL,
    AUTHRT_CD          VARCHAR(50) NOT NULL,
    INQ_AUTHRT         CHAR(1)     NOT NULL DEFAULT 'N',
    REG_AUTHRT         CHAR(1)     NOT NULL DEFAULT 'N',
    MDFCN_AUTHRT       CHAR(1)     NOT NULL DEFAULT 'N',
    DEL_AUTHRT         CHAR(1)     NOT NULL DEFAULT 'N',
    FILE_DWNLD_AUTHRT  CHAR(1)     NOT NULL DEFAULT 'N',
    RGTR               VARCHAR(30),
    REG_DT             DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR               VARCHAR(30),
    MDFCN_DT           DATETIME,
    PRIMARY KEY (MENU_ID, AUTHRT_CD)
);

-- File groups (FileMngVO): a post, popup or portal record holds one FILE_MNG_ID
CREATE TABLE IF NOT EXISTS FILE_MNG (
    FILE_MNG_ID VARCHAR(30) NOT NULL PRIMARY KEY,
    RGTR        VARCHAR(30),
    REG_DT      DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR        VARCHAR(30),
    MDFCN_DT    DATETIME
);

-- Files of a group (FileVO); ABSLT_PATH is the file on disk
CREATE TABLE IF NOT EXISTS FILE (
    FILE_ID     INT          NOT NULL AUTO_INCREMENT PRIMARY KEY,
    FILE_MNG_ID VARCHAR(30)  NOT NULL,
    FILE_NM     VARCHAR(255) NOT NULL,
    MASK_NM     VARCHAR(100) NOT NULL,
    FILE_TYPE   VARCHAR(50),
    ABSLT_PATH  VARCHAR(500) NOT NULL,
    PART_PATH   VARCHAR(300),
    EXTN_NM     VARCHAR(20),
    FILE_SZ     VARCHAR(20),
    RGTR        VARCHAR(30),
    REG_DT      DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY IX_FILE_FILE_MNG_ID (FILE_MNG_ID)
);

-- Popups (PopupVO): USE_YN 'N' is a deleted popup, POPUP_USE_YN 'N' one that no longer shows
CREATE TABLE IF NOT EXISTS POPUP_MNG (
    POPUP_ID     VARCHAR(30)  NOT NULL PRIMARY KEY,
    POPUP_TTL    VARCHAR(200) NOT NULL,
    BGNG_DT      DATETIME,
    END_DT       DATETIME,
    WDTH_LEN     INT          NOT NULL DEFAULT 0,
    VRTC_LEN     INT          NOT NULL DEFAULT 0,
    POPUP_TYPE   VARCHAR(10),
    POPUP_USE_YN CHAR(1)      NOT NULL DEFAULT 'Y',
    VDO_URL      VARCHAR(500),
    LINK_URL     VARCHAR(500),
    FILE_MNG_ID  VARCHAR(30),
    SN           INT          NOT NULL DEFAULT 0,
    PAGE_TYPE    VARCHAR(50),
    USE_YN       CHAR(1)      NOT NULL DEFAULT 'Y',
    RGTR         VARCHAR(30),
    REG_DT       DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR         VARCHAR(30),
    MDFCN_DT     DATETIME
);

-- Privacy-inquiry log (PrvcInqHstryVO): RDR is the member who read INQ_TRPR_ID's data
CREATE TABLE IF NOT EXISTS PRVC_INQ_HSTRY (
    INQ_HSTRY_ID INT          NOT NULL AUTO_INCREMENT PRIMARY KEY,
    INQ_TRPR_ID  VARCHAR(50),
    INQ_RSN      VARCHAR(500),
    INQ_IP       VARCHAR(50),
    RDR          VARCHAR(30),
    INQ_DT       DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- Access statistics (CntnStatsVO): visits per day and authority code; TYPE_ID is the menu,
-- board (BBS_MNG_ID) or content id
CREATE TABLE IF NOT EXISTS USER_CNTN_STATS (
    AUTHRT_CD VARCHAR(50) NOT NULL,
    CNTN_YR   CHAR(4)     NOT NULL,
    CNTN_MM   CHAR(2)     NOT NULL,
    CNTN_DAY  CHAR(2)     NOT NULL,
    CNTN_CNT  INT         NOT NULL DEFAULT 1,
    PRIMARY KEY (CNTN_YR, CNTN_MM, CNTN_DAY, AUTHRT_CD)
);

CREATE TABLE IF NOT EXISTS MENU_CNTN_STATS (
    TYPE_ID   VARCHAR(30) NOT NULL,
    AUTHRT_CD VARCHAR(50) NOT NULL,
    CNTN_YR   CHAR(4)     NOT NULL,
    CNTN_MM   CHAR(2)     NOT NULL,
    CNTN_DAY  CHAR(2)     NOT NULL,
    CNTN_CNT  INT         NOT NULL DEFAULT 1,
    PRIMARY KEY (TYPE_ID, CNTN_YR, CNTN_MM, CNTN_DAY, AUTHRT_CD)
);

CREATE TABLE IF NOT EXISTS BBS_CNTN_STATS LIKE MENU_CNTN_STATS;

CREATE TABLE IF NOT EXISTS CONTS_CNTN_STATS LIKE MENU_CNTN_STATS;

-- Portal: companies (ENT_INFO), their workplaces (BPLC), consultation applications (ENT_DSCSN_APLY),
-- investment consultations (IVST_DSCSN), review matters (RVW_MTTR) and their progress (RVW_MTTR_PRGRS).
-- Code values (LCTN_ADMDSP, *_UNIT, TYPE) hold the CD_VL of their code group.

-- Companies (EntInfoVO)
CREATE TABLE IF NOT EXISTS ENT_INFO (
    ENT_ID          VARCHAR(30)  NOT NULL PRIMARY KEY,
    ENT_NM          VARCHAR(200) NOT NULL,
    BRNO            VARCHAR(20),
    RPRSV_NM        VARCHAR(50),
    LCTN_ADMDSP     VARCHAR(20),
    LCTN_SSG        VARCHAR(50),
    BPLC_SIAR       INT          NOT NULL DEFAULT 0,
    BPLC_SIAR_UNIT  VARCHAR(20),
    FCTRY_AREA      INT          NOT NULL DEFAULT 0,
    FCTRY_AREA_UNIT VARCHAR(20),
    KSIC_UP_CD      VARCHAR(10),
    KSIC_CD         VARCHAR(10),
    KSIC_NM         VARCHAR(200),
    MAIN_PRDCT      VARCHAR(500),
    ENT_CRDT        VARCHAR(20),
    FNDN_DT         DATETIME,
    WRKR_CNT        INT          NOT NULL DEFAULT 0,
    RMRK            VARCHAR(4000),
    FILE_MNG_ID     VARCHAR(30),
    USE_YN          CHAR(1)      NOT NULL DEFAULT 'Y',
    RGTR            VARCHAR(30),
    REG_DT          DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR            VARCHAR(30),
    MDFCN_DT        DATETIME,
    KEY IX_ENT_INFO_BRNO (BRNO)
);

-- Workplaces of a company (BplcVO)
CREATE TABLE IF NOT EXISTS BPLC (
    BPLC_ID         INT          NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ENT_ID          VARCHAR(30)  NOT NULL,
    BPLC_NM         VARCHAR(200) NOT NULL,
    MAIN_PRDT       VARCHAR(500),
    BPLC_ADDR       VARCHAR(500),
    BPLC_SIAR       VARCHAR(20),
    BPLC_SIAR_UNIT  VARCHAR(20),
    FCTRY_AREA      VARCHAR(20),
    FCTRY_AREA_UNIT VARCHAR(20),
    WRKR_CNT        INT,
    USE_YN          CHAR(1)      NOT NULL DEFAULT 'Y',
    RGTR            VARCHAR(30),
    REG_DT          DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR            VARCHAR(30),
    MDFCN_DT        DATETIME,
    KEY IX_BPLC_ENT_ID (ENT_ID)
);

-- Consultation applications (EntDscsnAplyVO); ACTN_PIC is the member in charge (MBR.MBR_ID)
CREATE TABLE IF NOT EXISTS ENT_DSCSN_APLY (
    ENT_DSCSN_APLY_ID VARCHAR(30)   NOT NULL PRIMARY KEY,
    ENT_NM            VARCHAR(200),
    APLCNT_NM         VARCHAR(50),
    TELNO             VARCHAR(50),
    EML               VARCHAR(100),
    APLY_CN           TEXT,
    FILE_MNG_ID       VARCHAR(30),
    ACTN_PIC          VARCHAR(30),
    ACTN_DT           DATETIME,
    RMRK              VARCHAR(4000),
    PRCS_STTS         VARCHAR(20)   NOT NULL DEFAULT '접수',
    USE_YN            CHAR(1)       NOT NULL DEFAULT 'Y',
    APLCNT_IP         VARCHAR(50),
    REG_DT            DATETIME      NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY IX_ENT_DSCSN_APLY_IP (APLCNT_IP, REG_DT)
);

-- Investment consultations of a company (IvstDscsnVO); MVN_INTEN, MOU_INTEN 0: none, 1: yes, 2: considering
CREATE TABLE IF NOT EXISTS IVST_DSCSN (
    IVST_DSCSN_ID VARCHAR(30)  NOT NULL PRIMARY KEY,
    ENT_ID        VARCHAR(30)  NOT NULL,
    TTL           VARCHAR(300) NOT NULL,
    DT            DATETIME,
    PLC           VARCHAR(200),
    PRTPNT        VARCHAR(500),
    DSCSN_PBOFC   VARCHAR(200),
    MAIN_CN       TEXT,
    DSCSN_OTLN    VARCHAR(4000),
    FILE_MNG_ID   VARCHAR(30),
    MVN_INTEN     VARCHAR(10)  NOT NULL DEFAULT '0',
    MOU_INTEN     VARCHAR(10)  NOT NULL DEFAULT '0',
    USE_YN        CHAR(1)      NOT NULL DEFAULT 'Y',
    RGTR          VARCHAR(30),
    REG_DT        DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR          VARCHAR(30),
    MDFCN_DT      DATETIME,
    KEY IX_IVST_DSCSN_ENT_ID (ENT_ID)
);

-- Review matters of an investment consultation (RvwMttrVO); CLR is the receiving member (MBR.MBR_ID)
CREATE TABLE IF NOT EXISTS RVW_MTTR (
    RVW_MTTR_ID   VARCHAR(30)  NOT NULL PRIMARY KEY,
    IVST_DSCSN_ID VARCHAR(30)  NOT NULL,
    TYPE          VARCHAR(20),
    CLR           VARCHAR(30),
    RCPT_DT       DATETIME,
    RCPT_CN       TEXT,
    FILE_MNG_ID   VARCHAR(30),
    USE_YN        CHAR(1)      NOT NULL DEFAULT 'Y',
    RGTR          VARCHAR(30),
    REG_DT        DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR          VARCHAR(30),
    MDFCN_DT      DATETIME,
    KEY IX_RVW_MTTR_IVST_DSCSN_ID (IVST_DSCSN_ID)
);

-- Progress of a review matter (RvwMttrPrgrsVO); PIC_ID is the member in charge (MBR.MBR_ID).
-- The newest row (by PRGRS_DT, then id) gives the matter's current stage.
CREATE TABLE IF NOT EXISTS RVW_MTTR_PRGRS (
    RVW_MTTR_PRGRS_ID INT         NOT NULL AUTO_INCREMENT PRIMARY KEY,
    RVW_MTTR_ID       VARCHAR(30) NOT NULL,
    PIC_ID            VARCHAR(30),
    PRGRS_CRS         VARCHAR(50),
    PRGRS_DT          DATETIME,
    SPRT_MTHD         VARCHAR(4000),
    RGTR              VARCHAR(30),
    REG_DT            DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP,
    MDFR              VARCHAR(30),
    MDFCN_DT          DATETIME,
    KEY IX_RVW_MTTR_PRGRS_RVW_MTTR_ID (RVW_MTTR_ID)
);
