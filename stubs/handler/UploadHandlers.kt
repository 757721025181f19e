// Stand-in for the track SDK's upload handlers: each runs one app's uploads on its own HandlerThread, by message code.
package handler

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.record.TrackBean
import com.oplus.nearx.track.internal.upload.TrackUploadManager

abstract class UploadHandler(val appId: Long, name: String) {
    private val handler: Handler = HandlerThread("$name-$appId").run {
        start()
        Handler(looper) { handle(it); true }
    }

    fun send(msg: Message) {
        handler.sendMessage(msg)
    }

    /** A message already waiting with the same code stands for this one. */
    fun sendDelayed(msg: Message, delay: Long) {
        if (!handler.hasMessages(msg.what)) {
            handler.sendMessageDelayed(msg, delay)
        }
    }

    protected abstract fun handle(msg: Message)
}

/** 10: upload the bean; 100/101, 110/111: timing flush; 300/301, 310/311: hash flush (arg2 data type); 400: all. */
class BatchUploadHandler(appId: Long, private val manager: TrackUploadManager) : UploadHandler(appId, "track_batch") {
    override fun handle(msg: Message) {
        when (msg.what) {
            10 -> manager.uploadWithTrackBean(msg.obj as TrackBean)
            100, 101, 110, 111 -> manager.flush(UploadType.TIMING.value(), msg.arg2)
            300, 301, 310, 311 -> manager.flush(UploadType.HASH.value(), msg.arg2)
            400 -> manager.flushAll()
        }
    }
}

/** 20: upload the bean; 30: flush the realtime rows of data type arg2. */
class RealtimeUploadHandler(appId: Long, private val manager: TrackUploadManager) : UploadHandler(appId, "track_realtime") {
    fun flush(dataType: Int) {
        send(Message.obtain().apply {
            what = 30
            arg2 = dataType
        })
    }

    override fun handle(msg: Message) {
        when (msg.what) {
            20 -> manager.uploadWithTrackBean(msg.obj as TrackBean)
            30 -> manager.flushRealtime(msg.arg2)
        }
    }
}
