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
