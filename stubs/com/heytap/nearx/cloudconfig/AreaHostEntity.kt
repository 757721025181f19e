// Stand-in for the cloud-config SDK's area host entry: one upload host and its tag (BIZ or TECH).
package com.heytap.nearx.cloudconfig

data class AreaHostEntity(val tag: String = "", val host: String = "")
