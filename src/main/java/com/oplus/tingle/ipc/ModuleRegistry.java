/*
 * Process-wide module list filled by TingleProvider; iteration tolerates concurrent adds.
 */
package com.oplus.tingle.ipc;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ModuleRegistry {
    public static final CopyOnWriteArrayList modules = new CopyOnWriteArrayList();
}
