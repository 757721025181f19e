// Stand-in for the cloud-config SDK's parser: names the config key and version of an entity class.
package com.heytap.nearx.cloudconfig.api

interface ConfigParser {
    fun configInfo(service: Class<*>): Pair<String, Int>
}
