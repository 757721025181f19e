// Stand-in for the system-update (SAU) SDK's agent settings shared by all agents.
package sau;

import java.lang.ref.WeakReference;

import upgrade.LogTags;

public final class SauAgent {
    public static int theme;

    public static final class AgentHolder {
        public WeakReference<LogTags> agentRef;
    }
}
