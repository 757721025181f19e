/*
 * Message keys in the 100 range for registering sync listeners, login and space changes, meta-data
 * changes and dirty-count queries.
 */
package com.oplus.encryption.cloud

object StatusMsgKey {

    const val MSG_SYNC_REGISTER = 100  //同步注册监听

    const val MSG_LOGIN_CHANGE = 101   //云端登陆状态变化

    const val MSG_SPACE_CHANGE = 102  //云端空间变化状态

    const val MSG_SYNC_QUERY_ALL = 103   //不主动触发注册监听

    const val MSG_SYNC_META_DATA_CHANGE = 104   //meta数据发生变化的监听

    const val MSG_SYNC_GET_DIRTY_COUNT = 107   //Sync状态获取dirty数量

}
