/*
 * Int ids of the recycler bin's dimension resources, for lookups such as getDimensionPixelSize.
 * The trailing comment on each names the @dimen it refers to.
 */
package com.oplus.encryption.recycler.bin;

public final class RecyclerDimens {

    static public final int recycler_adapter_label_first_top_padding = 2131167191; // @dimen/recycler_adapter_label_first_top_padding

    static public final int recycler_adapter_label_normal_top_padding = 2131167192; // @dimen/recycler_adapter_label_normal_top_padding

    static public final int recycler_image_border_radius = 2131167193; // @dimen/recycler_image_border_radius
}
