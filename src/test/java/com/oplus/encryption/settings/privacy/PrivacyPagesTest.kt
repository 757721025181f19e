package com.oplus.encryption.settings.privacy

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.db.DomesticDataBase
import com.oplus.encryption.db.PrivacyDataInfo
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.sql.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Personal-info list, opened by its action as settings opens it; its picture row shows the last week's count from DomesticDataBase. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPagesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val day = 86_400_000L

    private fun recorded(type: Int, daysAgo: Int, times: Int) = Executors.newSingleThreadExecutor().submit(Callable {
        DomesticDataBase.instance.getPrivacyDao().insert(PrivacyDataInfo().apply {
            this.type = type; date = Date(System.currentTimeMillis() - daysAgo * day).toString(); count = times
        })
    }).get()

    @Suppress("UNCHECKED_CAST")
    private fun page(intent: Intent): Pair<FragmentActivity, PreferenceFragmentCompat> {
        val name = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
    }

    @Test
    fun pictureRowOpensItsCountsForTheLastWeek() {
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        recorded(0, 1, 3)
        recorded(0, 40, 2)
        recorded(1, 2, 5)
        val (list, rows) = page(Intent("local.action.encryption.settings.privacy.COLLECT_PERSONAL_INFO").setPackage(context.packageName))
        rows.findPreference<Preference>("key_info_show_picture")!!.performClick()
        val (_, privacy) = page(shadowOf(list).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(com.oplus.encryption.settings.StringResourceIds.settings_info_show_collection_count, 3),
            privacy.findPreference<Preference>("key_info_show_show_collection")!!.summary)
    }
}
