package com.oplus.encryption.db

/**
 * Table and column names shared by the original_file entity and its DAO.
 */
object DatabaseConfig {
    const val TABLE_NAME_ORIGINAL_DATA = "original_file"
    const val FILE_DELETE = "deleted"
}
