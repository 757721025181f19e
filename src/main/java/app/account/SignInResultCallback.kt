/*
 * Receives a sign-in outcome as success or failure, without any code.
 */
package app.account

interface SignInResultCallback {
    fun onSuccess()
    fun onFailure()
}
