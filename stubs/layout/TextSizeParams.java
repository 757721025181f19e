// Stand-in for the COUI UI library's text-size params of one layout variant (1 size, 2 unit).
package layout;

import android.util.SparseArray;

public class TextSizeParams {
    public final int variant;
    public final SparseArray<?> values;

    public TextSizeParams(int variant, SparseArray<?> values) {
        this.variant = variant;
        this.values = values;
    }
}
