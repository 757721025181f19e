/*
 * Keeps only names that are keys of the map; MergeBRDataTask uses it to pick the backup files
 * described in fileInfo.xml.
 */
package com.oplus.encryption.update.tasks

import com.oplus.encryption.db.DataInfo
import java.io.File
import java.io.FilenameFilter

internal class FileInfoFilter(private val fileInfoMap: HashMap<String, DataInfo>) : FilenameFilter {
   override fun accept(dir: File, name: String): Boolean {
      return fileInfoMap.get(name) != null;
   }
}
