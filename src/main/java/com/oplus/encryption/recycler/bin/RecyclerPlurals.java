/*
 * Plural string resource ids, read with a count, for example through Resources.getQuantityString.
 */
package com.oplus.encryption.recycler.bin;

public final class RecyclerPlurals {

    static public final int recycle_bin_will_be_deleted_after_x_days = 2131689501; // @plurals/recycle_bin_will_be_deleted_after_x_days

    static public final int recycler_bin_restore_x_files = 2131689502; // @plurals/recycler_bin_restore_x_files
}
