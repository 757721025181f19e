/*
 * Process-wide hub that tells registered DataChangeObservers about data changes by calling
 * onFinished on a dedicated handler thread. Changes arrive two ways. A file-count LiveData
 * observer is throttled to about one delivery every two seconds, and notifyDataChange restarts a
 * 200 ms timer. Both paths post the same message and share the object's lock. File lists are also
 * queried from the database DAOs: the DAO method depends on the type list and the folder id
 * length, and results with an empty name, an empty title or a negative position are dropped.
 */
package com.oplus.encryption.common.repository

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.runOnMainThread
import com.oplus.encryption.db.AppDataBase
import java.util.concurrent.CopyOnWriteArraySet

object EncryptionRepository {

    private const val TAG = "EncryptionRepository"

    /**
     * A copy-on-write set lets the handler thread iterate over observers while other threads add
     * or remove them.
     */
    private val observers = CopyOnWriteArraySet<DataChangeObserver>()
    var allFileCount: LiveData<Int>? = null
    var fileCount = 0
    /**
     * The thread is started when the object is created and never quit, so its looper exists when
     * notifyHandler is first built.
     */
    private val notifyHandlerThread = HandlerThread("notifyHandlerThread").apply {
        start()
    }

    private val notifyHandler by lazy {
        NotifyHandler(notifyHandlerThread.looper)
    }

    /**
     * One lazy instance, so removeDataChangeObserver detaches the same Observer object that was
     * attached to allFileCount.
     */
    val allFileCountObserver by lazy {
        Observer<Int> { count -> onFileCountChanged(count) }
    }

    class NotifyHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The delivery time is recorded here, and onFileCountChanged measures its two-second
            // spacing from it.
            lastNotifyTime = System.currentTimeMillis()
            for (observer in observers) {
                observer.onFinished()
            }
        }
    }

    private const val MSG_NOTIFY_CHANGE = 1
    private const val INTERVAL_TIME = 2000L
    private var lastNotifyTime: Long = -1

    /**
     * Repeated equal counts are ignored. For example, a change 500 ms after the last delivery is
     * posted 1500 ms later, and a change after more than 2000 ms is posted at once. The initial
     * lastNotifyTime of -1 makes the first change immediate.
     */
    private fun onFileCountChanged(count: Int) {
        if (fileCount == count) {
            return
        }
        fileCount = count
        synchronized(this) {
            val currentTime = System.currentTimeMillis()
            val delay = currentTime - lastNotifyTime
            // While a message is pending, further count changes fold into it instead of scheduling
            // another.
            if (!notifyHandler.hasMessages(MSG_NOTIFY_CHANGE)) {
                if (delay > INTERVAL_TIME) {
                    notifyHandler.sendEmptyMessage(MSG_NOTIFY_CHANGE)
                } else {
                    notifyHandler.sendEmptyMessageDelayed(MSG_NOTIFY_CHANGE, INTERVAL_TIME - delay)
                }
            }
        }
    }

    /**
     * The startup check is posted to the main thread whenever the set is empty at registration,
     * which happens before the new observer is added. Duplicate registrations are logged and
     * skipped.
     */
    fun observeDataChange(observer: DataChangeObserver) {
        if (observers.isEmpty()) {
            runOnMainThread {
                app.startup.InitCheckTask(1).run()
            }
        }
        if (observers.contains(observer)) {
            EncryptionLog.debug(TAG, "[observeDataChange] contains observe")
            return
        }
        observers.add(observer)
        EncryptionLog.info(TAG, "[observeDataChange] add observer=$observer observers.size=${observers.size}")
    }

    fun queryFileList(folderId: String, types: List<Int>): ArrayList<MediaItemInfo> {
        // A type list containing 1 or 2 takes the image path. In either path, a folder id shorter
        // than 32 characters queries by type, and a longer one queries by folder.
        return if (types.contains(2) || types.contains(1)) {
            if (FileUtil.canUseDatabase()) {
                if (folderId.length < 32) {
                    // With more than one type, all image types are queried; otherwise only the
                    // first element is used.
                    if (types.size > 1) {
                        AppDataBase.folderQueryDao.queryAllImageTypes()
                    } else {
                        AppDataBase.folderQueryDao.queryImagesByType(types[0])
                    }
                } else {
                    AppDataBase.folderQueryDao.queryImagesByFolder(folderId)
                }
            } else {
                // When the database cannot be used, both paths return an empty list.
                emptyList<EncryptionImageInfo>()
            }.filterTo(ArrayList()) { fileInfo ->
                fileInfo.name?.isNotEmpty() == true
                        && fileInfo.title?.isNotEmpty() == true
                        && fileInfo.getPosition() >= 0
            }
        } else {
            // An empty type list defaults to type 3.
            val position = if (types.isEmpty()) 3 else types[0]
            if (FileUtil.canUseDatabase()) {
                if (folderId.length < 32) {
                    AppDataBase.folderQueryDao.queryByType(position)
                } else {
                    AppDataBase.folderQueryDao.queryByFolder(folderId)
                }
            } else {
                emptyList<MediaItemInfo>()
            }.filterTo(ArrayList()) {
                it.name?.isNotEmpty() == true
                        && it.title?.isNotEmpty() == true
                        && it.getPosition() >= 0
            }
        }
    }

    /**
     * When the last observer leaves, the count Observer is detached on the main thread, so count
     * changes stop reaching onFileCountChanged.
     */
    fun removeDataChangeObserver(observer: DataChangeObserver) {
        observers.remove(observer)
        if (observers.isEmpty()) {
            runOnMainThread {
                allFileCount?.removeObserver(allFileCountObserver)
            }
        }
        EncryptionLog.info(TAG, "[removeDataChangeObserver] remove observer=$observer observers.size=${observers.size}")
    }

    /**
     * Any pending message is dropped and reposted 200 ms out, so a burst of calls yields one
     * delivery 200 ms after the last call. This path also bypasses the two-second spacing.
     */
    @Synchronized
    fun notifyDataChange() {
        EncryptionLog.info(TAG, "[notifyDataChange] sendMsg MSG_NOTIFY_CHANGE timely")

        notifyHandler.removeMessages(MSG_NOTIFY_CHANGE)
        notifyHandler.sendEmptyMessageDelayed(MSG_NOTIFY_CHANGE, 200)
    }

}
