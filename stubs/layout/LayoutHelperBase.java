// Stand-in for the COUI UI library's responsive-layout helper base: keeps the size, padding and
// text-size params a helper hands it and the line count it picks; this host lays nothing out from them.
package layout;

import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class LayoutHelperBase {
    protected final List<Object> params = new ArrayList<>();
    protected int appliedLineCount = 1;

    public void applyParams(List<?> params) {
        this.params.clear();
        this.params.addAll(params);
    }

    public void applyLineCount(int lineCount) {
        this.appliedLineCount = lineCount;
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void release() {
        params.clear();
    }
}
