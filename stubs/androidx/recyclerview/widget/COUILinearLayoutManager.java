// Stand-in for the COUI UI library's linear layout manager: a plain LinearLayoutManager.
package androidx.recyclerview.widget;

public class COUILinearLayoutManager extends LinearLayoutManager {
    public COUILinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
