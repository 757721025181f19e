// Stand-in for the baselib database's downgrade callback: told the versions when a database file is newer than its config.
package callback

abstract class DowngradeHandler {
    abstract fun onDowngrade(oldVersion: Int, newVersion: Int)
}
