package com.oplus.nearx.track

/**
 * STD id
 */
data class StdId(val duid: String?, val ouid: String?)
