package span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.resources.drawable.ColorRes;

/**
 * A link in a text: drawn in the primary colour without underline; a tap runs the listener.
 */
public class LinkSpan extends ClickableSpan {
    private final int color;
    private final View.OnClickListener listener;

    public LinkSpan(Context context, View.OnClickListener listener) {
        this.color = context.getColor(ColorRes.cloudkit_color_primary);
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
