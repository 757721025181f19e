package windowsession;

import android.view.IWindowSession;

/**
 * Adds no members and only fixes ServiceProxy's type to IWindowSession.
 */
public final class WindowSessionHolder extends proxy.ServiceProxy<IWindowSession> {

}
