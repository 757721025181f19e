/*
 * Receives an account lookup's result: account fields, or an error code.
 */
package app.account

interface AccountInfoCallback {
    fun onAccountInfo(accountName: String?, userName: String?, ssoid: String?, token: String?)
    fun onError(code: Int)
}
