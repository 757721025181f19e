package statistics

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.support.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's usage statistics: logOperation records an event into the track SDK's storage. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @Test
    fun operationIsRecordedInTheTrackStore() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        CommonUtils.logOperation(context, 2, "image", 3)
        TrackInstance.get(context).executor.submit {}.get()
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath(TrackInstance.DB_NAME).path, null, 0)
        db.rawQuery("SELECT data FROM event_all_net WHERE data LIKE ?", arrayOf("%operation_type%")).use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            val data = cursor.getString(0)
            assertTrue(data, data.contains("operation_type") && data.contains("\"operation_file_count\":\"3\""))
        }
        db.close()
    }
}
