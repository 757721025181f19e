/*
 * Fixed integer ids, one per name such as icon or red_dot. Names and values ascend together. As
 * static final ints, they are copied into callers at compile time, so callers must be rebuilt when
 * a value changes.
 */
package coui.navigation;

public final class IdRes {

    public static final int circle  = 2131296468;

    public static final int defaultType  = 2131296553;

    public static final int enlarge  = 2131296625;

    public static final int fl_root  = 2131296651;

    public static final int icon  = 2131296691;

    public static final int normalLable  = 2131296873;

    public static final int oval  = 2131296893;

    public static final int popup_item_imageView  = 2131296939;

    public static final int popup_item_textView  = 2131296940;

    public static final int red_dot  = 2131296976;

    public static final int rl_content  = 2131296987;

    public static final int tab  = 2131297139;

    public static final int tips  = 2131297190;

    public static final int tool  = 2131297198;

    public static final int verticalType  = 2131297280;
}
