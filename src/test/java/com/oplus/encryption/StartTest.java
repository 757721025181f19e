/*
 * One test drives the real start path. It checks the Application type, sets up the entry activity
 * with the shortcut's action and drains the main looper. It then checks the first activity started
 * and the transfer manager's flag.
 */
package com.oplus.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oplus.encryption.main.activity.FileSafeActivity;
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager;

import androidkeystore.AndroidKeyStoreProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The program's start: the Application, then the entry activity as the launcher shortcut opens it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The device's AndroidKeyStore, which the key manager's start needs and the host lacks. */
    @BeforeClass
    public static void deviceParts() {
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void firstStartLeadsToTheUsageGuide() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EncryptionApplication);
        Intent intent = new Intent("com.oplus.filemanager.FILE_SAFE");
        FileSafeActivity activity = Robolectric.buildActivity(FileSafeActivity.class, intent).setup().get();
        // Draining the looper lets the start request and the task setup posted during setup run
        // before the checks.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("local.encryption.intent.action.PRIVATE_USAGE_METHOD", next.getAction());
        // The initial transfer tasks must already be queued at this point in start-up.
        assertTrue(TransferTaskManager.INSTANCE.getInitialTasksAdded().get());
    }
}
