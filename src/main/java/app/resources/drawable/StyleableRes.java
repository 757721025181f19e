/*
 * Re-exports the CloudToolbar attribute array and its three index constants. Pass the array to
 * obtainStyledAttributes, then read each attribute from the TypedArray at its index.
 */
package app.resources.drawable;

import com.oplus.encryption.R;

/**
 * The styleable resources of the cloud space pay panels.
 */
public final class StyleableRes {
    public static final int[] CloudToolbar = R.styleable.CloudToolbar;
    public static final int CloudToolbar_cancelMessage = R.styleable.CloudToolbar_cancelMessage;
    public static final int CloudToolbar_confirmMessage = R.styleable.CloudToolbar_confirmMessage;
    public static final int CloudToolbar_titleMessage = R.styleable.CloudToolbar_titleMessage;
}
