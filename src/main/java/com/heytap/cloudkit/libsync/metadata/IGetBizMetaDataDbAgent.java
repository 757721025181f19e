package com.heytap.cloudkit.libsync.metadata;

import java.io.File;
import java.util.List;

/**
 * Gives the kit the business database files (reported when a recovery ends in a mismatch).
 */
public interface IGetBizMetaDataDbAgent {
    List<File> getAllDbFileList();
}
