#!/usr/bin/env bash
# Creates the main and UMS databases and their user on the local MariaDB, then loads the
# schemas and seed rows. Run as a user that may administer MariaDB (root, through its socket).
# Safe to run again: tables are created if missing and seed rows inserted if missing.
set -euo pipefail
cd "$(dirname "$0")/src/main/resources/db"
MARIADB=${MARIADB:-mariadb}
DB=${DB:-gallavia}
UMS_DB=${UMS_DB:-gallavia_ums}

$MARIADB <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB\` CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE DATABASE IF NOT EXISTS \`$UMS_DB\` CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'gallavia'@'localhost' IDENTIFIED BY 'gallavia';
GRANT ALL PRIVILEGES ON \`$DB\`.* TO 'gallavia'@'localhost';
GRANT ALL PRIVILEGES ON \`$UMS_DB\`.* TO 'gallavia'@'localhost';
FLUSH PRIVILEGES;
SQL
$MARIADB "$DB" < schema.sql
$MARIADB "$DB" < data.sql
$MARIADB "$UMS_DB" < ums-schema.sql
