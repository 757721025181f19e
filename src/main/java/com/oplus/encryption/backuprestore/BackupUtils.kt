/*
 * Builds the backup config file path under a given base directory.
 */
package com.oplus.encryption.backuprestore

import java.io.File

fun getBackupConfigFilePath(dir: String): String {
    // With "/" as the separator, "/data" becomes "/data/FileEncryption/config".
    return dir + File.separator + "FileEncryption" + File.separator + "config"
}
