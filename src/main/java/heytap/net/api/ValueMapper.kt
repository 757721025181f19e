package heytap.net.api

import app.functions.l_2

interface ValueMapper {

    /**
     * function takes a String that may be null and must return a non-null String.
     */
    fun mapValue(key: String, function: l_2<in String?, String>)
}
