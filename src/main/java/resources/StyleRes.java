/*
 * Gives the pay panels six text style ids, each field copying the R.style id of the same name, so
 * callers use this class instead of R.
 */
package resources;

import com.oplus.encryption.R;

/**
 * The style resources of the cloud space pay panels.
 */
public final class StyleRes {
    public static final int CloudTextAppearanceCaption = R.style.CloudTextAppearanceCaption;
    public static final int CloudTextAppearanceTag = R.style.CloudTextAppearanceTag;
    public static final int CloudTextBodyL = R.style.CloudTextBodyL;
    public static final int CloudTextBodyXS = R.style.CloudTextBodyXS;
    public static final int CloudTextButtonS = R.style.CloudTextButtonS;
    public static final int CloudTextHeadlineXS = R.style.CloudTextHeadlineXS;
}
