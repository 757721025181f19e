package com.oplus.encryption.main.viewmodel.binding;

/** Told when the user checks or unchecks a date title, so its whole group follows. */
public interface ItemCallback {
    void showTitle(String title, boolean show);
}
