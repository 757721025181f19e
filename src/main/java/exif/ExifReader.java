package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Reads the EXIF tags of an image file.
 */
public class ExifReader extends ExifInterface {

    public ExifReader(String path) throws IOException {
        super(path);
    }

    public ExifReader(File file) throws IOException {
        super(file);
    }

    /** The EXIF orientation (1 to 8), or defaultValue when the tag is absent. */
    public int getOrientation(int defaultValue) {
        return getAttributeInt(TAG_ORIENTATION, defaultValue);
    }

    /** The EXIF orientation, or defaultValue when the tag is absent. */
    public int getIntAttribute(int defaultValue) {
        return getOrientation(defaultValue);
    }

    /** The raw bytes of a tag, or null when it is absent. */
    public Tag getTag(String tag) {
        byte[] bytes = getAttributeBytes(tag);
        return bytes == null ? null : new Tag(bytes);
    }

    public static final class Tag {
        public final byte[] bytes;

        Tag(byte[] bytes) {
            this.bytes = bytes;
        }
    }
}
