package chip;

/**
 * Attribute resource ids. Every value except couiChipGroupStyle and couiChipStyle also appears in
 * ChipStyleable.COUIChip or COUIChipGroup, so a change here must be made there too. For example,
 * checkedChip (2130772191) is COUIChipGroup[0], and checkDisabledTextColor (2130772184) is
 * COUIChip[9].
 */
public final class ChipAttr {
    public static final int checkDisabledTextColor = 2130772184;
    public static final int checkedBackgroundColor = 2130772189;
    /**
     * This is a group attribute, so it is listed in COUIChipGroup and not in COUIChip.
     */
    public static final int checkedChip = 2130772191;
    public static final int checkedChipIconTint = 2130772192;
    public static final int checkedDisabledBackgroundColor = 2130772193;
    public static final int checkedDisabledChipIconTint = 2130772194;
    public static final int checkedDisabledTextColor = 2130772195;
    public static final int checkedFontFamily = 2130772196;
    public static final int checkedTextAppearance = 2130772204;
    public static final int checkedTextColor = 2130772205;
    public static final int chipAnimationEnable = 2130772212;
    public static final int chipCornerRadius = 2130772214;
    public static final int chipEndPadding = 2130772215;
    public static final int chipIcon = 2130772217;
    public static final int chipIconApplyTint = 2130772218;
    public static final int chipIconEndPadding = 2130772220;
    public static final int chipIconSize = 2130772221;
    public static final int chipIconStartPadding = 2130772222;
    public static final int chipIconVisible = 2130772224;
    public static final int chipSpacing = 2130772227;
    public static final int chipSpacingHorizontal = 2130772228;
    public static final int chipSpacingVertical = 2130772229;
    public static final int chipStartPadding = 2130772231;
    public static final int closeIcon = 2130772255;
    public static final int closeIconEndPadding = 2130772257;
    public static final int closeIconSize = 2130772258;
    public static final int closeIconStartPadding = 2130772259;
    public static final int closeIconTouchBoundsSize = 2130772261;
    public static final int closeIconVisible = 2130772262;
    public static final int collapsedMaxRows = 2130772267;
    /**
     * These two appear in neither styleable array.
     */
    public static final int couiChipGroupStyle = 2130772411;
    public static final int couiChipStyle = 2130772412;
    public static final int disabledTextColor = 2130772979;
    public static final int isCollapsable = 2130773234;
    public static final int isCollapsed = 2130773235;
    public static final int openCheckedTextFontFamily = 2130773526;
    public static final int selectionRequired = 2130773663;
    public static final int singleLine = 2130773687;
    public static final int singleSelection = 2130773689;
    public static final int textEndPadding = 2130773873;
    public static final int textStartPadding = 2130773888;
    public static final int uncheckedBackgroundColor = 2130773977;
    public static final int uncheckedChipIconTint = 2130773978;
    public static final int uncheckedDisabledBackgroundColor = 2130773979;
    public static final int uncheckedDisabledChipIconTint = 2130773980;
    public static final int uncheckedDisabledTextColor = 2130773981;
    public static final int uncheckedTextColor = 2130773982;

}
