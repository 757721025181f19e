package chip;

/**
 * Consecutive drawable ids. Each must match the entry of the same name in the resource table.
 */
public final class ChipDrawable {
    public static final int ic_chip_close = 2131231748;
    public static final int ic_chip_collapse = 2131231749;
    public static final int ic_chip_expand = 2131231750;
}
