// Stand-in for the system-app-update (SAU) SDK's agent: asks the device's updater service about new versions of the app.
package sau;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.lang.ref.WeakReference;

import holders.ProgressDialogHolder;
import holders.SauDialogViews;

public abstract class SauAgent {
    /** Theme of the agent's dialogs. */
    public static int theme;
    /** Theme the dialog factory builds its dialogs with. */
    public static int dialogTheme;

    public boolean autoDownloadMode;
    public AgentHolder agentHolder;
    public Context context;
    public int dialogType;
    public String packageName;
    public int color;
    public int tintColor;
    public SauManager manager;
    public Handler handler;

    public static final class AgentHolder {
        public WeakReference<SauAgent> agentRef;
    }

    /** Builds the new-version dialog; num is the text colour or null for the layout's. */
    public abstract SauDialogViews buildDialog(Context context, Integer num);

    public abstract ProgressDialogHolder buildProgressDialog(Context context);

    /** Whether the device's updater service is installed. */
    public boolean isSupported() {
        return isInstalled("com.oplus.sau");
    }

    public boolean isSupportedLegacy() {
        return isInstalled("com.coloros.sau");
    }

    /** Registers the agent with the updater service; without the service there is nothing to ask. */
    public void createAgent() {
        if (!isSupported() && !isSupportedLegacy()) {
            throw new IllegalStateException("no updater service");
        }
        manager.agents.add(this);
    }

    private boolean isInstalled(String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
