/*
 * Makes the chip's view outline follow its ChipDrawable's shape, so shadows and clipping match the
 * drawn chip.
 */
package ui.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @TargetApi(21)
    @Override
    public final void getOutline(View view, Outline outline) {
        Chip chip = this.chip;
        ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // Without a drawable, the outline gets alpha 0, so the view casts no visible shadow.
            outline.setAlpha(0.f);
        }
    }
}
