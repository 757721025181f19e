package chip;

/**
 * Style ids are not in declaration order, because Widget_COUI_COUIChipGroup is numbered below
 * every chip style.
 */
public final class ChipStyle {
    public static final int Widget_COUI_Chip = 2131887381;
    public static final int Widget_COUI_COUIChipGroup = 2131887324;
    public static final int Widget_COUI_Chip_Choice = 2131887382;
    public static final int Widget_COUI_Chip_Input = 2131887383;
    public static final int Widget_COUI_Chip_Record = 2131887384;
    public static final int Widget_COUI_Chip_Selection = 2131887385;
    public static final int Widget_COUI_Chip_Selection_Icon = 2131887386;
    public static final int Widget_COUI_Chip_Suggestion = 2131887387;
    public static final int Widget_COUI_Chip_Suggestion_Collapsable = 2131887388;
}
