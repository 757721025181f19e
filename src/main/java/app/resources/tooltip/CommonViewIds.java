/*
 * View IDs marked @IdRes, so lint can flag other resource types passed in their place; as constant
 * ints they are inlined into callers, and each must equal the ID the resource build gives that
 * view.
 */
package app.resources.tooltip;

import androidx.annotation.IdRes;

public final class CommonViewIds {
    @IdRes
    public static final int contentTv = 2131296497;
    @IdRes
    public static final int scrollView = 2131297014;
    @IdRes
    public static final int iv_image = 2131296720;
    @IdRes
    public static final int iv_icon = 2131296719;
    @IdRes
    public static final int tv_title = 2131297251;

    /**
     * tv_dismiss and dismissIv below are distinct IDs.
     */
    @IdRes
    public static final int tv_dismiss = 2131297220;

    @IdRes
    public static final int dismissIv = 2131296579;

    @IdRes
    public static final int eav_anim = 2131296601;

    @IdRes
    public static final int action = 2131296308;

    @IdRes
    public static final int ignore = 2131296698;

    @IdRes
    public static final int close = 2131296477;

    @IdRes
    public static final int image = 2131296700;

    @IdRes
    public static final int title = 2131297191;
}
