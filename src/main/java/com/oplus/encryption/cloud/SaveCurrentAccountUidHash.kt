/*
 * Asks AccountSdkHelper for the current account info and passes an AccountUidHashCallback, built
 * from the caller's context, to receive it.
 */
package com.oplus.encryption.cloud

import app.account.AccountSdkHelper
import android.content.Context

internal suspend fun saveCurrentAccountUidHash(context: Context) {
    val applicationContext = context.applicationContext

    AccountSdkHelper.getAccountInfoAsync(
        applicationContext,
        AccountUidHashCallback(context),
        true
    )
}
