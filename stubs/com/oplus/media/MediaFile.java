// Stand-in for the OS media-file type table: only what callers use.
package com.oplus.media;

public final class MediaFile {
    private MediaFile() {
    }

    /** The file name without folder and extension, e.g. "/a/b/IMG_1.jpg" gives "IMG_1". */
    public static String getFileTitle(String path) {
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 && slash + 1 < path.length() ? path.substring(slash + 1) : path;
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
