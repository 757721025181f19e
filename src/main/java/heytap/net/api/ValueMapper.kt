package heytap.net.api

interface ValueMapper {

    /**
     * function returns the value of the given response header, or null when the header is missing.
     */
    fun mapValue(key: String, function: (String) -> String?)
}
