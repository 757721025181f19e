package app.files

object BitUtils {
    /**
     * True when any bit of mask is set in flags, e.g. mask 48 matches flag 16 or 32.
     */
    fun hasFlag(flags: Int, mask: Int): Boolean = flags and mask != 0
}
