/*
 * Hosts a PanelContentFragment inside a PanelBottomSheetDialog. onCreate saves the activity
 * orientation and may lock it to portrait, and onDestroy restores it under the same check. The
 * dialog is made non-cancelable, so back presses reach onKey, which closes it unless the content's
 * canDismiss returns true. panelFragment must be set before onViewCreated to be placed into
 * panel_container.
 */
package app.panel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import app.resources.drawable.IdRes;
import app.resources.drawable.LayoutRes;
import app.resources.drawable.StyleRes;
import app.screen.ScreenUtils;

import cloud.util.CloudLog;

import com.heytap.cloudkit.libpay.coui.panel.CloudPanelPercentFrameLayout;

public class PanelDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Read by onKey and by PanelContentFragment.dismiss; attachToParentPanel also replaces it.
     */
    public PanelContentFragment panelFragment;
    public PanelBottomSheetDialog dialog;
    /**
     * Saved before any portrait lock so onDestroy can put the original value back.
     */
    public int originalOrientation;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PanelBottomSheetDialog dialog = this.dialog;
        if (dialog != null) {
            CloudLog.d("CloudBottomSheetDialog", "onConfigurationChanged");
            CloudPanelPercentFrameLayout panelLayout = dialog.panelLayout;
            if (panelLayout != null) {
                // The panel layout is the only view told about the new configuration, and only
                // once setContentView has created it.
                panelLayout.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.originalOrientation = this.requireActivity().getRequestedOrientation();
        if (ScreenUtils.shouldLockPortrait(this.requireContext())) {
            this.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        PanelBottomSheetDialog bottomSheetDialog = new PanelBottomSheetDialog(this.requireContext(), StyleRes.CloudAlertDialogBuildTheme);
        // Both fields start true, then the two setters below turn them false. setCancelable(false)
        // clears cancelable, and setCanceledOnTouchOutside(false) leaves it alone, so both end
        // false.
        bottomSheetDialog.cancelable = true;
        bottomSheetDialog.canceledOnTouchOutside = true;
        bottomSheetDialog.getDelegate().requestWindowFeature(1);
        this.dialog = bottomSheetDialog;
        bottomSheetDialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        // The dialog is not cancelable, so the back key is handled only here.
        this.dialog.setOnKeyListener(this);
        return this.dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.cloudkit_bottom_sheet_dialog_fragment, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (ScreenUtils.shouldLockPortrait(this.requireContext())) {
            this.requireActivity().setRequestedOrientation(this.originalOrientation);
        }
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The DOWN event of the back key returns false and falls through. The UP event is always
        // consumed, whether or not the dialog closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            PanelContentFragment panelFragment = this.panelFragment;
            if (panelFragment == null || !panelFragment.canDismiss()) {
                this.dismissAllowingStateLoss();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null savedInstanceState means a first creation. After recreation, the child fragment
        // manager restores the content itself, and replacing again would add a second instance.
        if (this.panelFragment != null && savedInstanceState == null) {
            FragmentManager fragmentManager = this.getChildFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(IdRes.panel_container, this.panelFragment)
                    .commitAllowingStateLoss();
        }

    }
}
