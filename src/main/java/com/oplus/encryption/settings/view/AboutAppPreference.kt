/*
 * A settings preference that inflates the about-app layout and, on each bind, fills its version
 * text by formatting a localized prefix string with the app's version name. The version name is
 * cached in PackageUtils.cachedPackageName. The first bind that finds the cache empty reads the
 * name from the package manager through the application context and stores it. Later binds reuse
 * the stored value. A failed lookup is logged and leaves the cache as it was.
 */
package com.oplus.encryption.settings.view

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.widget.TextView

import androidx.preference.PreferenceViewHolder

import com.garberex.appcompat.preference.COUIPreference
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.PackageUtils
import com.oplus.encryption.settings.SettingsIds
import com.oplus.encryption.settings.SettingsLayouts
import com.oplus.encryption.settings.StringResourceIds

class AboutAppPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : COUIPreference(context, attrs) {

    init {
        layoutResource = SettingsLayouts.fragment_about_app
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // as? yields null when the id is missing or is not a TextView, and the ?. on the next line
        // then skips the update.
        val tevVersion = holder.findViewById(SettingsIds.tv_version) as? TextView
        tevVersion?.text = String.format(
            context.getString(StringResourceIds.introduce_version_prefix),
            // Cached version name, read from the package manager on first use
            if (PackageUtils.cachedPackageName.isNotEmpty()) {
                // Once a value has been stored, the package manager is no longer queried.
                PackageUtils.cachedPackageName
            } else {
                val appContext = AppBackgroundState.getContext()
                val packageManager = appContext.packageManager
                try {
                    // The value is stored before it is read back below. A NameNotFoundException
                    // skips the store, so the format then gets the still-empty cache.
                    PackageUtils.cachedPackageName =
                        packageManager.getPackageInfo(appContext.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    EncryptionLog.error(
                        "PackageNameUtils",
                        "[getVersionName] NameNotFoundException e=$e"
                    )
                }
                PackageUtils.cachedPackageName
            }
        )
    }

}
