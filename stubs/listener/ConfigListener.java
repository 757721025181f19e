// Stand-in for the COUI UI library's listener of configuration changes of a responsive helper.
package listener;

import android.content.res.Configuration;

public interface ConfigListener {
    void onConfigurationChanged(Configuration configuration);
}
