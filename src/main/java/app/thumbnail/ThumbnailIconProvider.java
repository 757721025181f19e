package app.thumbnail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import app.compat.ColorStateListCompat;
import app.log.ErrorLogger;
import app.log.StringUtils;
import app.res.DrawableRes;

import java.lang.ref.SoftReference;

public final class ThumbnailIconProvider {

    public static final SparseArray<SoftReference<Drawable>> drawableCache = new SparseArray<>();

    public static Drawable getClassifyDrawable(Context context, int type) {
        ErrorLogger.logIntValue("getClassifyDrawable type = ", type, "EncryptThumbnailHelper");
        SoftReference<Drawable> drawableRef = drawableCache.get(type);

        Drawable drawable = type != 4 && drawableRef != null ? drawableRef.get() : null;
        if (drawable == null) {
            switch (type) {
                case -2147483648:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_js_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case -1879048191:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_exe_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 2:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_folder_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 4:
                case 16:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.thumbnail_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 7:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_sms_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 8:
                case 1536:
                case 24576:
                case 28672:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_audio_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 32:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_theme_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 48:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_apk_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 64:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_compress_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 65536:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_torrent_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 80:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_html_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 96:
                case 2048:
                case 3:
                case 5:
                case 6:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_ebook_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 112:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_lrc_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 128:
                case 144:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_vcard_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 256:
                case 512:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_calendar_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 768:
                case 2304:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_doc_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 1024:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_key_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 4096:
                case 8192:
                case 67108864:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_excel_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 12288:
                case 16384:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_ppt_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 20480:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_pdf_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 32768:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_zip_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 32769:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_7z_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 36864:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_rar_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 36865:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_jar_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 536870912:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_ps_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 2097152:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_pages_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 117440512:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_numbers_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 134217728:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_md_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 150994944:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_xmind_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 1073741824:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_dwg_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                case 1610612736:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_ofd_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
                default:
                    drawable = ColorStateListCompat.DrawableLoader.load(context, DrawableRes.file_other_icon);
                    StringUtils.cacheDrawable(drawable, drawableCache, type);
                    break;
            }
        }
        return drawable;
    }
}
