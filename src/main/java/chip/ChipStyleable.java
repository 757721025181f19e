package chip;

/**
 * Each constant is the slot of its attribute in COUIChip or COUIChipGroup. For example,
 * COUIChip_checkedTextColor is 17, and COUIChip[17] is 2130772205, which is
 * ChipAttr.checkedTextColor.
 */
public final class ChipStyleable {
    /**
     * The android_ indices follow the sorted ids, not the names, so textAppearance is 0 and
     * checkable is 8.
     */
    public static final int COUIChip_android_checkable = 8;
    public static final int COUIChip_android_checked = 3;
    public static final int COUIChip_android_ellipsize = 2;
    public static final int COUIChip_android_maxWidth = 4;
    public static final int COUIChip_android_minHeight = 6;
    public static final int COUIChip_android_minWidth = 5;
    public static final int COUIChip_android_text = 7;
    public static final int COUIChip_android_textAppearance = 0;
    public static final int COUIChip_android_textSize = 1;
    public static final int COUIChip_checkDisabledTextColor = 9;
    public static final int COUIChip_checkedBackgroundColor = 10;
    /**
     * Index 11, not 12, because checkedChip is absent from COUIChip.
     */
    public static final int COUIChip_checkedChipIconTint = 11;
    public static final int COUIChip_checkedDisabledBackgroundColor = 12;
    public static final int COUIChip_checkedDisabledChipIconTint = 13;
    public static final int COUIChip_checkedDisabledTextColor = 14;
    public static final int COUIChip_checkedFontFamily = 15;
    public static final int COUIChip_checkedTextAppearance = 16;
    public static final int COUIChip_checkedTextColor = 17;
    public static final int COUIChip_chipAnimationEnable = 18;
    public static final int COUIChip_chipCornerRadius = 19;
    public static final int COUIChip_chipEndPadding = 20;
    public static final int COUIChip_chipIcon = 21;
    public static final int COUIChip_chipIconApplyTint = 22;
    public static final int COUIChip_chipIconEndPadding = 23;
    public static final int COUIChip_chipIconSize = 24;
    public static final int COUIChip_chipIconStartPadding = 25;
    public static final int COUIChip_chipIconVisible = 26;
    public static final int COUIChip_chipStartPadding = 27;
    public static final int COUIChip_closeIcon = 28;
    public static final int COUIChip_closeIconEndPadding = 29;
    public static final int COUIChip_closeIconSize = 30;
    public static final int COUIChip_closeIconStartPadding = 31;
    public static final int COUIChip_closeIconTouchBoundsSize = 32;
    public static final int COUIChip_closeIconVisible = 33;
    public static final int COUIChip_disabledTextColor = 34;

    public static final int COUIChip_openCheckedTextFontFamily = 35;
    public static final int COUIChip_textEndPadding = 36;
    public static final int COUIChip_textStartPadding = 37;
    public static final int COUIChip_uncheckedBackgroundColor = 38;
    public static final int COUIChip_uncheckedChipIconTint = 39;
    public static final int COUIChip_uncheckedDisabledBackgroundColor = 40;
    public static final int COUIChip_uncheckedDisabledChipIconTint = 41;
    public static final int COUIChip_uncheckedDisabledTextColor = 42;
    public static final int COUIChip_uncheckedTextColor = 43;
    public static final int COUIChipGroup_checkedChip = 0;
    public static final int COUIChipGroup_chipSpacing = 1;
    public static final int COUIChipGroup_chipSpacingHorizontal = 2;
    public static final int COUIChipGroup_chipSpacingVertical = 3;
    public static final int COUIChipGroup_collapsedMaxRows = 4;
    public static final int COUIChipGroup_isCollapsable = 5;
    public static final int COUIChipGroup_isCollapsed = 6;
    public static final int COUIChipGroup_selectionRequired = 7;
    public static final int COUIChipGroup_singleLine = 8;
    public static final int COUIChipGroup_singleSelection = 9;
    /**
     * Entries are in ascending order, with the nine android attributes first. Inserting an entry
     * shifts every later index, so the COUIChip_ constants must be renumbered with it.
     */
    public static final int[] COUIChip = {16842804, 16842901, 16842923, 16843014, 16843039, 16843071, 16843072, 16843087, 16843237, 2130772184, 2130772189, 2130772192, 2130772193, 2130772194, 2130772195, 2130772196, 2130772204, 2130772205, 2130772212, 2130772214, 2130772215, 2130772217, 2130772218, 2130772220, 2130772221, 2130772222, 2130772224, 2130772231, 2130772255, 2130772257, 2130772258, 2130772259, 2130772261, 2130772262, 2130772979, 2130773526, 2130773873, 2130773888, 2130773977, 2130773978, 2130773979, 2130773980, 2130773981, 2130773982};
    /**
     * Ascending ids, indexed by the COUIChipGroup_ constants above. checkedChip is at index 0.
     */
    public static final int[] COUIChipGroup = {2130772191, 2130772227, 2130772228, 2130772229, 2130772267, 2130773234, 2130773235, 2130773663, 2130773687, 2130773689};

}
