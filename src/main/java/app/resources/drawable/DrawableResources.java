/*
 * Holds int identifiers for drawables, one public static final field each, grouped under short
 * heading comments, with no methods or instance state. Most fields are set inline and are
 * compile-time constants, so the Java compiler copies their values into any class that reads them,
 * and callers must be recompiled when a value changes. Nine fields in the cloudkit group are
 * declared blank and filled by the static initializer at the end instead. Within each group the
 * values rise in the alphabetical order of the field names, and no two fields share a value.
 */
package app.resources.drawable;

/**
 * Drawable resources.
 */
public final class DrawableResources {

  // Animation
  public static final int avd_hide_password = 2131231376;
  /**
   * The animation group runs without gaps from 2131231376 to 2131231385. Its ten names sort
   * alphabetically in the same order as their values: avd_hide_password is 2131231376, and
   * btn_radio_on_to_off_mtrl_animation is 2131231385.
   */
  public static final int avd_show_password = 2131231377;
  public static final int btn_checkbox_checked_mtrl = 2131231378;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231379;
  public static final int btn_checkbox_unchecked_mtrl = 2131231380;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231381;
  public static final int btn_radio_off_mtrl = 2131231382;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231383;
  public static final int btn_radio_on_mtrl = 2131231384;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231385;

  // Appcompat
  public static final int abc_ab_share_pack_mtrl_alpha = 2131231292;
  /**
   * The appcompat group is listed second but has the lowest values, a continuous run from
   * 2131231292 up to 2131231370. Between this run and the animation group, the values 2131231371
   * through 2131231375 belong to no field in this class.
   */
  public static final int abc_action_bar_item_background_material = 2131231293;
  public static final int abc_btn_borderless_material = 2131231294;
  public static final int abc_btn_check_material = 2131231295;
  public static final int abc_btn_check_material_anim = 2131231296;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131231297;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131231298;
  public static final int abc_btn_colored_material = 2131231299;
  public static final int abc_btn_default_mtrl_shape = 2131231300;
  public static final int abc_btn_radio_material = 2131231301;
  public static final int abc_btn_radio_material_anim = 2131231302;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131231303;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131231304;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231305;
  /**
   * The names are compared character by character, so 00001 comes before 00012, and these two
   * fields get the neighbouring values 2131231305 and 2131231306.
   */
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231306;
  public static final int abc_cab_background_internal_bg = 2131231307;
  public static final int abc_cab_background_top_material = 2131231308;
  public static final int abc_cab_background_top_mtrl_alpha = 2131231309;
  public static final int abc_control_background_material = 2131231310;
  public static final int abc_dialog_material_background = 2131231311;
  public static final int abc_edit_text_material = 2131231312;
  public static final int abc_ic_ab_back_material = 2131231313;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131231314;
  public static final int abc_ic_clear_material = 2131231315;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231316;
  public static final int abc_ic_go_search_api_material = 2131231317;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231318;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131231319;
  public static final int abc_ic_menu_overflow_material = 2131231320;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231321;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231322;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131231323;
  public static final int abc_ic_search_api_material = 2131231324;
  public static final int abc_ic_voice_search_api_material = 2131231325;
  public static final int abc_item_background_holo_dark = 2131231326;
  public static final int abc_item_background_holo_light = 2131231327;
  public static final int abc_list_divider_material = 2131231328;
  public static final int abc_list_divider_mtrl_alpha = 2131231329;
  public static final int abc_list_focused_holo = 2131231330;
  public static final int abc_list_longpressed_holo = 2131231331;
  public static final int abc_list_pressed_holo_dark = 2131231332;
  public static final int abc_list_pressed_holo_light = 2131231333;
  public static final int abc_list_selector_background_transition_holo_dark = 2131231334;
  public static final int abc_list_selector_background_transition_holo_light = 2131231335;
  public static final int abc_list_selector_disabled_holo_dark = 2131231336;
  public static final int abc_list_selector_disabled_holo_light = 2131231337;
  public static final int abc_list_selector_holo_dark = 2131231338;
  public static final int abc_list_selector_holo_light = 2131231339;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231340;
  public static final int abc_popup_background_mtrl_mult = 2131231341;
  public static final int abc_ratingbar_indicator_material = 2131231342;
  public static final int abc_ratingbar_material = 2131231343;
  public static final int abc_ratingbar_small_material = 2131231344;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131231345;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231346;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231347;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131231348;
  public static final int abc_scrubber_track_mtrl_alpha = 2131231349;
  public static final int abc_seekbar_thumb_material = 2131231350;
  public static final int abc_seekbar_tick_mark_material = 2131231351;
  public static final int abc_seekbar_track_material = 2131231352;
  public static final int abc_spinner_mtrl_am_alpha = 2131231353;
  public static final int abc_spinner_textfield_background_material = 2131231354;
  public static final int abc_star_black_48dp = 2131231355;
  public static final int abc_star_half_black_48dp = 2131231356;
  public static final int abc_switch_thumb_material = 2131231357;
  public static final int abc_switch_track_mtrl_alpha = 2131231358;
  public static final int abc_tab_indicator_material = 2131231359;
  public static final int abc_tab_indicator_mtrl_alpha = 2131231360;
  public static final int abc_text_cursor_material = 2131231361;
  public static final int abc_text_select_handle_left_mtrl = 2131231362;
  public static final int abc_text_select_handle_middle_mtrl = 2131231363;
  public static final int abc_text_select_handle_right_mtrl = 2131231364;
  public static final int abc_textfield_activated_mtrl_alpha = 2131231365;
  public static final int abc_textfield_default_mtrl_alpha = 2131231366;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131231367;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131231368;
  public static final int abc_textfield_search_material = 2131231369;
  /**
   * This is the highest value in the appcompat group. Placing a new name alphabetically after it
   * would need 2131231371, which no field here uses.
   */
  public static final int abc_vector_test = 2131231370;

  // CloudKit
  public static final int cloudkit_alert_dialog_background = 2131231387;
  /**
   * The cloudkit group covers 2131231387 through 2131231427. The 2131231386 just below it is used
   * by no field, and it separates this group from the animation group's last value, 2131231385.
   */
  public static final int cloudkit_alert_dialog_builder_background = 2131231388;
  public static final int cloudkit_btn_check_off_disabled = 2131231389;
  public static final int cloudkit_btn_check_off_normal = 2131231390;
  public static final int cloudkit_btn_check_on_disabled = 2131231391;
  public static final int cloudkit_btn_check_on_normal = 2131231392;
  public static final int cloudkit_btn_check_state = 2131231393;
  public static final int cloudkit_btn_radio_off = 2131231394;
  public static final int cloudkit_btn_radio_off_disabled = 2131231395;
  public static final int cloudkit_btn_radio_off_to_on_animation = 2131231396;
  public static final int cloudkit_btn_radio_on = 2131231397;
  public static final int cloudkit_btn_radio_on_disabled = 2131231398;
  public static final int cloudkit_btn_radio_on_to_off_animation = 2131231399;
  public static final int cloudkit_btn_radio_state = 2131231400;
  /**
   * This field has no initializer, so it is a blank final that the static block assigns to
   * 2131231401. Because its value is not a compile-time constant, it cannot be used as a switch
   * case label. Reading it from another class goes through this class's static initialization.
   */
  public static final int cloudkit_card_list_selected_item_layout_background;
  public static final int cloudkit_checkbox_selected_to_unselected = 2131231402;
  public static final int cloudkit_checkbox_unselected_to_selected = 2131231403;
  public static final int cloudkit_divider_12dp = 2131231404;
  public static final int cloudkit_divider_16dp = 2131231405;
  public static final int cloudkit_divider_4dp = 2131231406;
  public static final int cloudkit_divider_8dp = 2131231407;
  /**
   * This blank final and the next field are assigned 2131231413 and 2131231414 in the static
   * block. The values 2131231408 through 2131231412 between the divider fields and these two
   * belong to no field here.
   */
  public static final int cloudkit_heytap_cloud;
  public static final int cloudkit_ic_alipay;
  /**
   * The inline values here interleave with the static-block values. The previous field is set to
   * 2131231414, this one is 2131231415, and the next is 2131231417, so inline and deferred fields
   * share one alphabetical sequence.
   */
  public static final int cloudkit_ic_default_package = 2131231415;
  public static final int cloudkit_ic_done = 2131231416;
  public static final int cloudkit_ic_info;
  public static final int cloudkit_ic_right_arrow = 2131231418;
  public static final int cloudkit_ic_wxpay;
  public static final int cloudkit_pay_dialog_ittem_bg = 2131231420;
  public static final int cloudkit_pay_package_benefits_bg_selector = 2131231421;
  /**
   * The four selector suffixes are ordered as text, not as numbers. The static block gives 200 the
   * value 2131231422, 2048 the value 2131231423, 50 the value 2131231424 and 500 the value
   * 2131231425.
   */
  public static final int cloudkit_pay_package_bg_selector_200;
  public static final int cloudkit_pay_package_bg_selector_2048;
  public static final int cloudkit_pay_package_bg_selector_50;
  public static final int cloudkit_pay_package_bg_selector_500;
  public static final int cloudkit_pay_package_label_bg_shape = 2131231426;
  public static final int cloudkit_scrollbar_handle_vertical = 2131231427;

  // Common
  public static final int dialog_center_bg = 2131231704;
  /**
   * The common group is not one run. Its two dialog fields are 2131231704 and 2131231705, directly
   * after the design group's 2131231703.
   */
  public static final int dialog_loading_progress = 2131231705;
  /**
   * 2131231870 falls between mtrl_tabs_default_indicator at 2131231869 and
   * notification_action_background at 2131231872. It sits in alphabetical position among the other
   * groups' names rather than next to the rest of its own group.
   */
  public static final int navigation_empty_icon = 2131231870;

  // Design
  public static final int design_fab_background = 2131231699;
  /**
   * The design group is a continuous run from 2131231699 to 2131231703, ending just below
   * dialog_center_bg.
   */
  public static final int design_ic_visibility = 2131231700;
  public static final int design_ic_visibility_off = 2131231701;
  public static final int design_password_eye = 2131231702;
  public static final int design_snackbar_background = 2131231703;

  // Material
  public static final int ic_clock_black_24dp = 2131231751;
  /**
   * The material group is sparse: 2131231751 and 2131231774 stand alone, followed by runs at
   * 2131231786–2131231789, 2131231846–2131231855 and 2131231860–2131231867. The values inside
   * those gaps belong to no field in this class.
   */
  public static final int ic_keyboard_black_24dp = 2131231774;
  public static final int ic_mtrl_checked_circle = 2131231786;
  public static final int ic_mtrl_chip_checked_black = 2131231787;
  public static final int ic_mtrl_chip_checked_circle = 2131231788;
  public static final int ic_mtrl_chip_close_circle = 2131231789;
  /**
   * Ten consecutive values, 2131231846 to 2131231855, run from this field through
   * material_ic_menu_arrow_up_black_24dp.
   */
  public static final int material_cursor_drawable = 2131231846;
  public static final int material_ic_calendar_black_24dp = 2131231847;
  public static final int material_ic_clear_black_24dp = 2131231848;
  public static final int material_ic_edit_black_24dp = 2131231849;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231850;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231851;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231852;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231853;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231854;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231855;
  public static final int mtrl_dialog_background = 2131231860;
  public static final int mtrl_dropdown_arrow = 2131231861;
  public static final int mtrl_ic_arrow_drop_down = 2131231862;
  public static final int mtrl_ic_arrow_drop_up = 2131231863;
  public static final int mtrl_ic_cancel = 2131231864;
  public static final int mtrl_ic_error = 2131231865;
  public static final int mtrl_navigation_bar_item_background = 2131231866;
  public static final int mtrl_popupmenu_background = 2131231867;
  public static final int mtrl_tabs_default_indicator = 2131231869;

  // Notification
  public static final int notification_action_background = 2131231872;
  /**
   * The notification values run from 2131231872 to 2131231879 and then from 2131231881 to
   * 2131231884. The value 2131231880 is skipped and belongs to no field here.
   */
  public static final int notification_bg = 2131231873;
  public static final int notification_bg_low = 2131231874;
  public static final int notification_bg_low_normal = 2131231875;
  public static final int notification_bg_low_pressed = 2131231876;
  public static final int notification_bg_normal = 2131231877;
  public static final int notification_bg_normal_pressed = 2131231878;
  public static final int notification_icon_background = 2131231879;
  public static final int notification_template_icon_bg = 2131231881;
  public static final int notification_template_icon_low_bg = 2131231882;
  public static final int notification_tile_bg = 2131231883;
  public static final int notify_panel_notification_icon_bg = 2131231884;

  // Pay
  public static final int pay_bg_alertdialog_bg = 2131231886;
  /**
   * The pay group is continuous from 2131231886 to 2131231896, matching the alphabetical order of
   * its eleven names.
   */
  public static final int pay_divider_dialog_button = 2131231887;
  public static final int pay_selector_color_alert_button_left = 2131231888;
  public static final int pay_selector_color_alert_button_right = 2131231889;
  public static final int pay_selector_color_alert_one_button = 2131231890;
  public static final int pay_shape_btn_normal = 2131231891;
  public static final int pay_shape_btn_pressed = 2131231892;
  public static final int pay_shape_left_btn_normal = 2131231893;
  public static final int pay_shape_left_btn_pressed = 2131231894;
  public static final int pay_shape_right_btn_normal = 2131231895;
  public static final int pay_shape_right_btn_pressed = 2131231896;

  // Test
  public static final int test_custom_background = 2131231939;

  // Tooltip
  public static final int tooltip_frame_dark = 2131231944;
  /**
   * The tooltip pair are the highest values in the class, 2131231944 and 2131231945. The test
   * field just above uses 2131231939.
   */
  public static final int tooltip_frame_light = 2131231945;

  static {
    // The static block runs once, when the class is initialized. The compiler requires it to
    // assign each blank final in the class exactly once. Removing one of these assignments, or
    // adding a second assignment to the same field, stops the class from compiling.
    cloudkit_card_list_selected_item_layout_background = 2131231401;
    cloudkit_heytap_cloud = 2131231413;
    cloudkit_ic_alipay = 2131231414;
    cloudkit_ic_info = 2131231417;
    cloudkit_ic_wxpay = 2131231419;
    // Here the 2048 selector gets the value between those of 200 and 50. The values follow the
    // text order "200" < "2048" < "50" < "500", and the same order determines where the inline
    // fields around them fall.
    cloudkit_pay_package_bg_selector_200 = 2131231422;
    cloudkit_pay_package_bg_selector_2048 = 2131231423;
    cloudkit_pay_package_bg_selector_50 = 2131231424;
    cloudkit_pay_package_bg_selector_500 = 2131231425;
  }
}
