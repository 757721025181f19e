// Stand-in for the vendor EXIF reader: tags of an image file, read through androidx ExifInterface.
package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ExifReader {
    private final ExifInterface exif;

    public ExifReader(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    public ExifReader(File file) throws IOException {
        exif = new ExifInterface(file);
    }

    public String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }

    /** The orientation tag, or defaultValue when the image has none. */
    public int getOrientation(int defaultValue) {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultValue);
    }

    /** The raw value of a tag; null when the image has none. */
    public Tag getTag(String tag) {
        byte[] bytes = exif.getAttributeBytes(tag);
        return bytes == null ? null : new Tag(bytes);
    }

    public static final class Tag {
        private final byte[] bytes;

        Tag(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] getBytes() {
            return bytes;
        }
    }
}
