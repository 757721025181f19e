// Stand-in for the system-app-update (SAU) SDK's process-wide manager: keeps the created agents.
package sau;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SauManager {
    public static volatile SauManager instance;

    public final Context context;
    final List<SauAgent> agents = new ArrayList<>();

    public SauManager(Context context) {
        this.context = context;
    }
}
