/*
 * Extracts the numeric folder id from a media path that matches either an album Cshot layout or a
 * camera Cshot layout, trying the album pattern first. It yields 0 for input that is empty, does
 * not match, or cannot be parsed.
 */
package media.image;

import android.text.TextUtils;

import com.oplus.encryption.common.EncryptionLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CshotUtils {
    public static final Pattern ALBUM_CSHOT_PATTERN;
    public static final Pattern CAMERA_CSHOT_PATTERN;

    static {
        // matches() needs the whole path to fit, so a path must end at the id folder's slash.
        // DCIM/Camera/Cshot/12/ gives 12. A path with a file name after that slash, or with a
        // leading directory prefix, gives 0. An id with a leading zero also gives 0.
        CAMERA_CSHOT_PATTERN = Pattern.compile("(?i)(DCIM/Camera/Cshot/)([1-9][0-9]*)/");
        ALBUM_CSHOT_PATTERN = Pattern.compile("(?i)(DCIM/MyAlbums/[^/]+/Cshot/)([1-9][0-9]*)/");
    }

    public static long parseCshotId(String path) {
        String idText;
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        try {
            Matcher matcher = ALBUM_CSHOT_PATTERN.matcher(path);
            if (matcher.matches()) {
                idText = matcher.group(2);
            } else {
                Matcher matcher2 = CAMERA_CSHOT_PATTERN.matcher(path);
                idText = matcher2.matches() ? matcher2.group(2) : null;
            }
            if (!TextUtils.isEmpty(idText)) {
                // A digit run longer than the long range throws NumberFormatException, which is
                // caught below and turned into 0.
                return Long.parseLong(idText);
            }
        } catch (Exception e) {
            EncryptionLog.error("CShotUtils", "getCshotIdCompatR error: " + e.getMessage());
        }
        return 0L;
    }
}
