// Stand-in for the COUI UI library's size params of one layout variant (0 width, 1 height, 2 weight).
package layout;

import android.util.SparseArray;

public class SizeParams {
    public final int variant;
    public final SparseArray<?> values;

    public SizeParams(int variant, SparseArray<?> values) {
        this.variant = variant;
        this.values = values;
    }
}
