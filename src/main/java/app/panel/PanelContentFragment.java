/*
 * Content shown inside a PanelDialogFragment's panel_container. The view is inflated in
 * onCreateView and its toolbar, list and empty view are bound in onViewCreated, which must run
 * before showLoading. attachToParentPanel swaps in another content fragment. dismiss closes the
 * parent dialog unless the current content's canDismiss returns true, which subclasses override to
 * keep the panel open.
 */
package app.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources.drawable.IdRes;
import app.resources.drawable.LayoutRes;
import app.resources.drawable.StringRes;

import com.heytap.cloudkit.libpay.coui.core.CloudEmptyStateView;
import com.heytap.cloudkit.libpay.coui.core.CloudToolbar;

import app.theme.ThemeUtils;

public class PanelContentFragment extends Fragment {
    public CloudToolbar toolbar;
    public ViewGroup listContainer;
    public CloudEmptyStateView emptyView;

    /**
     * Does nothing unless the parent is a PanelDialogFragment and the given fragment is not yet
     * added. Updating parent.panelFragment first means the back key and dismiss then consult the
     * new fragment. commitAllowingStateLoss lets the swap run after state is saved, but the swap
     * may then be lost on restore.
     */
    public final void attachToParentPanel(PanelContentFragment panelContentFragment) {
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof PanelDialogFragment) {
            PanelDialogFragment parent = (PanelDialogFragment) parentFragment;
            if (!panelContentFragment.isAdded()) {
                parent.panelFragment = panelContentFragment;
                FragmentManager fragmentManager = parent.getChildFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(IdRes.panel_container, panelContentFragment)
                        .commitAllowingStateLoss();
            }
        }

    }

    public final void showLoading() {
        CloudEmptyStateView emptyView = this.emptyView;
        // INVISIBLE keeps the list's space in the layout while the empty view shows loading.
        this.listContainer.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.errorView.setVisibility(View.GONE);
        // The loading animation asset follows the night mode of the empty view's context.
        if (ThemeUtils.isNightMode(emptyView.getContext())) {
            emptyView.loadingView.setAnimation("cloudkit_loading_night.json");
        } else {
            emptyView.loadingView.setAnimation("cloudkit_loading.json");
        }

        emptyView.loadingContainer.setVisibility(View.VISIBLE);
        // The title and action are cleared, so only the cloudkit_enter_load subtitle shows with
        // the animation.
        emptyView.setTitle(null);
        emptyView.setSubtitle(emptyView.getContext().getString(StringRes.cloudkit_enter_load));
        emptyView.setAction(null, null);
    }

    public final void dismiss() {
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof PanelDialogFragment) {
            PanelDialogFragment parent = (PanelDialogFragment) parentFragment;
            PanelContentFragment panelFragment = parent.panelFragment;
            // The dialog closes when no content is set or when canDismiss returns false.
            if (panelFragment == null || !panelFragment.canDismiss()) {
                parent.dismissAllowingStateLoss();
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.cloudkit_fragment_pay_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.toolbar = (CloudToolbar) view.findViewById(IdRes.toolbar);
        this.listContainer = (ViewGroup) view.findViewById(IdRes.list_container);
        this.emptyView = (CloudEmptyStateView) view.findViewById(IdRes.empty_view);
    }

    /**
     * The default of false lets dismiss and the back key close the dialog; returning true keeps it
     * open.
     */
    public boolean canDismiss() {
        return false;
    }
}
