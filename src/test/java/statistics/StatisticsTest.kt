/*
 * Robolectric tests that log one operation with CommonUtils.logOperation and check where it ends
 * up: in the rows of event_all_net in the track SDK's database and, when uploading, in the first
 * request a loopback HttpServer receives. Each test clears TrackInstance.instances first. It then
 * waits by blocking on an empty task submitted to the recorder's executor. The upload helper sets
 * track.host before TrackInstance.get and clears the property, the instances and the server in its
 * finally block.
 */
package statistics

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.support.CommonUtils
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The app's usage statistics: logOperation records an event into the track SDK's storage, which uploads it. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @Test
    fun operationIsRecordedInTheTrackStore() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        TrackInstance.instances.clear()
        // The last argument, 3, is expected back as a string in the row's JSON, as
        // "operation_file_count":"3".
        CommonUtils.logOperation(context, 2, "image", 3)
        TrackInstance.get(context).executor.submit {}.get()
        // Passes only if exactly one row mentions operation_type; before the count is taken, the
        // lambda asserts on each such row.
        assertEquals(1, countOperationRows(context) { data ->
            assertTrue(data, data.contains("operation_type") && data.contains("\"operation_file_count\":\"3\""))
        })
    }

    @Test
    fun operationIsUploadedToTheTrackHost() {
        val body = logOperationWithTrackHost("{\"code\":200}")
        assertTrue(body, body!!.startsWith("POST ") && body.contains("operation_type"))
        // A 200 answer leaves no operation row, while the 500 answer in the next test leaves one.
        assertEquals(0, countOperationRows(ApplicationProvider.getApplicationContext()) {})
    }

    @Test
    fun refusedUploadKeepsTheEvent() {
        val body = logOperationWithTrackHost("{\"code\":500}")
        assertTrue(body, body!!.contains("operation_type"))
        assertEquals(1, countOperationRows(ApplicationProvider.getApplicationContext()) {})
    }

    /** Logs an operation while the track host is a loopback server answering [answer]; the first request it got. */
    private fun logOperationWithTrackHost(answer: String): String? {
        val bodies = LinkedBlockingQueue<String>()
        // Port 0 lets the system pick a free loopback port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            bodies.add(exchange.requestMethod + " " + exchange.requestBody.readBytes().decodeToString())
            // The length counts chars, which equals the byte count for the ASCII answers these
            // tests pass.
            exchange.sendResponseHeaders(200, answer.length.toLong())
            exchange.responseBody.use { it.write(answer.toByteArray()) }
        }
        server.start()
        try {
            // The recorder of this run starts with the host set, as the SDK's init reads its remote config.
            System.setProperty("track.host", "http://127.0.0.1:${server.address.port}/")
            TrackInstance.instances.clear()
            val context = ApplicationProvider.getApplicationContext<Application>()
            TrackInstance.get(context)
            // the remote config hands the host over on the cloud-config io thread
            CountDownLatch(1).also { latch -> Scheduler.io().executor.execute { latch.countDown() } }.await()
            CommonUtils.logOperation(context, 2, "image", 3)
            TrackInstance.get(context).executor.submit {}.get()
            // Gives null after 10 seconds without a request, and the callers' body!! then throws.
            return bodies.poll(10, TimeUnit.SECONDS)
        } finally {
            System.clearProperty("track.host")
            TrackInstance.instances.clear()
            server.stop(0)
        }
    }

    private fun countOperationRows(context: Application, check: (String) -> Unit): Int {
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath(TrackInstance.DB_NAME).path, null, 0)
        db.rawQuery("SELECT data FROM event_all_net WHERE data LIKE ?", arrayOf("%operation_type%")).use { cursor ->
            while (cursor.moveToNext()) {
                check(cursor.getString(0))
            }
            db.close()
            return cursor.count
        }
    }
}
