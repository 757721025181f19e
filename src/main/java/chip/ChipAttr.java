package chip;

/**
 * Attribute resource ids. Every value except couiChipGroupStyle and couiChipStyle also appears in
 * ChipStyleable.COUIChip or COUIChipGroup, so a change here must be made there too. For example,
 * checkedChip (2130968799) is COUIChipGroup[0], and checkDisabledTextColor (2130968792) is
 * COUIChip[9].
 */
public final class ChipAttr {
    public static final int checkDisabledTextColor = 2130968792;
    public static final int checkedBackgroundColor = 2130968797;
    /**
     * This is a group attribute, so it is listed in COUIChipGroup and not in COUIChip.
     */
    public static final int checkedChip = 2130968799;
    public static final int checkedChipIconTint = 2130968800;
    public static final int checkedDisabledBackgroundColor = 2130968801;
    public static final int checkedDisabledChipIconTint = 2130968802;
    public static final int checkedDisabledTextColor = 2130968803;
    public static final int checkedFontFamily = 2130968804;
    public static final int checkedTextAppearance = 2130968812;
    public static final int checkedTextColor = 2130968813;
    public static final int chipAnimationEnable = 2130968820;
    public static final int chipCornerRadius = 2130968822;
    public static final int chipEndPadding = 2130968823;
    public static final int chipIcon = 2130968825;
    public static final int chipIconApplyTint = 2130968826;
    public static final int chipIconEndPadding = 2130968828;
    public static final int chipIconSize = 2130968829;
    public static final int chipIconStartPadding = 2130968830;
    public static final int chipIconVisible = 2130968832;
    public static final int chipSpacing = 2130968835;
    public static final int chipSpacingHorizontal = 2130968836;
    public static final int chipSpacingVertical = 2130968837;
    public static final int chipStartPadding = 2130968839;
    public static final int closeIcon = 2130968863;
    public static final int closeIconEndPadding = 2130968865;
    public static final int closeIconSize = 2130968866;
    public static final int closeIconStartPadding = 2130968867;
    public static final int closeIconTouchBoundsSize = 2130968869;
    public static final int closeIconVisible = 2130968870;
    public static final int collapsedMaxRows = 2130968875;
    /**
     * These two appear in neither styleable array.
     */
    public static final int couiChipGroupStyle = 2130969019;
    public static final int couiChipStyle = 2130969020;
    public static final int disabledTextColor = 2130969587;
    public static final int isCollapsable = 2130969842;
    public static final int isCollapsed = 2130969843;
    public static final int openCheckedTextFontFamily = 2130970134;
    public static final int selectionRequired = 2130970271;
    public static final int singleLine = 2130970295;
    public static final int singleSelection = 2130970297;
    public static final int textEndPadding = 2130970481;
    public static final int textStartPadding = 2130970496;
    public static final int uncheckedBackgroundColor = 2130970585;
    public static final int uncheckedChipIconTint = 2130970586;
    public static final int uncheckedDisabledBackgroundColor = 2130970587;
    public static final int uncheckedDisabledChipIconTint = 2130970588;
    public static final int uncheckedDisabledTextColor = 2130970589;
    public static final int uncheckedTextColor = 2130970590;

}
