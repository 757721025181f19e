/*
 * Gives the pay panels their view ids through one class: twelve fields, each holding the R.id
 * value of the same name, so views are found through these fields rather than through R directly.
 */
package resources;

import com.oplus.encryption.R;

/**
 * The id resources of the cloud space pay panels.
 */
public final class IdResources {
    public static final int btn_pay = R.id.btn_pay;
    public static final int checkbox = R.id.checkbox;
    public static final int ll_package_description = R.id.ll_package_description;
    public static final int month = R.id.month;
    public static final int more_package_layout = R.id.more_package_layout;
    public static final int single_package_layout = R.id.single_package_layout;
    public static final int tab_layout = R.id.tab_layout;
    public static final int tv_package_cancel = R.id.tv_package_cancel;
    public static final int tv_package_convert = R.id.tv_package_convert;
    public static final int tv_package_more = R.id.tv_package_more;
    public static final int tv_package_name = R.id.tv_package_name;
    public static final int year = R.id.year;
}
