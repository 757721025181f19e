package com.oplus.encryption.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Daily counters in privacy_table: one row per day and type. Updates and deletes return 0 when no
 * row matches, rather than failing. The sums cover the days before today.
 */
@Dao
internal interface PrivacyDao {
    /**
     * 将PrivacyDataInfo对象插入到数据库中。
     *
     * @param privacyData 要插入的隐私数据信息对象。
     * @return 插入操作影响的行ID
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(privacyData: PrivacyDataInfo): Long

    /**
     * 当天该类型的记录次数加一。
     *
     * @return 更新的数据库行数。
     */
    @Query("UPDATE privacy_table SET count = count + 1 WHERE date = :date AND type = :type")
    fun increaseCount(type: Int, date: String): Int

    /**
     * 统计指定日期和类型的记录条数。
     */
    @Query("SELECT COUNT(*) FROM  privacy_table WHERE date = :date AND type = :type")
    fun queryCount(type: Int, date: String): Int

    /**
     * 删除一年以前的记录。
     *
     * @return 删除操作影响的行数。
     */
    @Query("DELETE FROM privacy_table WHERE date < strftime('%Y-%m-%d', 'now', '-1 year', '-1 day')")
    fun clear(): Int

    /** 最近 8 天的次数之和 */
    @Query("SELECT SUM(count) FROM  privacy_table WHERE type = :type AND date > strftime('%Y-%m-%d', 'now', '-8 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')")
    fun getCountDefault(type: Int): Int

    /** 最近 1 个月的次数之和 */
    @Query("SELECT SUM(count) FROM  privacy_table WHERE type = :type AND date > strftime('%Y-%m-%d', 'now', '-1 month', '-1 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')")
    fun getCountSortOne(type: Int): Int

    /** 最近 3 个月的次数之和 */
    @Query("SELECT SUM(count) FROM  privacy_table WHERE type = :type AND date > strftime('%Y-%m-%d', 'now', '-3 month', '-1 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')")
    fun getCountSortTwo(type: Int): Int

    /** 最近 1 年的次数之和 */
    @Query("SELECT SUM(count) FROM  privacy_table WHERE type = :type AND date > strftime('%Y-%m-%d', 'now', '-1 year', '-1 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')")
    fun getCountSortThree(type: Int): Int
}
