/*
 * Fills in missing pinyin search fields in two passes. The first pass walks every DataInfo row
 * from the file DAO, and the second walks every FolderDataInfo row from the folder DAO. In each
 * pass, a row whose full-pinyin field is still null gets both its full pinyin and its
 * first-character pinyin from PinyinUtils. Changed rows are collected in a list that is handed to
 * a DAO call whenever it reaches 100 entries, once more for whatever is left, and then cleared.
 * The task returns TaskResult(0, true) whatever the DAO calls did.
 */
package com.oplus.encryption.main.model.tasks

import android.app.Application
import app.task.BaseTask
import com.oplus.encryption.common.utils.PinyinUtils
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo

class UpdateSearchIndexTask(
    application: Application,
) : BaseTask(application, "UpdateSearchIndexTask") {

    override fun doWork(): TaskResult {
        val needUpdateInfoList = ArrayList<DataInfo>()
        val dataInfoList = AppDataBase.instance.getFileDao().queryAllFolders()
        for (dataInfo in dataInfoList) {
            val displayName = dataInfo.displayName
            // Only rows whose pinyin is still null are touched, so a rerun skips rows already
            // indexed. A row with a null display name is never changed.
            if (displayName != null && dataInfo.displayNameByPinyin == null) {
                val pinyin = PinyinUtils.toPinyin(displayName)
                dataInfo.displayNameByPinyin = pinyin.pinyin
                dataInfo.displayNameFirstPinyin = pinyin.firstChar
                needUpdateInfoList.add(dataInfo)
            }
            // Write back in batches of 100
            if (needUpdateInfoList.size >= 100) {
                AppDataBase.instance.getItemDao().insertItems(needUpdateInfoList)
                needUpdateInfoList.clear()
            }
        }
        // This flushes the tail: for example, 250 changed rows go out as 100, then 100, then these
        // 50, and zero changed rows means no call at all.
        if (needUpdateInfoList.size > 0) {
            AppDataBase.instance.getItemDao().insertItems(needUpdateInfoList)
            needUpdateInfoList.clear()
        }

        val needUpdateFolderInfoList = ArrayList<FolderDataInfo>()
        val folderInfoList = AppDataBase.instance.getFolderDao().getAllFolders()
        for (folderInfo in folderInfoList) {
            // Unlike displayName above, folderName goes to toPinyin without a null check.
            if (folderInfo.folderNamePinyin == null) {
                val pinyin = PinyinUtils.toPinyin(folderInfo.folderName)
                folderInfo.folderNamePinyin = pinyin.pinyin
                folderInfo.folderNameFirstPinyin = pinyin.firstChar
                needUpdateFolderInfoList.add(folderInfo)
            }
            if (needUpdateFolderInfoList.size >= 100) {
                AppDataBase.instance.getFolderDao().deleteFolders(needUpdateFolderInfoList)
                needUpdateFolderInfoList.clear()
            }
        }
        if (needUpdateFolderInfoList.size > 0) {
            AppDataBase.instance.getFolderDao().deleteFolders(needUpdateFolderInfoList)
            needUpdateFolderInfoList.clear()
        }
        return TaskResult(0, true)
    }
}
