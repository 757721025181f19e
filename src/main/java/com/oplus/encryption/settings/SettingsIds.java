/*
 * View ids for the settings screens, kept as int constants with the @id name in each trailing
 * comment. They can be passed wherever an id resource is expected, such as findViewById or
 * findFragmentById. UnlockTypeDismissListener uses unlock_type_preference_fragment to find the
 * fragment it removes.
 */
package com.oplus.encryption.settings;

public final class SettingsIds {

    static public final int add = 2131296346; // @id/add

    static public final int anchor = 2131296359; // @id/anchor

    static public final int animate_off = 2131296366; // @id/animate_off

    static public final int animate_on = 2131296367; // @id/animate_on

    static public final int assignment = 2131296379; // @id/assignment

    /**
     * btn_confirm and btn_confirm_flat are distinct ids, as are the ll_bottom ids below. A view
     * carries only one id, so a lookup must use the one its layout sets.
     */
    static public final int btn_confirm = 2131296413; // @id/btn_confirm

    static public final int btn_confirm_flat = 2131296414; // @id/btn_confirm_flat

    static public final int btn_exit_flat = 2131296418; // @id/btn_exit_flat

    static public final int cancel = 2131296427; // @id/cancel

    static public final int coui_preference = 2131296524; // @id/coui_preference

    static public final int defaults_off = 2131296556; // @id/defaults_off

    static public final int guideline = 2131296677; // @id/guideline

    static public final int image_layout = 2131296701; // @id/image_layout

    static public final int img_layout = 2131296702; // @id/img_layout

    static public final int img_red_dot = 2131296703; // @id/img_red_dot

    /**
     * Same value as RecyclerIds.item_divider.
     */
    static public final int item_divider = 2131296716; // @id/item_divider

    static public final int iv_logo = 2131296722; // @id/iv_logo

    static public final int jump_icon_red_dot = 2131296731; // @id/jump_icon_red_dot

    static public final int ll_bottom = 2131296757; // @id/ll_bottom

    static public final int ll_bottom_flat = 2131296758; // @id/ll_bottom_flat

    static public final int ll_bottom_notice = 2131296759; // @id/ll_bottom_notice

    static public final int ll_layout = 2131296764; // @id/ll_layout

    static public final int ll_top_notice = 2131296770; // @id/ll_top_notice

    static public final int loading_animation = 2131296771; // @id/loading_animation

    static public final int loading_text = 2131296772; // @id/loading_text

    static public final int off = 2131296882; // @id/off

    static public final int on = 2131296884; // @id/on

    static public final int sort_info_instructions_text = 2131297096; // @id/sort_info_instructions_text

    static public final int sort_info_order_text = 2131297097; // @id/sort_info_order_text

    static public final int sort_info_rotate_view = 2131297098; // @id/sort_info_rotate_view

    static public final int sort_info_view = 2131297099; // @id/sort_info_view

    static public final int tv_exit = 2131297222; // @id/tv_exit

    static public final int tv_logo_name = 2131297225; // @id/tv_logo_name

    static public final int tv_statement = 2131297242; // @id/tv_statement

    static public final int tv_statement_detail = 2131297243; // @id/tv_statement_detail

    static public final int tv_string_bottom = 2131297246; // @id/tv_string_bottom

    static public final int tv_version = 2131297252; // @id/tv_version

    static public final int tv_welcome = 2131297254; // @id/tv_welcome

    /**
     * UnlockTypeDismissListener passes this id to findFragmentById. A fragment must be placed
     * under this id for that listener to remove it.
     */
    static public final int unlock_type_preference_fragment = 2131297272; // @id/unlock_type_preference_fragment

    static public final int web_layout = 2131297294; // @id/web_layout

    static public final int web_view = 2131297295; // @id/web_view
}
