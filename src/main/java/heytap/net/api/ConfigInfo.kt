/*
 * Exposes name, region, token and version as non-null strings from one configuration source.
 */
package heytap.net.api

interface ConfigInfo {

    fun getName(): String

    fun getRegion(): String

    fun getToken(): String

    fun getVersion(): String

}
