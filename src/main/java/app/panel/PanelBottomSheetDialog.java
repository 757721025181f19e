/*
 * A dialog that fills the window, draws behind transparent system bars and wraps the caller's
 * content in a panel layout. Every setContentView overload ends in the three-argument form. That
 * form inflates cloudkit_design_bottom_sheet_dialog, wires the outside area and the panel, then
 * installs the wrapper. The cancel flags are mirrored into fields, and PanelDialogFragment sets
 * them directly while building the dialog.
 */
package app.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import app.popup.SwitchClickListener;
import app.resources.drawable.IdRes;
import app.resources.drawable.LayoutRes;
import app.resources.drawable.StyleRes;
import app.theme.ThemeUtils;
import app.screen.ScreenUtils;

import com.heytap.cloudkit.libpay.coui.panel.CloudPanelPercentFrameLayout;

public final class PanelBottomSheetDialog extends AppCompatDialog {
    public static final int defaultFlag;
    /**
     * Null until setContentView runs; PanelDialogFragment checks for null before forwarding
     * configuration changes.
     */
    public CloudPanelPercentFrameLayout panelLayout;
    /**
     * Mirrors the last value given to the dialog so other code can read it.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Both dimensions match the parent, so the wrapper spans the whole screen and the
            // panel places itself inside it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // The transparent status bar only takes effect because the next line makes the window
            // draw the system bar backgrounds.
            window.setStatusBarColor(0);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // In night mode, LAYOUT_FULLSCREEN is added and the light status and navigation bar
            // flags are cleared, so bar icons show light on dark. Otherwise LAYOUT_FULLSCREEN and
            // LAYOUT_STABLE are added and any light flags are kept.
            decorView.setSystemUiVisibility(ThemeUtils.isNightMode(getContext()) ? (systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) & ~(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            WindowManager.LayoutParams windowManagerLayoutParams = window.getAttributes();
            if (windowManagerLayoutParams != null) {
                // Non-tablets get the centre animation and tablets get the bottom animation.
                windowManagerLayoutParams.windowAnimations = !ScreenUtils.isTablet(getContext()) ? StyleRes.CloudAlertDialogCenterAnimation : StyleRes.CloudAlertDialogBottomAnimation;
                window.setAttributes(windowManagerLayoutParams);
            }

            // The decor flags are read again after the earlier update, so hide-navigation is added
            // on top of them rather than replacing them.
            int layoutHideNavigation = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(layoutHideNavigation);
            // Without this, the system may draw a contrast scrim behind a transparent navigation
            // bar.
            window.setNavigationBarContrastEnforced(false);
            window.setNavigationBarColor(0);
        }
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Turning outside-touch cancelling on also forces the cancelable field to true. Turning it
        // off leaves cancelable unchanged.
        if (canceledOnTouchOutside && !this.cancelable) {
            this.cancelable = true;
        }

        this.canceledOnTouchOutside = canceledOnTouchOutside;
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public final void setContentView(int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null parent discards the layout's root layout params.
        this.setContentView(inflater.inflate(layoutResId, null));
    }

    @Override
    public final void setContentView(View view) {
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View dialog = layoutInflater.inflate(LayoutRes.cloudkit_design_bottom_sheet_dialog, null);
        // Taps on the area outside the panel go to SwitchClickListener with this dialog.
        dialog.findViewById(IdRes.panel_dialog_outside).setOnClickListener(new SwitchClickListener(1, this));
        this.panelLayout = (CloudPanelPercentFrameLayout) dialog.findViewById(IdRes.panel_dialog_design_bottom_sheet);
        // PanelTouchConsumer returns true for every touch, so touches on the panel never reach the
        // outside view's click listener.
        this.panelLayout.setOnTouchListener(new PanelTouchConsumer());
        this.panelLayout.addView(view);
        super.setContentView(dialog, params);
    }

    public PanelBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
