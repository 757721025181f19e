/*
 * Collects what a drawable needs to look up font assets: two empty maps, a FontKey, a default
 * ".ttf" extension and the AssetManager of the host View's context.
 */
package app.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import font.FontKey;
import utils.Logger;

public final class FontAssets {
    public final HashMap fontMap;
    public final HashMap glyphMap;
    public final AssetManager assets;
    public String fontExtension;
    public final FontKey documentCache;

    public FontAssets(Drawable.Callback callback) {
        super();
        this.documentCache = new FontKey();
        this.fontMap = new HashMap();
        this.glyphMap = new HashMap();
        this.fontExtension = ".ttf";
        // Only a View callback supplies a context; for any other callback assets stays null, so
        // code reading assets must allow for null.
        if (!(callback instanceof View)) {
            Logger.log("EffectiveAnimationDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }

        this.assets = ((View) callback).getContext().getAssets();
    }
}
