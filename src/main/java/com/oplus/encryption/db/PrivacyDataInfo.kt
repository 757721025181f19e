/*
 * Room entity for privacy_table; each row is one day's counter for one type, which PrivacyDao
 * inserts, increments and sums. Equality and hashing compare all five columns, the generated id
 * included. So a row read back from the database no longer equals the unsaved object it was built
 * from.
 */
package com.oplus.encryption.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.sql.Date

/**
 * 隐私数据记录
 * id 唯一ID
 * infoScene 场景信息
 * date 日期
 * type 类型
 * count 次数
 */
@Entity(tableName = "privacy_table")
class PrivacyDataInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val recordId: Long? = null

    @ColumnInfo(name = "infoScene")
    var infoScene: String = ""

    /**
     * java.sql.Date prints yyyy-mm-dd in the default time zone, the same shape as the DAO's
     * strftime('%Y-%m-%d') bounds, which compare as text. The value is fixed when the object is
     * built.
     */
    @ColumnInfo(name = "date")
    var date: String = Date(System.currentTimeMillis()).toString()

    @ColumnInfo(name = "type")
    var type: Int = 0

    @ColumnInfo(name = "count")
    var count: Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PrivacyDataInfo) {
            return false
        }

        if (recordId != other.recordId) {
            return false
        }

        if (infoScene != other.infoScene) {
            return false
        }

        if (date != other.date) {
            return false
        }

        if (type != other.type) {
            return false
        }

        if (count != other.count) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // A null recordId hashes to 0, so every unsaved object's hash starts from 0.
        var result = recordId.hashCode()
        result = 31 * result + infoScene.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + type
        result = 31 * result + count.hashCode()
        return result
    }

    override fun toString(): String = "PrivacyDataInfo(id=$recordId, infoScene=$infoScene, date=$date, type=$type, count=$count)"
}
