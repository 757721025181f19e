package com.oplus.encryption.safe.gallery.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import d2.f;
import d2.g_2;
import d2.i_2;

public class GlideConfigModule extends AppGlideModule {

    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        // The size argument evaluates to 104,857,600 (100 * 1024 * 1024). The long factors keep
        // the product out of int arithmetic.
        builder.i = new f(context,
                100L * 1024L * 1024L);

        final i_2.a_2 calculatorBuilder = new i_2.a_2(context);

        final i_2 calculator = new i_2(calculatorBuilder);
        // Both sizes are 60% of the calculated values and are truncated when cast to int; for
        // example, 10,000,000 gives 6,000,000.
        final float arraySize = calculator.b * 0.6F;
        final float poolSize = calculator.a * 0.6F;

        builder.f = new g_2((int) arraySize);
        builder.d = new com.bumptech.glide.load.engine.bitmap_recycle.i_2((int) poolSize);

        // RGB_565 is only preferred; Glide still decodes images that need alpha as ARGB_8888.
        final RequestOptions requestOptions = new RequestOptions().format(
                DecodeFormat.PREFER_RGB_565);
        builder.m = new e_2(requestOptions);
    }
}
