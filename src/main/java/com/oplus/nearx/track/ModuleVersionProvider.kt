/*
 * Supplies a module's version string to callers of the track SDK.
 */
package com.oplus.nearx.track

interface ModuleVersionProvider {

    fun getModuleVersion(): String
}
