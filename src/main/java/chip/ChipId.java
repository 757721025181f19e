package chip;

/**
 * row_index_key is numbered well apart from the two adjacent button ids.
 */
public final class ChipId {
    public static final int coui_chip_group_collapse_button = 2131296509;
    public static final int coui_chip_group_expand_button = 2131296510;
    public static final int row_index_key = 2131296997;
}
