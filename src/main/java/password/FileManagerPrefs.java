package password;

import java.io.File;

/**
 * Where the old file manager lock box and gallery hidden collection left their password, prefs
 * and files in the app's private backup directories, and checks on them.
 */
public final class FileManagerPrefs {
    private static final String FILE_MANAGER_DIR = "/data/data/com.oplus.encryption/private/backup_oneplus_filemanager/";
    private static final String GALLERY_DIR = "/data/data/com.oplus.encryption/private/backup_oneplus_gallery/";

    public static final String prefsFilePath = FILE_MANAGER_DIR + "shared_prefs/filemanager_preferences.xml";
    public static final String fileManagerPwdDir = FILE_MANAGER_DIR + "password";
    public static final String fileManagerPwdFilePath = fileManagerPwdDir + "/password";
    public static final String fileManagerOldDataDir = FILE_MANAGER_DIR + "files";
    public static final String galleryPwdDir = GALLERY_DIR + "password";
    public static final String galleryPwdFilePath = galleryPwdDir + "/password";
    public static final String galleryOldDataDir = GALLERY_DIR + "files";

    private FileManagerPrefs() {
    }

    // The lock box can be restored while its password file is there.
    public static boolean isLockBoxRestorable() {
        return new File(fileManagerPwdFilePath).exists();
    }

    public static boolean isHiddenCollectionRestorable() {
        return new File(galleryPwdFilePath).exists();
    }

    // Old data is in use while its directory still holds files that were not moved.
    public static boolean isFileManagerOldDataInUse() {
        return hasFiles(new File(fileManagerOldDataDir));
    }

    public static boolean isGalleryOldDataInUse() {
        return hasFiles(new File(galleryOldDataDir));
    }

    private static boolean hasFiles(File dir) {
        String[] names = dir.list();
        return names != null && names.length > 0;
    }

    // Deletes a file or a directory with everything in it.
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
