// Stand-in for the vendor media file table: file types, MIME types and MTP format codes by extension.
package com.oplus.media;

import android.mtp.MtpConstants;

import java.util.HashMap;
import java.util.Locale;

public class MediaFile {
    public static final int FILE_TYPE_FL = 51;

    public static class MediaFileType {
        public final int fileType;
        public final String mimeType;

        MediaFileType(int fileType, String mimeType) {
            this.fileType = fileType;
            this.mimeType = mimeType;
        }
    }

    private static final HashMap<String, MediaFileType> TYPES = new HashMap<>();
    private static final HashMap<String, Integer> MIME_TYPES = new HashMap<>();
    private static final HashMap<String, Integer> FORMATS = new HashMap<>();

    private static void add(String extension, int fileType, String mimeType, int format) {
        TYPES.put(extension, new MediaFileType(fileType, mimeType));
        if (!MIME_TYPES.containsKey(mimeType)) {
            MIME_TYPES.put(mimeType, fileType);
        }
        FORMATS.put(mimeType, format);
    }

    static {
        add("MP3", 1, "audio/mpeg", MtpConstants.FORMAT_MP3);
        add("M4A", 2, "audio/mp4", MtpConstants.FORMAT_MPEG);
        add("WAV", 3, "audio/x-wav", MtpConstants.FORMAT_WAV);
        add("AMR", 4, "audio/amr", MtpConstants.FORMAT_UNDEFINED_AUDIO);
        add("AWB", 5, "audio/amr-wb", MtpConstants.FORMAT_UNDEFINED_AUDIO);
        add("WMA", 6, "audio/x-ms-wma", MtpConstants.FORMAT_WMA);
        add("OGG", 7, "audio/ogg", MtpConstants.FORMAT_OGG);
        add("AAC", 8, "audio/aac", MtpConstants.FORMAT_AAC);
        add("MKA", 9, "audio/x-matroska", MtpConstants.FORMAT_UNDEFINED_AUDIO);
        add("FLAC", 10, "audio/flac", MtpConstants.FORMAT_FLAC);
        add("MID", 11, "audio/midi", MtpConstants.FORMAT_UNDEFINED_AUDIO);
        add("MP4", 21, "video/mp4", MtpConstants.FORMAT_MPEG);
        add("M4V", 22, "video/mp4", MtpConstants.FORMAT_MPEG);
        add("3GP", 23, "video/3gpp", MtpConstants.FORMAT_3GP_CONTAINER);
        add("3G2", 24, "video/3gpp2", MtpConstants.FORMAT_3GP_CONTAINER);
        add("WMV", 25, "video/x-ms-wmv", MtpConstants.FORMAT_WMV);
        add("ASF", 26, "video/x-ms-asf", MtpConstants.FORMAT_ASF);
        add("MKV", 27, "video/x-matroska", MtpConstants.FORMAT_UNDEFINED_VIDEO);
        add("TS", 28, "video/mp2ts", MtpConstants.FORMAT_UNDEFINED_VIDEO);
        add("AVI", 29, "video/avi", MtpConstants.FORMAT_AVI);
        add("WEBM", 30, "video/webm", MtpConstants.FORMAT_UNDEFINED_VIDEO);
        add("MPG", 200, "video/mp2p", MtpConstants.FORMAT_MP2);
        add("MOV", 201, "video/quicktime", MtpConstants.FORMAT_UNDEFINED_VIDEO);
        add("JPG", 31, "image/jpeg", MtpConstants.FORMAT_EXIF_JPEG);
        add("JPEG", 31, "image/jpeg", MtpConstants.FORMAT_EXIF_JPEG);
        add("GIF", 32, "image/gif", MtpConstants.FORMAT_GIF);
        add("PNG", 33, "image/png", MtpConstants.FORMAT_PNG);
        add("BMP", 34, "image/x-ms-bmp", MtpConstants.FORMAT_BMP);
        add("WBMP", 35, "image/vnd.wap.wbmp", MtpConstants.FORMAT_DEFINED);
        add("WEBP", 36, "image/webp", MtpConstants.FORMAT_DEFINED);
        add("HEIC", 37, "image/heif", MtpConstants.FORMAT_HEIF);
        add("HEIF", 37, "image/heif", MtpConstants.FORMAT_HEIF);
        add("DNG", 300, "image/x-adobe-dng", MtpConstants.FORMAT_DNG);
        add("CR2", 301, "image/x-canon-cr2", MtpConstants.FORMAT_TIFF);
        add("NEF", 302, "image/x-nikon-nef", MtpConstants.FORMAT_TIFF_EP);
        add("NRW", 303, "image/x-nikon-nrw", MtpConstants.FORMAT_TIFF);
        add("ARW", 304, "image/x-sony-arw", MtpConstants.FORMAT_TIFF);
        add("RW2", 305, "image/x-panasonic-rw2", MtpConstants.FORMAT_TIFF);
        add("ORF", 306, "image/x-olympus-orf", MtpConstants.FORMAT_TIFF);
        add("RAF", 307, "image/x-fuji-raf", MtpConstants.FORMAT_DEFINED);
        add("PEF", 308, "image/x-pentax-pef", MtpConstants.FORMAT_TIFF);
        add("SRW", 309, "image/x-samsung-srw", MtpConstants.FORMAT_TIFF);
        add("FL", FILE_TYPE_FL, "application/x-android-drm-fl", MtpConstants.FORMAT_UNDEFINED);
        add("TXT", 100, "text/plain", MtpConstants.FORMAT_TEXT);
        add("HTML", 101, "text/html", MtpConstants.FORMAT_HTML);
        add("PDF", 102, "application/pdf", MtpConstants.FORMAT_UNDEFINED);
    }

    public static boolean isImageFileType(int fileType) {
        return fileType >= 31 && fileType <= 37;
    }

    public static boolean isVideoFileType(int fileType) {
        return (fileType >= 21 && fileType <= 30) || (fileType >= 200 && fileType <= 201);
    }

    public static boolean isRawImageFileType(int fileType) {
        return fileType >= 300 && fileType <= 309;
    }

    public static boolean isDrmFileType(int fileType) {
        return fileType == FILE_TYPE_FL;
    }

    /** The type of path by its extension; null without a known extension. */
    public static MediaFileType getFileType(String path) {
        int lastDot = path.lastIndexOf('.');
        if (lastDot < 0) {
            return null;
        }
        return TYPES.get(path.substring(lastDot + 1).toUpperCase(Locale.ROOT));
    }

    public static String getMimeTypeForFile(String path) {
        MediaFileType type = getFileType(path);
        return type == null ? null : type.mimeType;
    }

    public static int getFileTypeForMimeType(String mimeType) {
        Integer value = MIME_TYPES.get(mimeType);
        return value == null ? 0 : value;
    }

    /** The MTP format code of the file, by its MIME type or else its extension. */
    public static int getFormatCode(String fileName, String mimeType) {
        if (mimeType != null && FORMATS.containsKey(mimeType)) {
            return FORMATS.get(mimeType);
        }
        String fileMime = getMimeTypeForFile(fileName);
        return fileMime == null ? MtpConstants.FORMAT_UNDEFINED : FORMATS.get(fileMime);
    }

    /** The file name of path without directory and extension. */
    public static String getFileTitle(String path) {
        int lastSlash = path.lastIndexOf('/');
        if (lastSlash >= 0 && lastSlash + 1 < path.length()) {
            path = path.substring(lastSlash + 1);
        }
        int lastDot = path.lastIndexOf('.');
        return lastDot > 0 ? path.substring(0, lastDot) : path;
    }
}
