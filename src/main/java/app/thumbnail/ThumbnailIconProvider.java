/*
 * Maps an integer file type code to an icon Drawable, loading each icon through AppCompatResources
 * and caching it per code in a process-wide table of soft references. getClassifyDrawable first
 * tries the cache, then on a miss picks a resource by code in one switch, stores the loaded
 * drawable under that code and returns it. Codes with no case get the DrawableRes.file_other_icon
 * image. The cache and the method are static, so every caller shares the same entries.
 */
package app.thumbnail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.appcompat.content.res.AppCompatResources;
import app.log.ErrorLogger;
import app.res.DrawableRes;

import java.lang.ref.SoftReference;

public final class ThumbnailIconProvider {

    /**
     * Keyed by the type code passed to getClassifyDrawable. Soft references let the garbage
     * collector clear an icon under memory pressure; a cleared entry returns null from get, and
     * the icon is loaded again on the next request. SparseArray does no locking of its own.
     */
    public static final SparseArray<SoftReference<Drawable>> drawableCache = new SparseArray<>();

    /**
     * Returns the cached drawable when present, so callers asking for the same code can receive
     * the same Drawable instance and see each other's changes to it.
     */
    public static Drawable getClassifyDrawable(Context context, int type) {
        // Hands the requested code to ErrorLogger with a label and a tag string before any lookup,
        // so this runs on every call, cached or not.
        ErrorLogger.logIntValue("getClassifyDrawable type = ", type, "EncryptThumbnailHelper");
        SoftReference<Drawable> drawableRef = drawableCache.get(type);

        // Code 4 never reads the cache, so each call with 4 loads a fresh drawable and overwrites
        // its entry, while code 16, which uses the same resource, is served from its own entry. A
        // null reference, meaning no entry yet, also counts as a miss.
        Drawable drawable = type != 4 && drawableRef != null ? drawableRef.get() : null;
        // Reached on a cold cache, a cleared soft reference, code 4, or an entry that held null
        // because the loader returned null for it.
        if (drawable == null) {
            // Each branch loads one resource and caches it under the requested code rather than a
            // shared key, so codes that share an icon each load it once; for example 768 and 2304
            // both yield file_doc_icon but take two entries.
            switch (type) {
                case -2147483648:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_js_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case -1879048191:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_exe_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 2:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_folder_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 4:
                case 16:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.thumbnail_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 7:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_sms_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                // Four codes share file_audio_icon here; each keeps its own cache entry and loads
                // its own copy the first time it is requested.
                case 8:
                case 1536:
                case 24576:
                case 28672:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_audio_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 32:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_theme_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 48:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_apk_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 64:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_compress_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 65536:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_torrent_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 80:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_html_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                // Case labels need not be in numeric order; 3, 5 and 6 sit here with 96 and 2048
                // because all five load file_ebook_icon.
                case 96:
                case 2048:
                case 3:
                case 5:
                case 6:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_ebook_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 112:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_lrc_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 128:
                case 144:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_vcard_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 256:
                case 512:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_calendar_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 768:
                case 2304:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_doc_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 1024:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_key_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 4096:
                case 8192:
                case 67108864:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_excel_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 12288:
                case 16384:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_ppt_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 20480:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_pdf_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 32768:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_zip_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                // 32769 and 36865 are separate codes from 32768 and 36864 and load different
                // icons, so each is matched only by its exact value.
                case 32769:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_7z_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 36864:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_rar_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 36865:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_jar_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 536870912:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_ps_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 2097152:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_pages_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 117440512:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_numbers_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 134217728:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_md_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 150994944:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_xmind_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 1073741824:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_dwg_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                case 1610612736:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_ofd_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
                // Any code without a case, including 0 and every negative value other than
                // -2147483648 and -1879048191, falls back to file_other_icon and is cached under
                // that code, so many unknown codes can each fill a slot.
                default:
                    drawable = AppCompatResources.getDrawable(context, DrawableRes.file_other_icon);
                    drawableCache.put(type, new SoftReference<>(drawable));
                    break;
            }
        }
        // Can be null when the loader returns null; that null is cached too, so the next call for
        // the same code tries to load again.
        return drawable;
    }
}
