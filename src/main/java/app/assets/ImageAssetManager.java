/*
 * Keeps an image folder path, a map of image entries keyed by id, and the application context of
 * the host View. putBitmap fills one entry under a single lock shared by every instance.
 */
package app.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.oplus.anim.g0_2;

import java.util.Map;

import utils.Logger;

public final class ImageAssetManager {
  public static final Object lock = new Object();
  public final Context appContext;
  public final String imageFolder;
  public final Map<String, g0_2> assetMap;

  public ImageAssetManager(Drawable.Callback callback, String imageAssetsFolder, Map map) {
    super();
    // Ensures the folder ends in '/': "images" becomes "images/", "images/" is kept, and null or
    // empty is left as is.
    if (!TextUtils.isEmpty(imageAssetsFolder) && imageAssetsFolder.charAt(imageAssetsFolder.length() - 1) != '/') {
      imageAssetsFolder = imageAssetsFolder + '/';
    }

    this.imageFolder = imageAssetsFolder;
    this.assetMap = map;
    if (!(callback instanceof View)) {
      Logger.log("EffectiveAnimationDrawable must be inside of a view for images to work.");
      this.appContext = null;
      return;
    }

    Context context = ((View) callback).getContext();
    this.appContext = context.getApplicationContext();
  }

  public final void putBitmap(Bitmap bitmap, String id) {
    // The lock is static, so puts from all instances run one at a time; id must already be a key
    // of assetMap, because the entry is looked up, not created.
    synchronized (ImageAssetManager.lock) {
      Logger.log("putBitmap key = " + id);
      this.assetMap.get(id).d = bitmap;
    }
  }
}
