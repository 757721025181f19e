/*
 * Sets Glide's app-wide defaults. It uses a disk cache in internal storage of 100 MiB. The memory
 * cache and bitmap pool are cut to 60% of what Glide's MemorySizeCalculator suggests for the
 * device. RGB_565 is the preferred decode format for every request.
 */
package com.oplus.encryption.safe.gallery.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfigModule extends AppGlideModule {

    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        // 100 * 1024 * 1024 = 104,857,600 bytes, computed in long arithmetic, with the cache in
        // the app's internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,
                100L * 1024L * 1024L));

        final MemorySizeCalculator.Builder calculatorBuilder = new MemorySizeCalculator.Builder(context);

        final MemorySizeCalculator calculator = calculatorBuilder.build();
        // The scaled sizes are floats and the int casts below truncate them; for example, a
        // suggested 1,000 bytes becomes 600.
        final float memoryCacheSize = calculator.getMemoryCacheSize() * 0.6F;
        final float poolSize = calculator.getBitmapPoolSize() * 0.6F;

        builder.setMemoryCache(new LruResourceCache((int) memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool((int) poolSize));

        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. It is only a preference,
        // so Glide can still decode images that need alpha as ARGB_8888.
        final RequestOptions requestOptions = new RequestOptions().format(
                DecodeFormat.PREFER_RGB_565);
        builder.setDefaultRequestOptions(requestOptions);
    }
}
