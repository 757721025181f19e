/*
 * Names a ServiceProxy typed to IWindowSession and adds no members of its own.
 */
package app.window.session;

import android.view.IWindowSession;

import proxy.ServiceProxy;

public final class WindowSessionHolder extends ServiceProxy<IWindowSession> {

}
