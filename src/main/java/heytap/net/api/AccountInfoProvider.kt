/*
 * Declares the account queries that other code reads, with the token fetched asynchronously
 * through a callback.
 */
package heytap.net.api

import app.functions.a_2

interface AccountInfoProvider {

    fun getUserId(): String?

    fun getUserName(): String?

    fun getAvatarUrl(): String?

    fun getAccountType(): String?

    fun isLoggedIn(): Boolean

    fun fetchToken(callback: a_2<String>?)
}
