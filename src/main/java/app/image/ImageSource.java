/*
 * Wraps one image origin (a resource id, a URI or an in-memory bitmap) in a holder whose public
 * fields record which origin was given, whether tiling is on and, for URIs, an upper-case file
 * extension. Each constructor sets exactly one of uri, bitmap and resourceId and leaves the other
 * two null.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** Image source to be displayed */
public final class ImageSource {

    static final String FILE_SCHEME = "file:///";

    public final Uri uri;
    public final Bitmap bitmap;
    public String extension;
    public final Integer resourceId;
    public boolean tile;
    public boolean hasSize;

    public ImageSource(int resourceId) {
        this.bitmap = null;
        this.uri = null;
        this.tile = true;
        this.resourceId = resourceId;
    }

    public ImageSource(Uri uri) {
        String uriString = uri.toString();
        extension = uriString.substring(uriString.lastIndexOf(".") + 1).toUpperCase();
        if (uriString.startsWith(FILE_SCHEME)) {
            File uriFile = new File(uriString.substring(FILE_SCHEME.length() - 1));
            // The URI is percent-decoded only when no file exists at the raw path, e.g. %20 back
            // to a space; the reassigned parameter is what gets stored in this.uri.
            if (!uriFile.exists()) {
                try {
                    uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Keep the original URI
                }
            }
        }

        if (uriString.startsWith("content://")) {
            // Path parts are computed but not used
            String substring = uriString.substring(11);
            String substring2 = substring.substring(substring.indexOf("/") + 1);
            substring2.substring(substring2.indexOf("/") + 1);
            Environment.getExternalStorageDirectory().getAbsolutePath();
            String separator = File.separator;
        }

        this.bitmap = null;
        this.uri = uri;
        this.tile = true;
        this.resourceId = null;
    }

    public ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.uri = null;
        this.resourceId = null;
        // Bitmap sources are never tiled, unlike the other two kinds, and are the only ones marked
        // hasSize.
        this.tile = false;
        bitmap.getWidth();
        bitmap.getHeight();
        this.hasSize = true;
    }

}
