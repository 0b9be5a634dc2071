-- Main database schema (MariaDB). Column names are the VO fields in UPPER_SNAKE_CASE.

-- Id generation (IdgenService): last id handed out per id name
CREATE TABLE IF NOT EXISTS IDS (
    TBL_NM  VARCHAR(50) NOT NULL PRIMARY KEY,
    AFTR_ID INT         NOT NULL
);
