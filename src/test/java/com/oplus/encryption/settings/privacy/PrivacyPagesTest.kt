/*
 * Seeds DomesticDataBase with privacy records, each with a type, a date some days back and a
 * count, then opens the personal-info list and each category's privacy page by their actions. A
 * page's count comes from a background query. awaitCount therefore keeps idling the main looper
 * until the summary matches the expected text or 10 s pass, and the assertion shows whatever was
 * left. The first test walks the five rows in order, and each row's index is the type it passes
 * on. The second switches the period popup through its items and checks the sums.
 */
package com.oplus.encryption.settings.privacy

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.ListView
import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.common.activity.SystemBarPreferenceFragment
import com.oplus.encryption.db.DomesticDataBase
import com.oplus.encryption.db.PrivacyDataInfo
import com.oplus.encryption.settings.view.HeaderInfoPreference
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.sql.Date
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Personal-info list, opened by its action as settings opens it: each row opens its category's privacy page, whose counts per period come from DomesticDataBase. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPagesTest {

    /**
     * Installs AndroidKeyStoreProvider once, before any test in the class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One day in milliseconds, used to date a record daysAgo days back.
     */
    private val day = 86_400_000L

    /**
     * Inserts on a worker thread and waits for it. The date is stored as the yyyy-mm-dd text of
     * java.sql.Date for now minus daysAgo days.
     */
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

    /**
     * Reads the row's summary as text, so it can be compared with the formatted resource string.
     */
    private fun count(page: PreferenceFragmentCompat) = page.findPreference<Preference>("key_info_show_show_collection")!!.summary.toString()
    private fun shows(n: Int) = context.getString(com.oplus.encryption.settings.StringResourceIds.settings_info_show_collection_count, n)

    /** Idles the main looper until [page] shows [n] (the count comes from a background query), or 10 s have passed. */
    private fun awaitCount(page: PreferenceFragmentCompat, n: Int): String {
        val end = System.currentTimeMillis() + 10_000
        while (count(page) != shows(n) && System.currentTimeMillis() < end) {
            // Advancing the looper delivers any posted result, and the real sleep gives the
            // background query time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return count(page)
    }

    @Test
    fun eachRowOpensThePrivacyPageOfItsCategory() {
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        // Type 0 has records at 1 and at 40 days back, and type 1 has one record. The picture page
        // should count only the 3 inside its default period.
        recorded(0, 1, 3)
        recorded(0, 40, 2)
        recorded(1, 2, 5)
        val (list, rows) = page(Intent("local.action.encryption.settings.privacy.COLLECT_PERSONAL_INFO").setPackage(context.packageName))
        val keys = listOf("picture", "video", "document", "account_token", "du_id").map { "key_info_show_$it" }
        // A key's index in the list is the type expected in the intent's extra: picture 0, video
        // 1, document 2, and so on up to 4.
        keys.forEachIndexed { type, key ->
            val row = rows.findPreference<Preference>(key)!!
            row.performClick()
            val intent = shadowOf(list).nextStartedActivity
            // The row's intent must resolve to EncryptionPrivacyActivity.
            assertEquals(EncryptionPrivacyActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
            assertEquals(type, intent.getIntExtra("key_privacy_type", -1))
            val (_, privacy) = page(intent)
            // The privacy page's toolbar carries the row's title.
            assertEquals(row.title, (privacy as SystemBarPreferenceFragment).toolbar!!.title)
            if (type == 0) assertEquals(shows(3), awaitCount(privacy, 3)) // the picture rows of the last week
        }
    }

    @Test
    fun periodPopupShowsTheCountsOfDayMonthMonthsAndYear() {
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        // Type 2 records: 1 at 2 days, 2 at 20, 4 at 60, 8 at 200 and 16 at 500. Each count is a
        // different power of two, so every sum names exactly which records were counted.
        listOf(2 to 1, 20 to 2, 60 to 4, 200 to 8, 500 to 16).forEach { (daysAgo, times) -> recorded(2, daysAgo, times) }
        val (_, privacy) = page(Intent("local.action.encryption.settings.PRIVACY").setPackage(context.packageName).putExtra("key_privacy_type", 2))
        assertEquals(shows(1), awaitCount(privacy, 1)) // the default period: the last days
        val header = privacy.findPreference<HeaderInfoPreference>("top_notice")!!
        // Item 1 gives 1+2=3, item 2 adds the 60-day record for 7, and item 3 adds the 200-day
        // record for 15. The 500-day record is never counted.
        listOf(1 to 3, 2 to 7, 3 to 15).forEach { (period, n) ->
            header.sortInfoView!!.sortOrderTv!!.performClick()
            (shadowOf(context).latestPopupWindow.contentView as ListView).performItemClick(null, period, period.toLong())
            assertEquals(shows(n), awaitCount(privacy, n))
        }
    }
}
