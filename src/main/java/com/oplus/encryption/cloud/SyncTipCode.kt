/*
 * Tip codes in the 1000 range tell why sync is stopped or where it stands: full cloud or local
 * disk, no network, power saving, low battery, syncing, synced, dirty count and other errors.
 */
package com.oplus.encryption.cloud

object SyncTipCode {

    const val CLOUD_DISK_IS_FULL = 1000 //Cloud端全量数据已经满了

    const val CLOUD_NETWORK_OFF_ONLY_WLAN = 1001 //Cloud端已无网络，仅支持wifi下开启

    const val CLOUD_NETWORK_OFF_UNLIMITED = 1002 //Cloud端已无网络，支持无限制同步

    const val CLOUD_POWER_SAVING_MODE = 1003 //Cloud端已处于省电模式

    const val CLOUD_POWER_LOWER_PERCENT_20 = 1004 //Cloud端已处于电量低于百分之20次

    const val CLOUD_LOCAL_DISK_SPACE_FULL = 1005 //Cloud端本地磁盘空间已满

    const val CLOUD_SYNCING = 1006 //Cloud端正在同步中

    const val CLOUD_SYNCED_UP = 1007 //Cloud端已同步完成

    const val CLOUD_SYNC_DIRTY_COUNT = 1008 //Cloud端同步数量

    const val CLOUD_SYNC_OTHER_ERROR = 1010 //Cloud端同步其他错误引起

    const val CLOUD_HAS_DIRTY_DATA = 1100 //Cloud端存在脏数据

}
