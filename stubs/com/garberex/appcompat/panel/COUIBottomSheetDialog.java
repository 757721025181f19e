// Stand-in for the COUI UI library's bottom sheet dialog: a material BottomSheetDialog whose panel can be re-tinted.
package com.garberex.appcompat.panel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    private int panelBackgroundColor;

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Paints the sheet's panel in color, only when it differs from the one it has. */
    public void setPanelBackgroundTintColor(int color) {
        View panel = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (panel == null || color == panelBackgroundColor) {
            return;
        }
        panelBackgroundColor = color;
        panel.setBackground(new ColorDrawable(color));
    }
}
