/*
 * Common contract for any source that supplies the app's secret key.
 */
package com.oplus.encryption.common.utils.crypto.secretkey

import javax.crypto.SecretKey

interface  SecretKeyScheme {
    fun getSecretKey(): SecretKey?
}
