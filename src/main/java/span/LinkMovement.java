package span;

import android.text.method.LinkMovementMethod;

/** Movement method that passes taps on a text's link spans to them. */
public class LinkMovement extends LinkMovementMethod {
}
