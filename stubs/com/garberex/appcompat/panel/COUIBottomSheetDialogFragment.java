// Stand-in for the COUI UI library's bottom sheet dialog fragment: a material BottomSheetDialogFragment showing one panel fragment.
package com.garberex.appcompat.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class COUIBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private Fragment mainPanelFragment;

    public void setMainPanelFragment(Fragment fragment) {
        mainPanelFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        if (mainPanelFragment != null) {
            getChildFragmentManager().beginTransaction().replace(root.getId(), mainPanelFragment).commitNow();
        }
        return root;
    }
}
