/*
 * Provides a horizontal RecyclerView that adds extra space after the last item on its end side and
 * draws the fading edge only on the start side. Both behaviours follow the layout direction, so
 * right-to-left locales get the mirror image.
 */
package com.heytap.cloudkit.libpay.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.drawable.DimenRes;

public class TaldeLiaPackageBenefitsRecycleView extends RecyclerView {

    public TaldeLiaPackageBenefitsRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaldeLiaPackageBenefitsRecycleView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, 0);

        // Extra end-side padding after the last item
        addItemDecoration(new ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // With no adapter set, no offsets are written and outRect keeps whatever
                // RecyclerView passed in.
                if (parent.getAdapter() != null) {
                    int padding = 0;

                    // Only the last adapter position gets the padding. With 4 items, position 3
                    // gets the dimension and positions 0 to 2 get 0, which also resets their
                    // offsets.
                    if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        padding = getResources().getDimensionPixelSize(DimenRes.cloudkit_pay_package_benefits_padding_right);
                    }

                    // The end side is the right edge in left-to-right layout and the left edge in
                    // right-to-left layout.
                    if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
                        outRect.set(0, 0, padding, 0);
                    } else {
                        outRect.set(padding, 0, 0, 0);
                    }
                }
            }
        });
    }

    // Fading edge is shown only on the start side
    @Override
    public float getLeftFadingEdgeStrength() {
        // In left-to-right layout the start is the left edge, so the platform strength is kept on
        // the left and the right edge returns 0. getRightFadingEdgeStrength swaps these roles for
        // right-to-left layout.
        if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
            return super.getLeftFadingEdgeStrength();
        } else {
            return 0;
        }
    }

    @Override
    public float getRightFadingEdgeStrength() {
        if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
            return 0;
        } else {
            return super.getRightFadingEdgeStrength();
        }
    }
}
