/*
 * Holds the image list shared with the full-image browser, notifies listeners when it is replaced,
 * and clears shared decrypted copies older than an hour. The cleanup runs on an IO coroutine. It
 * uses the in-memory list when it has items and the database's item table otherwise.
 */
package com.oplus.encryption.main.browse.gallery

import kotlinx.coroutines.CoroutineScope
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.db.AppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

object EncryptionBrowserFullImagesManager {
    /**
     * Null until updateImages runs. A null update clears it without notifying listeners.
     */
    var images: List<EncryptionImageInfo>? = null

    init {
        Mutex()
    }

    /**
     * Copy-on-write, so listeners can register or unregister while a notification is iterating.
     */
    val listeners =  CopyOnWriteArraySet<ImagesListener>()

    interface ImagesListener {
        fun onImagesChanged(images: List<EncryptionImageInfo>)
    }
    fun updateImages(newImages: List<EncryptionImageInfo>?) {
        images = newImages
        newImages?.let { nonNullImages ->
            listeners.forEach { it.onImagesChanged(nonNullImages) }
        }
    }

     fun clearShareDecryptFile(){
        // The caller is not told when the cleanup ends, and runCatching swallows any file or
        // database exception.
        CoroutineScope(Dispatchers.IO).launch {
            kotlin.runCatching {
                EncryptionLog.debug("EncryptionBrowserFullImagesManager", "start clearShareDecryptFile  images: ${images?.size}")
                if (!images.isNullOrEmpty() && images?.size!!>0){
                    images?.forEach {
                        EncryptionLog.debug("EncryptionBrowserFullImagesManager", "file fileShareTime: ${it.durationMs}")
                        if ((it.durationMs ?: 0) > 0){
                            // Expired means the stored time is more than 3,600,000 ms before now.
                            // A null or zero time skips the item.
                            if (System.currentTimeMillis() - (it.durationMs ?: 0) > TimeUnit.HOURS.toMillis(1)){
                                val file = File(it.thumbnailPath ?:  "")
                                if (file.exists()){
                                    file.delete()
                                }
                                // Zeroing the in-memory value makes a later pass over the same
                                // list skip this item.
                                it.durationMs = 0
                                it.ownerPackage?.let {sharFile ->
                                    AppDataBase.itemDao.updateItemMeta(sharFile, 0, "")
                                }

                            }
                        }
                    }
                }else{
                    // This branch applies the same one-hour rule to every stored item's share
                    // fields.
                    AppDataBase.itemDao.getAllItems().forEach {
                        EncryptionLog.debug("EncryptionBrowserFullImagesManager", "file fileShareTime: ${it.fileShareTime}")
                        if ((it.fileShareTime ?: 0) > 0){
                            if (System.currentTimeMillis() - (it.fileShareTime ?: 0) > TimeUnit.HOURS.toMillis(1)){
                                val file = File(it.fileShareName ?:  "")
                                if (file.exists()){
                                    file.delete()
                                }
                                it.fileShareTime = 0
                                it.fileMd5?.let {sharFile ->
                                    AppDataBase.itemDao.updateItemMeta(sharFile, 0, "")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
