package com.oplus.encryption.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * All statements work on the privacy_data table of PrivacyDataInfo. Updates and deletes return 0
 * when no row matches, rather than failing. insert uses Room's default ABORT conflict strategy, so
 * inserting an entity whose id already exists throws instead of replacing the row.
 */
@Dao
internal interface PrivacyDao {
    /**
     * 将PrivacyDataInfo对象插入到数据库中。
     *
     * @param privacyData 要插入的隐私数据信息对象。
     * @return 插入操作影响的行ID
     */
    @Insert
    fun insert(privacyData: PrivacyDataInfo): Long

    /**
     * 更新数据库中的隐私数据记录。
     *
     * @param id 隐私数据的唯一标识符。
     * @param date 隐私数据的最新日期。
     * @return 更新操作影响的行数。
     */
    @Query("UPDATE privacy_data SET date = :date WHERE id = :id")
    fun updateDate(id: Int, date: String): Int

    /**
     * 更新包含此场景的隐私数据的场景。
     *
     * @param id 隐私数据条目的唯一标识符。
     * @param scene 更新隐私数据条目的场景。
     * @return 更新的数据库行数。
     */
    @Query("UPDATE privacy_data SET scene = :scene WHERE id = :id")
    fun updateScene(id: Int, scene: String): Int

    /**
     * 根据指定的ID删除数据库中的数据记录。
     *
     * @param id 要删除的数据记录的唯一标识符。
     * @return 删除操作影响的行数。
     */
    @Query("DELETE FROM privacy_data WHERE id = :id")
    fun deleteById(id: Int): Int

    /**
     * 根据指定的类型删除数据库中的数据记录。
     *
     * @param type 要删除的数据记录的类型标识符。
     * @return 删除操作影响的行数。
     */
    @Query("DELETE FROM privacy_data WHERE type = :type")
    fun deleteByType(type: Int): Int

    /**
     * 从数据库中统计隐私数据表中的行数。
     *
     * @return 隐私数据表中的行数。
     */
    @Query("SELECT COUNT(*) FROM privacy_data")
    fun countAll(): Int

    /**
     * 从数据库中统计具有指定类型的隐私数据表中的行数。
     *
     * @param type 隐私数据的类型标识符。
     * @return 具有指定类型的隐私数据表中的行数。
     */
    @Query("SELECT COUNT(*) FROM privacy_data WHERE type = :type")
    fun countByType(type: Int): Int

    /**
     * 从数据库中统计包含指定场景的隐私数据表中的行数。
     *
     * @param scene 隐私数据条目的场景。
     * @return 包含指定场景的隐私数据表中的行数。
     */
    @Query("SELECT COUNT(*) FROM privacy_data WHERE scene = :scene")
    fun countByScene(scene: Int): Int
}
