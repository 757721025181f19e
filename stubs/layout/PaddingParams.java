// Stand-in for the COUI UI library's padding params of one layout variant (0 top, 1 start, 2 bottom, 3 end).
package layout;

import android.util.SparseArray;

public class PaddingParams {
    public final int variant;
    public final SparseArray<?> values;

    public PaddingParams(int variant, SparseArray<?> values) {
        this.variant = variant;
        this.values = values;
    }
}
