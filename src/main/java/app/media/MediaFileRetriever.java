/*
 * Turns one media file on disk into a ContentValues row of media-store columns. scanFile reads
 * size and modification time from the file, looks up file and MIME type from the mediaDir name,
 * and may swap in the DRM original type. It then fills a reused ScanInfo, from
 * MediaMetadataRetriever tags for videos or from a bounds-only bitmap decode for images, and calls
 * ScanInfo.toContentValues. That method adds EXIF data, bucket and display name, and a date-taken
 * value, falling back to file-name patterns and then to the modification time. Storage roots are
 * held in static fields that the constructor sets and computeTakenTime reads.
 */
package app.media;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.drm.DrmManagerClient;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.encryption.common.EncryptionLog;
import com.oplus.encryption.common.utils.file.ExifUtils;
import com.oplus.media.MediaFile;
import com.oplus.os.OplusUsbEnvironment;

import exif.ExifReader;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.support.CommonUtils;

/**
 * Each instance keeps one ScanInfo, one DrmManagerClient and one decode-options object, and
 * scanFile reuses them on every call, so one instance handles one file at a time.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class MediaFileRetriever {

    /***** INNER CLASSES *****/

    public final class ScanInfo {

        /**
         * Modification time in seconds since the epoch, taken as File.lastModified() / 1000 in
         * scanFile; toContentValues multiplies it by 1000 when it falls back to it as date taken.
         */
        public long mDateModified;
        public long mSize;
        public String mPath;
        public int mWidth;
        public int mHeight;
        public int mFileType;
        public int mOrientation;
        public String mMimeType;

        public int mDuration;
        /**
         * Milliseconds from the "date" tag parsed in UTC; zero means unknown, and toContentValues
         * then leaves the column unset at this step.
         */
        public long mDateTaken; // in UTC
        public boolean mIsDrm;
        public String mArtist;
        public String mAlbumArtist;   // use this if mArtist is missing
        public String mAlbum;
        public String mTitle;

        /**
         * SimpleDateFormat is not thread-safe, so each ScanInfo owns its own formatter; the
         * constructor pins it to UTC so tag dates are read as UTC whatever the device zone is.
         */
        public final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");

        public ScanInfo() {
            mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        // call setMimeType to set both mMimeType and mFileType to ensure consistency
        public final void setMimeType(String mimeType) {
            EncryptionLog.verbose("MediaFileRetriever", "setMimeType, mimeType=" + mimeType + ", mMimeType=" + mMimeType);

            // mMimeType here is the value scanFile derived from the file name; if it said
            // audio/mp4 and the retriever reports a video type, the audio type and file type are
            // kept and the call returns early.
            if ("audio/mp4".equals(mMimeType) && mimeType.startsWith("video")) {
                return;
            }

            if ("video/x-flv".equals(mMimeType) && mimeType.startsWith("audio")) {
                return;
            }

            // When neither guard fires, the new type replaces the old one; video and audio
            // prefixes get fixed file-type codes, and any other type is looked up, so mMimeType
            // and mFileType always change together.
            mMimeType = mimeType;
            // set mFileType to the corresponding type to ensure we can get as much meta data as possible,
            // even when mime type is not one of the well known ones (e.g. application/ogg).
            if (mimeType.startsWith("video")) {
                mFileType = 21;
            } else if (mimeType.startsWith("audio")) {
                mFileType = 1;
            } else {
                mFileType = MediaFile.getFileTypeForMimeType(mimeType);
            }
        }


        /**
         * Converts the gathered fields to column values, filling gaps in a fixed order of
         * fallbacks; mediaDir supplies the bucket and display name, while mPath is used for the
         * data column, EXIF and taken-time parsing.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public final ContentValues toContentValues(String mediaDir) {
            // This fallback writes into mArtist itself, so after the call the field holds the
            // album artist when the artist was empty.
            if (mArtist == null || mArtist.length() == 0) {
                mArtist = mAlbumArtist;
            }

            ContentValues map = new ContentValues();

            map.put(MediaStore.MediaColumns.DATA, mPath);
            map.put(MediaStore.MediaColumns.TITLE, mTitle);
            map.put(MediaStore.MediaColumns.DATE_MODIFIED, mDateModified);
            map.put(MediaStore.MediaColumns.SIZE, mSize);
            map.put(MediaStore.MediaColumns.MIME_TYPE, mMimeType);
            map.put(MediaStore.Video.Media.IS_DRM, mIsDrm);
            // Width, height and the "WxH" resolution are only stored when both are positive; for
            // example, 1920 and 1080 give "1920x1080", while a zero or -1 from a failed decode
            // adds none of the three.
            String resolution = null;
            if (mWidth > 0 && mHeight > 0) {
                map.put(MediaStore.MediaColumns.WIDTH, mWidth);
                map.put(MediaStore.MediaColumns.HEIGHT, mHeight);
                resolution = mWidth + "x" + mHeight;
            }

            // Artist, album and duration are written only for video file types; empty artist or
            // album becomes MediaStore.UNKNOWN_STRING instead of an empty string.
            if (MediaFile.isVideoFileType(mFileType)) {
                map.put(MediaStore.Video.Media.ARTIST,
                        (mArtist != null && mArtist.length() > 0 ? mArtist : MediaStore.UNKNOWN_STRING));
                map.put(MediaStore.Video.Media.ALBUM,
                        (mAlbum != null && mAlbum.length() > 0 ? mAlbum : MediaStore.UNKNOWN_STRING));
                map.put(MediaStore.Video.Media.DURATION, mDuration);
                if (resolution != null) {
                    map.put(MediaStore.Video.Media.RESOLUTION, resolution);
                }
                if (mDateTaken > 0) {
                    map.put(MediaStore.Video.Media.DATE_TAKEN, mDateTaken);
                }
                if (mOrientation > 0) {
                    map.put(MediaStore.Video.Media.ORIENTATION, mOrientation);
                }
            }
            // A null, empty or whitespace-only title is replaced by the file title computed from
            // the data path, so the title column is never left blank.
            String title = map.getAsString(MediaStore.MediaColumns.TITLE);
            if (title == null || TextUtils.isEmpty(title.trim())) {
                title = MediaFile.getFileTitle(map.getAsString(MediaStore.MediaColumns.DATA));
                map.put(MediaStore.MediaColumns.TITLE, title);
            }

            // add exif info to map for these image file types
            if (mFileType == 31 || mFileType == 37 || MediaFile.isRawImageFileType(mFileType)) {
                // May add DATE_TAKEN and ORIENTATION from EXIF; because it runs before the
                // taken-time fallbacks below, an EXIF capture time takes precedence over any time
                // parsed from the file name.
                putExifInfoToValue(mPath, map);
            }

            EncryptionLog.warnKeyed("MediaFileRetriever", "endScan  in format: 0 mMimeType: " + mMimeType + " mPath: ", mPath);
            // The format code is computed from the real path and the final MIME type and stored
            // under the raw "format" column name.
            int format = MediaFile.getFormatCode(mPath, mMimeType);
            EncryptionLog.warn("MediaFileRetriever", "endScan  out format: " + format);

            map.put("format", format);

            // Media type stays 0 for anything that is neither a video nor an image file type.
            int mediaType = 0;
            if (MediaFile.isVideoFileType(mFileType)) {
                mediaType = FileColumns.MEDIA_TYPE_VIDEO;
            } else if (MediaFile.isImageFileType(mFileType)) {
                mediaType = FileColumns.MEDIA_TYPE_IMAGE;
            }

            if (!TextUtils.isEmpty(mediaDir)) {
                // The bucket is the parent directory of mediaDir; a path without a parent falls
                // back to "/". For "/a/Pics/x.jpg" the id is the hashCode of "/a/pics" and the
                // name is "Pics".
                File file = new File(mediaDir).getParentFile();
                if (file == null) {
                    file = new File("/");
                }
                String s = file.toString().toLowerCase(Locale.US);
                String name = file.getName();
                map.put(ImageColumns.BUCKET_ID, s.hashCode());
                map.put(ImageColumns.BUCKET_DISPLAY_NAME, name);
            }
            // Date added is the current wall-clock time in seconds, set on every call, so
            // rescanning a file updates it.
            map.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            // Second date-taken source: only when no tag or EXIF value was stored, the file name
            // is parsed through computeTakenTime, with isVideo chosen from the file type; a
            // non-positive result is ignored.
            if (!map.containsKey(ImageColumns.DATE_TAKEN)) {
                long takenTime = 0L;
                if (MediaFile.isVideoFileType(mFileType)) {
                    takenTime = computeTakenTime(mPath, true);
                } else if (MediaFile.isImageFileType(mFileType)) {
                    takenTime = computeTakenTime(mPath, false);
                }
                if (takenTime > 0) {
                    EncryptionLog.verbose("MediaFileRetriever", "endScan, takenTime is good! " + takenTime + " ms ");
                    map.put(ImageColumns.DATE_TAKEN, takenTime);
                }
            }

            if (!map.containsKey(ImageColumns.DISPLAY_NAME)) {

                if (mediaDir == null) {
                    mediaDir = "";
                }
                // The display name is the text after the last '/' in mediaDir; "/a/b/c.jpg" gives
                // "c.jpg", a name without a slash is used whole, and a null mediaDir gives an
                // empty name.
                int lastSlashDot = mediaDir.lastIndexOf('/');
                String fileName = mediaDir.substring(lastSlashDot == -1 ? 0 : lastSlashDot + 1);

                map.put(ImageColumns.DISPLAY_NAME, fileName);

            }

            // Last date-taken source: the modification time in seconds converted to milliseconds,
            // so every row with a modified date ends with some date taken.
            if (!map.containsKey(ImageColumns.DATE_TAKEN)) {
                Long value = map.getAsLong(MediaColumns.DATE_MODIFIED);
                if (value != null) {
                    map.put(ImageColumns.DATE_TAKEN, value * 1000L);
                }
            }
            map.put(FileColumns.MEDIA_TYPE, mediaType);
            return map;
        }

        /**
         * Extracts exif attributes from the image file and puts the values into values.
         */
        private void putExifInfoToValue(String path, ContentValues values) {

            // An empty path or a missing file or directory skips EXIF entirely and leaves values
            // unchanged; it is only logged.
            if (TextUtils.isEmpty(path)) {
                EncryptionLog.warnKeyed("MediaFileRetriever", "putExifInfoToValue path: is not empty", path);
                return;
            }

            File file = new File(path);
            if (!file.exists() || file.isDirectory()) {
                EncryptionLog.warnKeyed("MediaFileRetriever", "putExifInfoToValue path: is not exist or is direction", path);
                return;
            }
            try {

                ExifReader exifReader = new ExifReader(path);
                file.lastModified();
                long captureTime = ExifUtils.parseDateTime(exifReader);
                int rotation = ExifUtils.getRotationDegree(exifReader);
                // A zero capture time means no usable EXIF date, so the column is skipped, while
                // the rotation is written whenever the reader opens; an IOException leaves both
                // unset.
                if (captureTime != 0) {
                    values.put(MediaStore.MediaColumns.DATE_TAKEN, captureTime);
                }
                values.put(MediaStore.Images.ImageColumns.ORIENTATION, rotation);
            } catch (IOException ioe) {
                EncryptionLog.error("MediaFileRetriever", "putExifInfoToValue error:" + ioe);
            }
        }

        /**
         * Reads decimal digits from the start of the string and stops at the first non-digit:
         * "123abc" gives 123, while "abc", "" and "-5" give 0. Very long digit runs overflow int
         * and wrap without error.
         */
        public static int parseLeadingInt(String value) {
            char ch;
            int result = 0;
            for (int i = 0, size = value.length(); i < size && (ch = value.charAt(i)) >= '0' && ch <= '9'; i++) {
                result = result * 10 + (ch - '0');
            }
            return result;
        }

        /**
         * Stores one metadata value by tag name; names are matched case-insensitively, or
         * case-sensitively with a ";" suffix, and unknown names are ignored. Artist, album artist
         * and album are trimmed, so value must not be null.
         */
        public final void handleStringTag(String name, String value) {
            if (TextUtils.isEmpty(name)) {
                EncryptionLog.verbose("MediaFileRetriever", "handleStringTag, is null.so return");
                return;
            }
            EncryptionLog.verbose("MediaFileRetriever", "handleStringTag, value=" + value);

            // Track, disc and set numbers are matched explicitly and discarded so they cannot fall
            // through to a later branch.
            if (name.equalsIgnoreCase("title") || name.startsWith("title;")) {
                mTitle = value;
            } else if (name.equalsIgnoreCase("artist") || name.startsWith("artist;")) {
                mArtist = value.trim();
            } else if (name.equalsIgnoreCase("albumartist") || name.startsWith("albumartist;")
                    || name.equalsIgnoreCase("band") || name.startsWith("band;")) {
                mAlbumArtist = value.trim();
            } else if (name.equalsIgnoreCase("album") || name.startsWith("album;")) {
                mAlbum = value.trim();
            } else if (name.equalsIgnoreCase("tracknumber") || name.startsWith("tracknumber;")) {
                // Do nothing
            } else if (name.equalsIgnoreCase("discnumber") ||
                    name.equals("set") || name.startsWith("set;")) {
                // Do nothing
            } else if (name.equalsIgnoreCase("duration")) {
                mDuration = parseLeadingInt(value);
            } else if (name.equalsIgnoreCase("isdrm")) {
                mIsDrm = (parseLeadingInt(value) == 1);
            } else if (name.equalsIgnoreCase("date")) {
                try {
                    // The text must start with eight digits, a literal 'T' and six digits
                    // (yyyyMMdd'T'HHmmss) read as UTC; parse(String) reads from the start and may
                    // ignore trailing text, and a ParseException resets the value to zero.
                    Date date = mDateFormat.parse(value);
                    mDateTaken = date.getTime();
                } catch (final ParseException ignored) {
                    mDateTaken = 0;
                }
            } else if (name.equalsIgnoreCase("width")) {
                mWidth = parseLeadingInt(value);
            } else if (name.equalsIgnoreCase("height")) {
                mHeight = parseLeadingInt(value);
            } else if (name.equalsIgnoreCase("orientation")) {
                mOrientation = parseLeadingInt(value);
            }
        }
    }

    /***** MEMBERS *****/

    public final Context mContext;
    /**
     * Created lazily by scanFile, only when the DRM property is on and the file type is a DRM
     * type, and then kept for later calls.
     */
    public DrmManagerClient mDrmClient = null;
    /**
     * Shared scan buffer created on first use; scanFile resets its fields before each file, so no
     * data carries over between files.
     */
    public ScanInfo mScanInfo = null;
    /**
     * Set up by the constructor for bounds-only decoding, so image scans read dimensions without
     * building a bitmap.
     */
    public final BitmapFactory.Options mDecodeOptions = new BitmapFactory.Options();
    /**
     * Maps tag names to MediaMetadataRetriever keys; scanFile walks this map and passes each
     * non-null value to handleStringTag under the same name.
     */
    public static final HashMap<String, Integer> sTagIds = new HashMap<String, Integer>();
    /**
     * Storage roots shared by all instances; every constructor call overwrites them, and
     * needComputeTaken compares parent directories against them.
     */
    public static String sInternalPath = null;
    public static String sExternalPath = null;
    public static String sMultiappPath = null;
    public static boolean sSupportMultiapp = false;

    /***** METHODS *****/

    static {
        // Only keys that handleStringTag recognises affect the result; composer, compilation, year
        // and genre are extracted but not stored.
        sTagIds.put("album", MediaMetadataRetriever.METADATA_KEY_ALBUM);
        sTagIds.put("artist", MediaMetadataRetriever.METADATA_KEY_ARTIST);
        sTagIds.put("albumartist", MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
        sTagIds.put("composer", MediaMetadataRetriever.METADATA_KEY_COMPOSER);
        sTagIds.put("compilation", MediaMetadataRetriever.METADATA_KEY_COMPILATION);
        sTagIds.put("duration", MediaMetadataRetriever.METADATA_KEY_DURATION);
        sTagIds.put("year", MediaMetadataRetriever.METADATA_KEY_YEAR);
        sTagIds.put("genre", MediaMetadataRetriever.METADATA_KEY_GENRE);
        sTagIds.put("tracknumber", MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
        sTagIds.put("width", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        sTagIds.put("height", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        sTagIds.put("title", MediaMetadataRetriever.METADATA_KEY_TITLE);
        sTagIds.put("isdrm", 22);
    }

    /**
     * Initialises decode options and the static storage roots; the multi-app root is only looked
     * up when the multi-app feature is not disabled.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public MediaFileRetriever(Context context) {
        mContext = context.getApplicationContext();
        final StorageManager sm = context.getSystemService(StorageManager.class);
        // Sample size 1 with bounds-only decoding makes BitmapFactory report the full-size width
        // and height without decoding pixels.
        mDecodeOptions.inSampleSize = 1;
        mDecodeOptions.inJustDecodeBounds = true;
        sInternalPath = OplusUsbEnvironment.getInternalPath(context);
        sExternalPath = OplusUsbEnvironment.getExternalPath(context);

        if (context.getPackageManager() == null) {
            EncryptionLog.verbose("MediaFileRetriever", "initParameters getPackageManager is null.so return");
        } else {
            // Multi-app support is on unless the feature flag says it is disabled; a missing
            // package manager skips this block and leaves the earlier static values.
            sSupportMultiapp = !OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.multi_app_disabled");
            EncryptionLog.debug("MediaFileRetriever", "initParameters, sSupportMultiapp: " + sSupportMultiapp);
            if (sSupportMultiapp) {
                String multiappPath = null;
                // Any Throwable from the directory lookup is caught and logged, and an empty or
                // failed result keeps the previous sMultiappPath.
                try {
                    multiappPath = OplusUsbEnvironment.getMultiappSdDirectory();
                } catch (Throwable e) {
                    EncryptionLog.warn("MediaFileRetriever", "initParameters getMultiappSdDirectory failed");
                }
                if (!TextUtils.isEmpty(multiappPath)) {
                    sMultiappPath = multiappPath;
                }
            }
        }
    }

    /**
     * Derives a capture time in milliseconds from a file name, but only when its parent directory
     * exactly matches one of the known directories under a storage root; anything else, or a parse
     * failure, gives 0.
     */
    public static long computeTakenTime(String path, boolean isVideo) {
        long parsedTime = 0;
        if (TextUtils.isEmpty(path)) {
            return parsedTime;
        }
        int lastIndexOfSep = path.lastIndexOf(File.separatorChar);
        int lastIndexOfDot = path.lastIndexOf('.');
        // The path needs a separator after position 0 and a dot after the last separator; "/a.jpg"
        // (separator at 0) and "/x.y/file" (dot before separator) both return 0.
        if (lastIndexOfSep <= 0 || lastIndexOfDot <= 0 || lastIndexOfSep >= lastIndexOfDot) {
            return parsedTime;
        }
        // For "/root/DCIM/Camera/VIDxyz.mp4", path2 is "/root/DCIM/Camera" and oriTimeStr is
        // "VIDxyz" with the extension removed.
        String path2 = path.substring(0, lastIndexOfSep);
        String oriTimeStr = path.substring(lastIndexOfSep + 1, lastIndexOfDot);
        // Videos are only parsed in the camera directory; every other directory rule applies to
        // images only.
        if (isVideo) {
            if (needComputeTaken(path2, "/DCIM/Camera")) {
                return computeTakenDcim(oriTimeStr, "'VID'yyyyMMddHHmmss");
            }
            return parsedTime;
        }
        // Each rule requires the whole parent path to match, not a prefix, so a file in a
        // subfolder of these directories is not parsed.
        if (needComputeTaken(path2, "/DCIM/Screenshots")) {
            return computeTakenDcim(oriTimeStr, "'Screenshot_'yyyy-MM-dd-HH-mm-ss-SS");
        }
        if (needComputeTaken(path2, "/tencent/micromsg")) {
            return computeTakenMicromsg(oriTimeStr);
        }
        if (needComputeTaken(path2, "/tencent/micromsg/weixin")) {
            return computeTakenMicromsgWeiXin(oriTimeStr);
        }
        if (needComputeTaken(path2, "/Tencent/MicroMsg/WeChat")) {
            return computeTakenMicromsgWeiXin(oriTimeStr);
        }
        if (needComputeTaken(path2, "/QQ_Screenshot")) {
            return computeTakenQQScreenshot(oriTimeStr);
        }
        return parsedTime;
    }

    /**
     * True when parent equals a storage root plus relativeDir, ignoring case; the internal and
     * external roots count only when set, and the multi-app root only when that feature is
     * enabled.
     */
    public static boolean needComputeTaken(String parent, String relativeDir) {
        if (TextUtils.isEmpty(parent) || TextUtils.isEmpty(relativeDir)) {
            EncryptionLog.verbose("MediaFileRetriever", "checkNeedComputeTaken, parent or relativeDir is null.so return");
            return false;
        }
        boolean isNeedComputeTaken = (sInternalPath != null && parent.equalsIgnoreCase(sInternalPath + relativeDir))
                || (sExternalPath != null && parent.equalsIgnoreCase(sExternalPath + relativeDir))
                || (sSupportMultiapp && parent.equalsIgnoreCase(sMultiappPath + relativeDir));
        EncryptionLog.verbose("MediaFileRetriever", "checkNeedComputeTaken, isNeed=" + isNeedComputeTaken + ", relativeDir=" + relativeDir);
        return isNeedComputeTaken;
    }

    /**
     * Parses the name with the given pattern in the default time zone and returns epoch
     * milliseconds; the GMT string round trip keeps the same instant but drops fractions of a
     * second.
     */
    public static long computeTakenDcim(String oriTimeStr, String formatStr) {
        long takenTime = 0;
        try {
            // Pattern literals such as 'VID' must match the start of the name exactly; a
            // non-matching name raises a ParseException, which is logged and yields 0.
            SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
            String gmtTimeStr = formatter.parse(oriTimeStr).toGMTString();
            takenTime = Date.parse(gmtTimeStr);
            EncryptionLog.verbose("MediaFileRetriever", "computeTakenDcim, gmtTime=" + gmtTimeStr + ", takenTimeUs=" + takenTime);
        } catch (Exception e) {
            if (EncryptionLog.sLogLevel <= Log.WARN) {
                Log.w("FileEncryption:MediaFileRetriever", "computeTakenDcim failed!", e);
            }
        }
        return takenTime;
    }

    /**
     * Uses the digits before the first underscore, so "1234_abc" gives 1234; a name without an
     * underscore, or starting with one, gives 0.
     */
    private static long computeTakenMicromsg(String oriTimeStr) {
        long takenTime = 0;
        if (!TextUtils.isEmpty(oriTimeStr)) {
            int startIndex = oriTimeStr.indexOf('_');
            if (startIndex > 0) {
                try {
                    takenTime = Long.parseLong(oriTimeStr.substring(0, startIndex));
                } catch (Exception e) {
                    EncryptionLog.debug("MediaFileRetriever", "computeTakenMicromsg failed!");
                }
            }
            EncryptionLog.verbose("MediaFileRetriever", "computeTakenMicromsg, takenTimeUs=" + takenTime);
        }
        return takenTime;
    }

    private static long computeTakenMicromsgWeiXin(String oriTimeStr) {
        long takenTime = 0;
        if (!TextUtils.isEmpty(oriTimeStr)) {
            // Strips the fixed prefix by its length: "mmexport" is 8 characters, so "mmexport1234"
            // gives 1234; other names give 0.
            if (oriTimeStr.startsWith("mmexport")) {
                try {
                    takenTime = Long.parseLong(oriTimeStr.substring(8));
                } catch (Exception e) {
                    EncryptionLog.debug("MediaFileRetriever", "computeTakenMicromsgWeiXin using mmexport failed!");
                }
            } else if (oriTimeStr.startsWith("wx_camera_")) {
                try {
                    // "wx_camera_" is 10 characters, so "wx_camera_1234" gives 1234; a non-numeric
                    // remainder is logged and gives 0.
                    takenTime = Long.parseLong(oriTimeStr.substring(10));
                } catch (Exception e) {
                    EncryptionLog.debug("MediaFileRetriever", "computeTakenMicromsgWeiXin using wx_camera_ failed!");
                }
            }
            EncryptionLog.verbose("MediaFileRetriever", "computeTakenMicromsgWeiXin, takenTimeUs=" + takenTime);
        }
        return takenTime;
    }

    private static long computeTakenQQScreenshot(String oriTimeStr) {
        long takenTime = 0;
        if (!TextUtils.isEmpty(oriTimeStr)) {
            try {
                // The whole base name must be a number, so "1234" gives 1234 and anything else
                // gives 0.
                takenTime = Long.parseLong(oriTimeStr);
            } catch (Exception e) {
                EncryptionLog.debug("MediaFileRetriever", "computeTakenQQScreenshot failed!");
            }
            EncryptionLog.verbose("MediaFileRetriever", "computeTakenQQScreenshot, takenTimeUs=" + takenTime);
        }
        return takenTime;
    }

    /**
     * Scans one file and returns its column values, or null for an empty path, a missing file or
     * directory, a zero-length file, or a fileType other than 1 or 2. mediaDir drives type lookup,
     * bucket and display name, while path is what is read.
     */
    public final ContentValues scanFile(
            int fileType,
            String path,
            String mediaDir) {
        if (TextUtils.isEmpty(path)) {
            EncryptionLog.verbose("MediaFileRetriever", "scanSingleFile path is null.so return");
            return null;
        }
        // The ScanInfo is created once and reused, so the values from one call are only valid
        // until the next call.
        if (mScanInfo == null) {
            mScanInfo = new ScanInfo();
        }
        ScanInfo scanInfo = mScanInfo;
        ContentValues values = null;

        File checkFile = new File(path);
        // These checks happen before any field is reset, so an early null return leaves the
        // previous file's data in mScanInfo.
        if (!checkFile.exists() || checkFile.isDirectory()) {
            EncryptionLog.warnKeyed("MediaFileRetriever", "scanFile path: is not exist or is direction", path);
            return null;
        }
        long size = checkFile.length();
        if (size <= 0) {
            EncryptionLog.warnKeyed("MediaFileRetriever", "scanFile path: file size is zero", path);
            return null;
        }
        // The common fields are reset for every file; mMimeType is cleared here so the lookup
        // below always sets it.
        scanInfo.mDateModified = (checkFile.lastModified() / 1000);
        scanInfo.mSize = size;
        scanInfo.mPath = path;
        scanInfo.mFileType = 0;
        scanInfo.mIsDrm = false;
        scanInfo.mMimeType = null;

        /* get filetype & mimetype & drm */
        final MediaFile.MediaFileType fileType1 = MediaFile.getFileType(mediaDir);
        // The type comes from the mediaDir name, not from reading the file; an unknown name gives
        // type 0 and a null MIME type.
        int newFileType = fileType1 != null ? fileType1.fileType : 0;
        String mimeType = fileType1 != null ? fileType1.mimeType : null;
        scanInfo.mFileType = newFileType;
        if (scanInfo.mMimeType == null) {
            scanInfo.mMimeType = mimeType;
        }

        // Check to see if this is a DRM file, and if so set the file type.
        if (CommonUtils.getSystemBoolean("drm.service.enabled") &&
                MediaFile.isDrmFileType(scanInfo.mFileType)) {
            // A DRM file type is cleared to 0 unless the DRM client can handle the file and
            // reports an original MIME type, whose type then replaces it.
            newFileType = 0;
            if (CommonUtils.getSystemBoolean("drm.service.enabled")) {
                if (mDrmClient == null) {
                    mDrmClient = new DrmManagerClient(mContext);
                }
                if (mDrmClient.canHandle(mediaDir, null)) {
                    scanInfo.mIsDrm = true;
                    mimeType = mDrmClient.getOriginalMimeType(mediaDir);
                    if (mimeType != null) {
                        scanInfo.mMimeType = mimeType;
                        newFileType = MediaFile.getFileTypeForMimeType(mimeType);
                    }
                }
            }
            scanInfo.mFileType = newFileType;
        }

        // 1: video, 2: image
        if (fileType != 1 && fileType != 2) {
            EncryptionLog.warn("MediaFileRetriever", "scanFile file neither video nor image.so return");
        } else {
            // The tag-driven fields are cleared only on this branch, because both video and image
            // scans fill them afresh before toContentValues reads them.
            scanInfo.mArtist = null;
            scanInfo.mAlbumArtist = null;
            scanInfo.mAlbum = null;
            scanInfo.mTitle = null;
            scanInfo.mDuration = 0;
            scanInfo.mDateTaken = 0;
            scanInfo.mWidth = 0;
            scanInfo.mHeight = 0;
            scanInfo.mOrientation = 0;

            if (fileType == 1) {
                EncryptionLog.verboseKeyed("MediaFileRetriever", "processFile, path=", path);
                MediaMetadataRetriever mediaRetriever = null;
                try {
                    mediaRetriever = new MediaMetadataRetriever();
                    // Any failure in opening the source or reading tags is caught below, so
                    // whatever tags were read before the failure still reach toContentValues.
                    mediaRetriever.setDataSource(path);

                    for (Map.Entry<String, Integer> entry : sTagIds.entrySet()) {
                        String value = mediaRetriever.extractMetadata(entry.getValue());
                        EncryptionLog.verbose("MediaFileRetriever", "processFile, tag=" + entry.getKey() + ", tag=" + value);
                        if (value != null) {
                            scanInfo.handleStringTag(entry.getKey(), value);
                        }
                    }

                    // The MIME type is applied after the tags through setMimeType, which may
                    // refuse it, as with an audio/mp4 name whose content reports video.
                    String mimeTp = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    EncryptionLog.verbose("MediaFileRetriever", "processFile, mimeTp=" + mimeTp);
                    if (mimeTp != null) {
                        scanInfo.setMimeType(mimeTp);
                    }
                } catch (Exception e) {
                    EncryptionLog.errorWithThrowable("MediaFileRetriever", "processFile, process failed!", e);
                } finally {
                    // The retriever is released in finally so native resources are freed even
                    // after a failed extraction.
                    try {
                        if (mediaRetriever != null) {
                            mediaRetriever.release();
                        }
                    } catch (IOException ex) {
                        EncryptionLog.error("MediaFileRetriever", "[processVideoFile] mediaRetriever.release failed : " + ex);
                    }
                }
            } else if (fileType == 2) {
                final BitmapFactory.Options options = mDecodeOptions;
                try {
                    // Out sizes are reset because the options object is shared between calls;
                    // without this, a decode that does not set them could report the previous
                    // image's size.
                    options.outWidth = 0;
                    options.outHeight = 0;
                    BitmapFactory.decodeFile(path, options);
                    scanInfo.mWidth = options.outWidth;
                    scanInfo.mHeight = options.outHeight;
                } catch (Throwable ex) {
                    // decode failures leave width and height at 0
                }
            }

            // Both branches end here, so images and videos share the same fallback rules for
            // title, date taken and display name.
            values = scanInfo.toContentValues(mediaDir);
        }
        return values;
    }
}
