// Stand-in for the system-update (SAU) SDK's agent base: finds the update service and asks the factory for its dialogs.
package upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import holders.ProgressDialogHolder;
import holders.SauDialogViews;
import sau.SauAgent;
import sau.SauManager;

public abstract class LogTags {
    public static int dialogTheme;
    public boolean autoDownloadMode;
    public SauAgent.AgentHolder agentHolder;
    public Context context;
    public int dialogType;
    public String packageName;
    public int color;
    public int tintColor;
    public SauManager manager;
    public Handler handler;

    public abstract SauDialogViews buildDialog(Context context, Integer num);

    public abstract ProgressDialogHolder buildProgressDialog(Context context);

    /** The update service answers this action only on a device that has it. */
    public boolean isSupported() {
        return context.getPackageManager().resolveService(new Intent(SauManager.ACTION_SAU), 0) != null;
    }

    public boolean isSupportedLegacy() {
        return context.getPackageManager().resolveService(new Intent(SauManager.ACTION_SAU_LEGACY), 0) != null;
    }

    public void createAgent() {
        dialogTheme = SauAgent.theme;
        manager.register(packageName, this);
    }
}
