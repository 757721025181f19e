package chip;

/**
 * Each constant is the slot of its attribute in COUIChip or COUIChipGroup. For example,
 * COUIChip_checkedTextColor is 17, and COUIChip[17] is 2130968813, which is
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
    public static final int[] COUIChip = {16842804, 16842901, 16842923, 16843014, 16843039, 16843071, 16843072, 16843087, 16843237, 2130968792, 2130968797, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968812, 2130968813, 2130968820, 2130968822, 2130968823, 2130968825, 2130968826, 2130968828, 2130968829, 2130968830, 2130968832, 2130968839, 2130968863, 2130968865, 2130968866, 2130968867, 2130968869, 2130968870, 2130969587, 2130970134, 2130970481, 2130970496, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589, 2130970590};
    /**
     * Ascending ids, indexed by the COUIChipGroup_ constants above. checkedChip is at index 0.
     */
    public static final int[] COUIChipGroup = {2130968799, 2130968835, 2130968836, 2130968837, 2130968875, 2130969842, 2130969843, 2130970271, 2130970295, 2130970297};

}
