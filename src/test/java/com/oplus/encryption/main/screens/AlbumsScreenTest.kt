package com.oplus.encryption.main.screens

import android.content.DialogInterface
import android.content.Intent
import androidkeystore.AndroidKeyStoreProvider
import app.res.IdRes
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.activity.EncryptionFolderActivity
import com.oplus.encryption.main.fragment.EncryptionFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Albums: the new-folder dialog refuses an empty or taken name and creates a new one. */
@RunWith(RobolectricTestRunner::class)
class AlbumsScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private fun folderNames() = Executors.newSingleThreadExecutor()
        .submit(Callable { AppDataBase.instance.getImageDao().getAllFolders().map { it.folderName } }).get()

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun newFolderRefusesEmptyOrTakenNames() {
        val intent = Intent("local.encryption.intent.action.FOLDSER").putExtra("extra_position_type", 1).putExtra("extra_is_entry", false)
        val activity = Robolectric.buildActivity(EncryptionFolderActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionFolderFragment>().single()
        waitFor { fragment.viewModel.files.isNotEmpty() }
        val taken = fragment.viewModel.files.first().getName()

        fragment.toolbar!!.menu.performIdentifierAction(IdRes.new_folder, 0)
        ShadowLooper.idleMainLooper()
        val dialog = fragment.createFolderDialog!!
        val ok = dialog.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
        for (name in listOf("", taken)) {
            dialog.editText!!.setText(name)
            ok.performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(dialog.alertDialog!!.isShowing)
        }
        assertEquals(emptyList<String>(), folderNames())

        dialog.editText!!.setText("Trips")
        ok.performClick()
        waitFor { folderNames() == listOf("Trips") }
    }
}
