// Stand-in for the UI library's themed context wrapper.
package wrapper;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class FileRecord extends ContextThemeWrapper {
    public FileRecord(Context base, int themeResId) {
        super(base, themeResId);
    }
}
