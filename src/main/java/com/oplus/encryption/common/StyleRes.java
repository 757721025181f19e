/*
 * Holds int constants named for themes and styles: app and fragment themes, launcher styles,
 * full-screen preference overlays and top tips styles. They are compile-time constants inlined
 * into callers.
 */
package com.oplus.encryption.common;

public final class StyleRes {

    public static final int AlbumTheme_Gallery = 2131886080;

    public static final int AppBaseTheme_NoActionBar = 2131886124;

    public static final int AppTheme = 2131886125;

    public static final int AppTheme_Fragment = 2131886126;

    public static final int AppTheme_PreferenceFragment = 2131886127;

    public static final int BaseMoreOverflowTheme = 2131886402;

    public static final int LauncherActivityStyle = 2131886608;

    public static final int LauncherActivityStyle_FullScreen = 2131886609;

    public static final int LunchNoAnimateStyle = 2131886612;

    public static final int PreferenceFragment_Material_FullScreen = 2131886723;

    public static final int PreferenceThemeOverlay_COUITheme_FullScreen = 2131886735;

    public static final int SecurityChip_AlertDialog_Progress_Cancelable = 2131886761;

    /**
     * TopTipsIcon, TopTipsLayout and TopTipsText take consecutive values, each a separate style
     * entry.
     */
    public static final int TopTipsIcon = 2131887217;

    public static final int TopTipsLayout = 2131887218;

    public static final int TopTipsText = 2131887219;

    public static final int TranslucentDialogActivity = 2131887220;
}
