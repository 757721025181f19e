// Stand-in for the COUI UI library's bottom sheet dialog: a material BottomSheetDialog whose panel can be re-tinted.
package com.garberex.appcompat.panel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    private int panelBackgroundColor;
    private COUIDraggableVerticalLinearLayout dragLayout;
    private View contentView;
    private boolean showInMaxHeight = true;
    private int panelMaxHeight;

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

    /** The panel that holds the drag handle and, once set, the content view. */
    public COUIDraggableVerticalLinearLayout getDragableLinearLayout() {
        if (dragLayout == null) {
            dragLayout = new COUIDraggableVerticalLinearLayout(getContext());
        }
        return dragLayout;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        COUIDraggableVerticalLinearLayout panel = getDragableLinearLayout();
        if (panel.getChildCount() > 1) {
            panel.removeViewAt(1);
        }
        panel.addView(view);
        super.setContentView(panel);
    }

    /** With true the sheet opens fully expanded; with false it keeps the height given to the panel. */
    public void setIsShowInMaxHeight(boolean showInMaxHeight) {
        this.showInMaxHeight = showInMaxHeight;
    }

    public int getPanelMaxHeight() {
        return panelMaxHeight;
    }

    public void setPanelMaxHeight(int panelMaxHeight) {
        this.panelMaxHeight = panelMaxHeight;
    }

    @Override
    public void show() {
        if (showInMaxHeight) {
            getBehavior().setSkipCollapsed(true);
            getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        }
        super.show();
    }
}
