/*
 * Defines named int constants with no methods or state; callers only read the fields. All values
 * are distinct and lie between 2131886110 and 2131887758, a range that does not overlap the one
 * used in CouiStringRes (2131820544 to 2131821230), so across the two classes a number maps back
 * to one field. Each field is a compile-time constant that javac inlines into readers, so callers
 * must be recompiled before an edited value takes effect.
 */
package res;

public final class CouiStyleRes {

  /**
   * The three Animation_COUI constants hold the consecutive values 2131886110 to 2131886112, in
   * the same order as their names.
   */
  public static final int Animation_COUI = 2131886110;

  public static final int Animation_COUI_Activity = 2131886111;

  public static final int Animation_COUI_Activity_NoAlpha = 2131886112;

  /**
   * Base_TextAppearance_AppCompatSupport and its nine variants below take the unbroken run
   * 2131886186 to 2131886195, each value one more than the line before it.
   */
  public static final int Base_TextAppearance_AppCompatSupport = 2131886186;

  public static final int Base_TextAppearance_AppCompatSupport_Headline = 2131886187;

  public static final int Base_TextAppearance_AppCompatSupport_Inverse = 2131886188;

  public static final int Base_TextAppearance_AppCompatSupport_Large = 2131886189;

  public static final int Base_TextAppearance_AppCompatSupport_Large_Inverse = 2131886190;

  public static final int Base_TextAppearance_AppCompatSupport_Medium = 2131886191;

  public static final int Base_TextAppearance_AppCompatSupport_Medium_Inverse = 2131886192;

  public static final int Base_TextAppearance_AppCompatSupport_Small = 2131886193;

  public static final int Base_TextAppearance_AppCompatSupport_Small_Inverse = 2131886194;

  public static final int Base_TextAppearance_AppCompatSupport_Subhead = 2131886195;

  public static final int ButtonBar_COUI = 2131886403;

  /**
   * The 47 overlay constants from here to COUIOverlay_Theme_Yellow_Third fill 2131886491 to
   * 2131886537 without gaps. Inside each color group the numbers follow the spelling of the
   * suffix, not its ordinal sense: Blue_Fifth (2131886492) is smaller than Blue_First
   * (2131886493), and Blue_Third (2131886496) is the largest. Stepping through a group by adding 1
   * therefore visits Default, Fifth, First, Fourth, Second, Third in that order.
   */
  public static final int COUIOverlay_Theme_Blue_Default = 2131886491;

  public static final int COUIOverlay_Theme_Blue_Fifth = 2131886492;

  public static final int COUIOverlay_Theme_Blue_First = 2131886493;

  public static final int COUIOverlay_Theme_Blue_Fourth = 2131886494;

  public static final int COUIOverlay_Theme_Blue_Second = 2131886495;

  public static final int COUIOverlay_Theme_Blue_Third = 2131886496;

  /**
   * Default_Patch_R (2131886497) breaks the run of color groups: it follows Blue_Third
   * (2131886496) and precedes Green_Default (2131886498).
   */
  public static final int COUIOverlay_Theme_Default_Patch_R = 2131886497;

  public static final int COUIOverlay_Theme_Green_Default = 2131886498;

  public static final int COUIOverlay_Theme_Green_Fifth = 2131886499;

  public static final int COUIOverlay_Theme_Green_First = 2131886500;

  public static final int COUIOverlay_Theme_Green_Fourth = 2131886501;

  public static final int COUIOverlay_Theme_Green_Second = 2131886502;

  public static final int COUIOverlay_Theme_Green_Third = 2131886503;

  public static final int COUIOverlay_Theme_Orange_Default = 2131886504;

  public static final int COUIOverlay_Theme_Orange_Fifth = 2131886505;

  public static final int COUIOverlay_Theme_Orange_First = 2131886506;

  public static final int COUIOverlay_Theme_Orange_Fourth = 2131886507;

  public static final int COUIOverlay_Theme_Orange_Second = 2131886508;

  public static final int COUIOverlay_Theme_Orange_Third = 2131886509;

  public static final int COUIOverlay_Theme_Red_Default = 2131886510;

  public static final int COUIOverlay_Theme_Red_Fifth = 2131886511;

  public static final int COUIOverlay_Theme_Red_First = 2131886512;

  public static final int COUIOverlay_Theme_Red_Fourth = 2131886513;

  public static final int COUIOverlay_Theme_Red_Second = 2131886514;

  public static final int COUIOverlay_Theme_Red_Third = 2131886515;

  /**
   * The ten Single constants run 2131886516 to 2131886525 in alphabetical order of their ordinal
   * words, so Eighth has the lowest value, Third the highest, and First (2131886518) is neither.
   */
  public static final int COUIOverlay_Theme_Single_Eighth = 2131886516;

  public static final int COUIOverlay_Theme_Single_Fifth = 2131886517;

  public static final int COUIOverlay_Theme_Single_First = 2131886518;

  public static final int COUIOverlay_Theme_Single_Fourth = 2131886519;

  public static final int COUIOverlay_Theme_Single_Ninth = 2131886520;

  public static final int COUIOverlay_Theme_Single_Second = 2131886521;

  public static final int COUIOverlay_Theme_Single_Seventh = 2131886522;

  public static final int COUIOverlay_Theme_Single_Sixth = 2131886523;

  public static final int COUIOverlay_Theme_Single_Tenth = 2131886524;

  public static final int COUIOverlay_Theme_Single_Third = 2131886525;

  public static final int COUIOverlay_Theme_SkyBlue_Default = 2131886526;

  public static final int COUIOverlay_Theme_SkyBlue_Fifth = 2131886527;

  public static final int COUIOverlay_Theme_SkyBlue_First = 2131886528;

  public static final int COUIOverlay_Theme_SkyBlue_Fourth = 2131886529;

  public static final int COUIOverlay_Theme_SkyBlue_Second = 2131886530;

  public static final int COUIOverlay_Theme_SkyBlue_Third = 2131886531;

  public static final int COUIOverlay_Theme_Yellow_Default = 2131886532;

  public static final int COUIOverlay_Theme_Yellow_Fifth = 2131886533;

  public static final int COUIOverlay_Theme_Yellow_First = 2131886534;

  public static final int COUIOverlay_Theme_Yellow_Fourth = 2131886535;

  public static final int COUIOverlay_Theme_Yellow_Second = 2131886536;

  public static final int COUIOverlay_Theme_Yellow_Third = 2131886537;

  /**
   * COUISwitchStyle and its Dark and Light variants take 2131886553 to 2131886555, leaving fifteen
   * numbers unused after the overlay run ends at 2131886537.
   */
  public static final int COUISwitchStyle = 2131886553;

  public static final int COUISwitchStyle_Dark = 2131886554;

  public static final int COUISwitchStyle_Light = 2131886555;

  public static final int COUIWindowTitle = 2131886564;

  public static final int COUIWindowTitleBackground = 2131886565;

  public static final int OverFlowMenuStyle = 2131886636;

  /**
   * Unlike the runs above, the TextAppearance_COUI constants are spaced out (2131886871,
   * 2131886877, 2131886883, 2131886887) before the PopupMenu trio and WindowTitle close up as
   * 2131886890 to 2131886893.
   */
  public static final int TextAppearance_COUI = 2131886871;

  public static final int TextAppearance_COUI_Inverse = 2131886877;

  public static final int TextAppearance_COUI_List_Title = 2131886883;

  public static final int TextAppearance_COUI_Preference_Summary = 2131886887;

  public static final int TextAppearance_COUI_Widget_PopupMenu = 2131886890;

  public static final int TextAppearance_COUI_Widget_PopupMenu_Large = 2131886891;

  public static final int TextAppearance_COUI_Widget_PopupMenu_Small = 2131886892;

  public static final int TextAppearance_COUI_WindowTitle = 2131886893;

  /**
   * ThemeOverrideBase is declared before the Theme_COUI constants, matching character order of the
   * names ('O' comes before '_'), but its value 2131887215 is larger than every Theme_COUI value,
   * which end at 2131887034, and smaller than Widget_COUI_AutoCompleteTextView at 2131887298.
   * Reading down the file for the next free number would skip past it.
   */
  public static final int ThemeOverrideBase = 2131887215;

  /**
   * Theme_COUI values are not contiguous: 2131886995, 2131887007 to 2131887009, and 2131887011 to
   * 2131887012 are skipped, so Theme_COUI and Theme_COUI_Blue are two apart and Theme_COUI_Green
   * does not directly follow Theme_COUI_Dark_Yellow.
   */
  public static final int Theme_COUI = 2131886994;

  public static final int Theme_COUI_Blue = 2131886996;

  public static final int Theme_COUI_Blue_Alert = 2131886997;

  public static final int Theme_COUI_Blue_COUIBottomSheetDialog = 2131886998;

  public static final int Theme_COUI_Dark = 2131886999;

  public static final int Theme_COUI_Dark_Blue = 2131887000;

  public static final int Theme_COUI_Dark_Green = 2131887001;

  public static final int Theme_COUI_Dark_Orange = 2131887002;

  public static final int Theme_COUI_Dark_Purple = 2131887003;

  public static final int Theme_COUI_Dark_Red = 2131887004;

  public static final int Theme_COUI_Dark_Skyblue = 2131887005;

  public static final int Theme_COUI_Dark_Yellow = 2131887006;

  public static final int Theme_COUI_Green = 2131887010;

  public static final int Theme_COUI_Light = 2131887013;

  public static final int Theme_COUI_Light_Blue = 2131887014;

  public static final int Theme_COUI_Light_Green = 2131887015;

  public static final int Theme_COUI_Light_Orange = 2131887016;

  public static final int Theme_COUI_Light_Purple = 2131887017;

  public static final int Theme_COUI_Light_Red = 2131887018;

  public static final int Theme_COUI_Light_Skyblue = 2131887019;

  public static final int Theme_COUI_Light_Yellow = 2131887020;

  public static final int Theme_COUI_Main = 2131887021;

  public static final int Theme_COUI_Main_Dark = 2131887022;

  public static final int Theme_COUI_Main_Light = 2131887023;

  public static final int Theme_COUI_Orange = 2131887024;

  public static final int Theme_COUI_Orange_Alert = 2131887025;

  public static final int Theme_COUI_Orange_COUIBottomSheetDialog = 2131887026;

  public static final int Theme_COUI_Purple = 2131887027;

  public static final int Theme_COUI_Red = 2131887028;

  public static final int Theme_COUI_Red_Alert = 2131887029;

  public static final int Theme_COUI_Red_COUIBottomSheetDialog = 2131887030;

  public static final int Theme_COUI_Skyblue = 2131887031;

  public static final int Theme_COUI_Yellow = 2131887032;

  public static final int Theme_COUI_Yellow_Alert = 2131887033;

  public static final int Theme_COUI_Yellow_COUIBottomSheetDialog = 2131887034;

  /**
   * This entry and the 25 Widget_COUI_Button constants after it occupy 2131887298 to 2131887323 in
   * one unbroken run, again ordered by name: Large_ButtonNew_Translate (2131887307) comes before
   * Large_Light (2131887308) because 'B' sorts before 'L'.
   */
  public static final int Widget_COUI_AutoCompleteTextView = 2131887298;

  public static final int Widget_COUI_Button = 2131887299;

  public static final int Widget_COUI_Button_Dark = 2131887300;

  public static final int Widget_COUI_Button_Large = 2131887301;

  public static final int Widget_COUI_Button_Large_Borderless = 2131887302;

  public static final int Widget_COUI_Button_Large_ButtonNew = 2131887303;

  public static final int Widget_COUI_Button_Large_ButtonNew_HalfColor = 2131887304;

  public static final int Widget_COUI_Button_Large_ButtonNew_Secondary = 2131887305;

  public static final int Widget_COUI_Button_Large_ButtonNew_Secondary_NoMargin = 2131887306;

  public static final int Widget_COUI_Button_Large_ButtonNew_Translate = 2131887307;

  public static final int Widget_COUI_Button_Large_Light = 2131887308;

  public static final int Widget_COUI_Button_Large_TinyFull = 2131887309;

  public static final int Widget_COUI_Button_Large_TinyFull_Dark = 2131887310;

  public static final int Widget_COUI_Button_Large_TinyFull_Light = 2131887311;

  public static final int Widget_COUI_Button_Large_TinyFull_Secondary = 2131887312;

  public static final int Widget_COUI_Button_Small = 2131887313;

  public static final int Widget_COUI_Button_Small_Borderless = 2131887314;

  public static final int Widget_COUI_Button_Small_ButtonNew = 2131887315;

  public static final int Widget_COUI_Button_Small_ButtonNew_HalfColor = 2131887316;

  public static final int Widget_COUI_Button_Small_ButtonNew_Secondary = 2131887317;

  public static final int Widget_COUI_Button_Small_ButtonNew_Translate = 2131887318;

  public static final int Widget_COUI_Button_Small_Light = 2131887319;

  public static final int Widget_COUI_Button_Small_TinySmall = 2131887320;

  public static final int Widget_COUI_Button_Small_TinySmall_HalfColor = 2131887321;

  public static final int Widget_COUI_Button_Small_TinySmall_Secondary = 2131887322;

  public static final int Widget_COUI_Button_Small_TinySmall_Translate = 2131887323;

  /**
   * Widget_COUI_COUINoContentStyle (2131887365) is separated from the button run by a gap of 41
   * numbers and from the CompoundButton run by 23.
   */
  public static final int Widget_COUI_COUINoContentStyle = 2131887365;

  /**
   * CompoundButton entries precede CoreToolbar because 'm' sorts before 'r', and within them the
   * COUICheckBox pair (2131887389, 2131887390) comes before plain CheckBox (2131887391) since
   * uppercase 'O' sorts before lowercase 'h'.
   */
  public static final int Widget_COUI_CompoundButton_COUICheckBox = 2131887389;

  public static final int Widget_COUI_CompoundButton_COUICheckBox_Shape = 2131887390;

  public static final int Widget_COUI_CompoundButton_CheckBox = 2131887391;

  public static final int Widget_COUI_CompoundButton_CheckBox_Icon = 2131887392;

  public static final int Widget_COUI_CompoundButton_CheckBox_Shape = 2131887393;

  public static final int Widget_COUI_CompoundButton_RadioButton = 2131887394;

  public static final int Widget_COUI_CoreToolbar = 2131887395;

  /**
   * The eleven EditText constants fill 2131887396 to 2131887406; every Dark variant, including the
   * nested HintAnim_Line_HintDisable one, has a lower value than any non-Dark HintAnim variant.
   */
  public static final int Widget_COUI_EditText = 2131887396;

  public static final int Widget_COUI_EditText_Dark = 2131887397;

  public static final int Widget_COUI_EditText_Dark_HintAnim = 2131887398;

  public static final int Widget_COUI_EditText_Dark_HintAnim_Line = 2131887399;

  public static final int Widget_COUI_EditText_Dark_HintAnim_Line_HintDisable = 2131887400;

  public static final int Widget_COUI_EditText_Dark_HintAnim_Rectangle = 2131887401;

  public static final int Widget_COUI_EditText_HintAnim = 2131887402;

  public static final int Widget_COUI_EditText_HintAnim_Line = 2131887403;

  public static final int Widget_COUI_EditText_HintAnim_Line_HintDisable = 2131887404;

  public static final int Widget_COUI_EditText_HintAnim_Rectangle = 2131887405;

  public static final int Widget_COUI_EditText_Light = 2131887406;

  public static final int Widget_COUI_ListView = 2131887418;

  public static final int Widget_COUI_ListView_DropDown = 2131887419;

  public static final int Widget_COUI_TextView_ListSeparator = 2131887437;

  public static final int Widget_COUI_WebTextView = 2131887441;

  /**
   * couiEditTextTextAppearance (2131887717) is followed by couiTextAppearance at 2131887719,
   * leaving 2131887718 unused by this class; the lowercase names come after every Widget entry
   * because lowercase letters sort after uppercase ones.
   */
  public static final int couiEditTextTextAppearance = 2131887717;

  /**
   * couiTextAppearance and the 21 couiTextAppearance-prefixed constants after it run from
   * 2131887719 to 2131887740, with Headline1 to Headline6 at 2131887730 to 2131887735 and the
   * three TinyHeadline entries last.
   */
  public static final int couiTextAppearance = 2131887719;

  public static final int couiTextAppearanceArticleBody = 2131887720;

  public static final int couiTextAppearanceBody = 2131887721;

  public static final int couiTextAppearanceBodyL = 2131887722;

  public static final int couiTextAppearanceButton = 2131887723;

  public static final int couiTextAppearanceButtonL = 2131887724;

  public static final int couiTextAppearanceCaption = 2131887725;

  public static final int couiTextAppearanceDescription = 2131887726;

  public static final int couiTextAppearanceDisplay = 2131887727;

  public static final int couiTextAppearanceDisplayL = 2131887728;

  public static final int couiTextAppearanceDisplayM = 2131887729;

  public static final int couiTextAppearanceHeadline1 = 2131887730;

  public static final int couiTextAppearanceHeadline2 = 2131887731;

  public static final int couiTextAppearanceHeadline3 = 2131887732;

  public static final int couiTextAppearanceHeadline4 = 2131887733;

  public static final int couiTextAppearanceHeadline5 = 2131887734;

  public static final int couiTextAppearanceHeadline6 = 2131887735;

  public static final int couiTextAppearanceSmallButton = 2131887736;

  public static final int couiTextAppearanceTag = 2131887737;

  public static final int couiTextAppearanceTinyHeadline1 = 2131887738;

  public static final int couiTextAppearanceTinyHeadline2 = 2131887739;

  public static final int couiTextAppearanceTinyHeadline3 = 2131887740;

  /**
   * The eighteen couiText constants from here to couiTextTag continue the run from 2131887741 to
   * 2131887758. Their L, M, S and XS suffixes sort alphabetically, so in each family L has the
   * lowest value and XS the highest, e.g. couiTextDisplayL (2131887750), DisplayM, DisplayS, then
   * couiTextDisplayXS (2131887753).
   */
  public static final int couiTextBodyL = 2131887741;

  public static final int couiTextBodyM = 2131887742;

  public static final int couiTextBodyS = 2131887743;

  public static final int couiTextBodyXS = 2131887744;

  public static final int couiTextButtonL = 2131887745;

  public static final int couiTextButtonM = 2131887746;

  public static final int couiTextButtonS = 2131887747;

  public static final int couiTextCaption = 2131887748;

  public static final int couiTextDescription = 2131887749;

  public static final int couiTextDisplayL = 2131887750;

  public static final int couiTextDisplayM = 2131887751;

  public static final int couiTextDisplayS = 2131887752;

  public static final int couiTextDisplayXS = 2131887753;

  public static final int couiTextHeadlineL = 2131887754;

  public static final int couiTextHeadlineM = 2131887755;

  public static final int couiTextHeadlineS = 2131887756;

  public static final int couiTextHeadlineXS = 2131887757;

  /**
   * couiTextTag holds 2131887758, the highest value in this class and the end of the unbroken run
   * that began at couiTextAppearance.
   */
  public static final int couiTextTag = 2131887758;
}
