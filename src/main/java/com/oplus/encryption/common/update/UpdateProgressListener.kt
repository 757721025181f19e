/*
 * Single-method callback that reports update progress with a context and two ints.
 */
package com.oplus.encryption.common.update

import android.content.Context

interface UpdateProgressListener {
    fun onUpdateProgress(context: Context, type: Int, col: Int)
}
