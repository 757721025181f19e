// Stand-in for the COUI UI library's panel fragment: a page with a toolbar shown inside a COUIBottomSheetDialogFragment.
package com.garberex.appcompat.panel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garberex.appcompat.toolbar.COUIToolbar;

public class COUIPanelFragment extends Fragment {
    private COUIToolbar toolbar;
    private FrameLayout contentView;
    private View.OnTouchListener outSideViewOnTouchListener;
    private DialogInterface.OnKeyListener dialogOnKeyListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new COUIToolbar(inflater.getContext());
        contentView = new FrameLayout(inflater.getContext());
        contentView.setId(View.generateViewId());
        root.addView(toolbar);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        Dialog dialog = getParentDialog();
        if (dialog != null && dialogOnKeyListener != null) {
            dialog.setOnKeyListener(dialogOnKeyListener);
        }
        onShow(Boolean.TRUE);
    }

    /** Called once the panel's views exist; subclasses fill the toolbar and content here. */
    public void initView(View view) {
    }

    /** Called when the panel is shown; subclasses restyle their views here. */
    public void onShow(Boolean isShowOnFirstPanel) {
    }

    public COUIToolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(COUIToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public FrameLayout getContentView() {
        return contentView;
    }

    /** The dialog of the bottom sheet that shows this panel, if any. */
    public Dialog getParentDialog() {
        Fragment parent = getParentFragment();
        return parent instanceof DialogFragment ? ((DialogFragment) parent).getDialog() : null;
    }

    public void setOutSideViewOnTouchListener(View.OnTouchListener listener) {
        outSideViewOnTouchListener = listener;
        Dialog dialog = getParentDialog();
        View outside = dialog == null ? null : dialog.findViewById(com.google.android.material.R.id.touch_outside);
        if (outside != null) {
            outside.setOnTouchListener(listener);
        }
    }

    public View.OnTouchListener getOutSideViewOnTouchListener() {
        return outSideViewOnTouchListener;
    }

    public void setDialogOnKeyListener(DialogInterface.OnKeyListener listener) {
        dialogOnKeyListener = listener;
        Dialog dialog = getParentDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(listener);
        }
    }
}
