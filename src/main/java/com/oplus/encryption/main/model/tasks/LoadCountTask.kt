/*
 * Gathers the per-type file counts and the recycle-bin totals in one task and returns them
 * together as a LoadCountResult. Counts for types 2, 1, 0, 3 and 4 are queried only while
 * FileUtil.canUseDatabase() is true. The recycle-bin item count and summed fileSize come from
 * getByTime with the current time, and any Throwable gives zeros.
 */
package com.oplus.encryption.main.model.tasks

import android.app.Application
import app.task.BaseTask
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.db.AppDataBase

/**
 * 合并的统计任务：批量统计（5 类）+ 回收站统计
 */
class LoadCountTask(
    application: Application
) : BaseTask(application, "LoadCountTask") {

    class LoadCountResult(
        val countByType: Map<Int, Int>,
        val recyclerCount: Int,
        val recyclerSize: Long
    ) : TaskResult(0, true)

    override fun doWork(): TaskResult {
        // 1. 批量统计 5 类文件数量
        val types = listOf(2, 1, 0, 3, 4)
        val countMap = HashMap<Int, Int>()
        for (type in types) {
            // The check runs once per type, so when it fails a type is missing from the map rather
            // than set to zero.
            if (FileUtil.canUseDatabase()) {
                countMap[type] = AppDataBase.instance.getFolderQueryDao().countByType(type)
            }
        }

        // 2. 统计回收站文件数量与大小
        var totalSize = 0L
        val countAndSize: LongArray = try {
            val recyclerList = AppDataBase.instance.getFolderQueryDao().getByTime(System.currentTimeMillis())
            if (recyclerList.isEmpty()) {
                longArrayOf(0L, 0L)
            } else {
                for (info in recyclerList) {
                    totalSize += info.fileSize
                }
                longArrayOf(recyclerList.size.toLong(), totalSize)
            }
        } catch (e: Throwable) {
            EncryptionLog.errorWithThrowable("EncryptionRepository", "[queryRecyclerFileCountAndSize]", e)
            longArrayOf(0L, 0L)
        }

        /**
         * For example, two recycled items of 100 and 250 bytes give recyclerCount 2 and
         * recyclerSize 350.
         */
        return LoadCountResult(countMap, countAndSize[0].toInt(), countAndSize[1])
    }
}
