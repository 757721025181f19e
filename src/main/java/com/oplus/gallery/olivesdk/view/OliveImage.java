package com.oplus.gallery.olivesdk.view;

import android.view.View;

/**
 * The cover side of a live photo; the implementing view is itself the view shown.
 */
public interface OliveImage {
    default View getView() {
        return (View) this;
    }
}
