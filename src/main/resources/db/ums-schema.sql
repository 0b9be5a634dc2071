-- UMS database schema. The UMS server is an outside Oracle database; a local MariaDB database
-- opened in Oracle mode stands in for it.
SET sql_mode = ORACLE;

CREATE SEQUENCE IF NOT EXISTS UMS_MSG_SEQ START WITH 1 INCREMENT BY 1;

CREATE TABLE IF NOT EXISTS UMS_MSG (
    ID                NUMBER(19)     NOT NULL PRIMARY KEY,
    USER_ID           VARCHAR2(50),
    SCHEDULE_TYPE     VARCHAR2(1),
    TITLE             VARCHAR2(200),
    MSG_CONTENT       VARCHAR2(4000),
    CALLING_NUM       VARCHAR2(20),
    TGT_NM            VARCHAR2(100),
    PHONE_NUM         VARCHAR2(20),
    STATE_CD          VARCHAR2(10),
    RESULT_MSG        VARCHAR2(1000),
    TEMPLATE_CD       VARCHAR2(50),
    PUSH_SEND_YN      VARCHAR2(1),
    PUSH_ID           VARCHAR2(100),
    PUSH_RESEND_TP_CD VARCHAR2(10),
    RESERV_DTTM       VARCHAR2(14),
    REG_DTTM          DATE           DEFAULT SYSDATE NOT NULL
);
