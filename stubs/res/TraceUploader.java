// Stand-in for the COUI UI library's button dimens holder (the single larger button's width and the
// description button's vertical padding).
package res;

import com.oplus.encryption.R;

public final class TraceUploader {
    public static final int coui_single_larger_btn_width = R.dimen.coui_single_larger_btn_width;
    public static final int coui_btn_desc_padding_vertical = R.dimen.coui_btn_desc_padding_vertical;
}
