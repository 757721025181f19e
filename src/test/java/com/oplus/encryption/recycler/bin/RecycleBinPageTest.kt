package com.oplus.encryption.recycler.bin

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The recycle bin, opened by its action as the folder page's menu opens it: items of the last 30 days with the days left. */
@RunWith(RobolectricTestRunner::class)
class RecycleBinPageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun recycled(name: String, daysAgo: Int) = Executors.newSingleThreadExecutor().submit(Callable {
        AppDataBase.syncDao.insertItemOrReplace(DataInfo(encryptionPath = "/files/encrypted/files/$name", encryptionName = name, displayName = name, mutableFileSize = 1L,
            mediaType = 2, fileRecycleStatus = 1, recycledTime = System.currentTimeMillis() - daysAgo * 86_400_000L))
    }).get()

    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun listsItemsOfTheLast30DaysWithDaysLeft() {
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        recycled("a.jpg", 5)
        recycled("b.jpg", 40)
        val intent = Intent("com.oplus.encryption.recycler.bin.MAIN").setPackage(context.packageName)
        val name = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val bin = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, intent).setup().get()
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val list = bin.findViewById<RecyclerView>(RecyclerIds.browser_recycler_view)!!
        assertEquals(2, list.adapter!!.itemCount) // a.jpg and the footer
        val daysLeft = context.resources.getQuantityString(RecyclerPlurals.recycle_bin_will_be_deleted_after_x_days, 25, 25)
        assertTrue(texts(list).any { it.contains(daysLeft) })
    }
}
