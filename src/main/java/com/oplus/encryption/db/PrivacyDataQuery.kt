package com.oplus.encryption.db

import android.database.Cursor

/**
 * The list queries return ArrayList rather than List, so callers may change the result.
 * queryCursor is nullable and must be checked before use.
 */
internal interface PrivacyDataQuery {
    /**
     * 查询所有隐私授权记录
     *
     * @return 隐私授权记录列表
     */
    fun queryAll(): ArrayList<PrivacyDataInfo>

    /**
     * 根据场景信息和隐私权限类型查询隐私授权记录
     *
     * @param scene 场景信息
     * @param type 隐私权限类型
     * @return 隐私授权记录列表
     */
    fun queryByScene(scene: String, type: String): ArrayList<PrivacyDataInfo>

    /**
     * 根据开始时间和结束时间查询隐私授权记录
     *
     * @param scene 场景信息
     * @param startTime 时间开始
     * @param endTime 时间结束
     * @return 隐私授权记录列表
     */
    fun queryByTimeRange(scene: String, startTime: Long, endTime: Long): ArrayList<PrivacyDataInfo>

    /**
     * 查询所有隐私授权记录
     *
     * @return 隐私授权记录Cursor
     */
    fun queryCursor(): Cursor?
}
