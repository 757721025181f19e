/*
 * Named int constants only. As static final literals they are inlined into each reader at compile
 * time, so a changed value reaches callers only once those are recompiled.
 */
package app.res;

public final class ColorRes {
    public static final int black_50_percent = 2131099811;
    public static final int black_55_percent = 2131099813;
    public static final int black_6_percent = 2131099814;
    public static final int filter_select_bg = 2131101175;
    public static final int filter_select_box = 2131101176;
    public static final int search_history_text = 2131101691;
    public static final int selector_text_color_primary = 2131101698;
    public static final int selector_text_color_secondary = 2131101699;

    public static final int browser_image_default_color = 2131099827;

    /**
     * search_bg, 2131101690, sits directly below search_history_text's 2131101691 even though the
     * two are declared apart.
     */
    public static final int search_bg = 2131101690;

    public static final int search_text_normal = 2131101692;

    public static final int warning_color = 2131101754;
}
