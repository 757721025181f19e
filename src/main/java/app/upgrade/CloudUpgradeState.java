/*
 * Mutable holder with public fields; SwitchObserver's type 0 route checks dialog for null.
 */
package app.upgrade;

import app.log.StringUtils;

public final class CloudUpgradeState {
    public StringUtils dialog;
    public boolean paid;
    public String tip;
}
