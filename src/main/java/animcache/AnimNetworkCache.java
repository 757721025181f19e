/*
 * Holds one untyped target whose role depends on the method called: transform reads it as Android
 * Resources and wraps a non-null resource together with them, while getCacheDirectory reads it as
 * an AppCacheProvider to find a cache folder under the app cache dir. writeToCache builds a
 * cleaned file name, ensures that folder exists, and copies a stream into the file in 1 KB chunks.
 */
package animcache;

import android.content.res.Resources;

import com.bumptech.glide.load.engine.s_2;
import com.oplus.anim.AppCacheProvider;
import com.oplus.anim.network.FileExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import options.LoadOptions;
import transform.ResourceTransform;

public final class AnimNetworkCache implements ResourceTransform {

    public Object target;

    public AnimNetworkCache(Object target) {
        this.target = target;
    }

    /**
     * Removes every run of non-word characters from the key, so "a/b c" becomes "abc", then
     * appends tempExtension() when temporary is true, else the extension field.
     */
    public static String cacheFileName(String key, FileExtension fileExtension, boolean temporary) {
        StringBuilder sb = new StringBuilder();
        sb.append("effective_anim_cache_");
        sb.append(key.replaceAll("\\W+", ""));
        sb.append(temporary ? fileExtension.tempExtension() : fileExtension.extension);
        return sb.toString();
    }

    @Override
    public final s_2 transform(s_2 resource, LoadOptions options) {
        // The cast throws ClassCastException unless target is a Resources; a null resource returns
        // null before any wrapping.
        Resources resources = (Resources) this.target;
        return resource == null ? null : new com.bumptech.glide.load.resource.bitmap.s_2(resources, resource);
    }

    public final File getCacheDirectory() {
        AppCacheProvider provider = (AppCacheProvider) this.target;
        File file = new File(provider.context.getCacheDir(), "anim_network_cache");
        // a plain file in place of the cache folder is replaced by a directory
        if (file.isFile()) {
            file.delete();
        }
        // The mkdirs result is not checked, so the File is returned even if creation failed.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public final File writeToCache(String key, InputStream inputStream, FileExtension fileExtension) throws IOException {
        // Always passes true, so the data lands under the temporary extension, and
        // FileOutputStream overwrites any file already holding that name.
        String cacheFileName = cacheFileName(key, fileExtension, true);
        File file = new File(getCacheDirectory(), cacheFileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                return file;
            } finally {
                fileOutputStream.close();
            }
        } finally {
            // Runs after the output stream's own finally, so the input is closed even when opening
            // or writing the file throws.
            inputStream.close();
        }
    }

    public AnimNetworkCache() {}
}
