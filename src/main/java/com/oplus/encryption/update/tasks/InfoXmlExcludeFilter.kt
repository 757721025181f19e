/*
 * Accepts every file name except exactly fileInfo.xml; xor true negates the equality check.
 */
package com.oplus.encryption.update.tasks

import java.io.File
import java.io.FilenameFilter

internal class InfoXmlExcludeFilter : FilenameFilter {
   override fun accept(dir: File, name: String): Boolean {
      return (name == "fileInfo.xml") xor true;
   }
}
