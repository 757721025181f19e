package com.oplus.encryption.main.browse.gallery

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.res.AppStrings
import app.support.CommonUtils

/**
 * Shows a short toast with the open-failed string. It switches to the main dispatcher first, so it
 * can be called from coroutines running on the IO dispatcher.
 */
private suspend fun EncryptionBrowserFullImageFragment.prepareFileUriShowFailedToast(
    context: Context
) = withContext(Dispatchers.Main) {
    CommonUtils.showToastMessage(context, android.widget.Toast.LENGTH_SHORT, context.getString(AppStrings.encrypt_data_browse_open_failed))
}
