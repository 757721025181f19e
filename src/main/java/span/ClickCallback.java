package span;

import android.view.View;

/** What a tapped link span runs. */
public interface ClickCallback extends View.OnClickListener {
}
