/*
 * Constants for the cloud sync switch state, cloud space and login state; SYNC_STATE_ON_ONLY_WLAN
 * and CLOUD_SYNC_STATE_ON both equal 2, so that value cannot tell them apart.
 */
package com.oplus.encryption.cloud

object CloudClientStatusCode {

    const val CLOUD_SYNC_STATE_OFF = 0 //云端开关关闭状态

    const val SYNC_STATE_ON_UNLIMITED = 1 //云端开关无限制打开状态

    const val SYNC_STATE_ON_ONLY_WLAN = 2 //云端开关仅在WLAN下打开状态

    const val CLOUD_SYNC_STATE_UNKNOW = -1 //云端开关获取失败状态

    const val CLOUD_SYNC_STATE_ON = 2 //云端开关仅在wifi状态下打开状态

    const val CLOUD_SPACE_IS_NOT_FULL = 0 //云端空间不满

    const val CLOUD_SPACE_IS_FULL = 1 //云端空间满

    const val NOT_LOGIN_IN = 0 //未登陆

    const val LOGIN_IN = 1 //已登陆

}
