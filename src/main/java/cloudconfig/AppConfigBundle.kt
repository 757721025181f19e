package cloudconfig

import com.heytap.nearx.cloudconfig.AreaHostEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.AppConfigEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.AppConfigFlexibleEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.EventBlackEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.EventRuleEntity

/**
 * Mutable holder for one app's config parts; hosts and entities are set before use, the other fields
 * start null, so readers must handle those parts being absent.
 */
class AppConfigBundle {
    lateinit var appId: String
    lateinit var appVersion: String
    lateinit var appConfig: AppConfigEntity
    lateinit var flexibleConfig: AppConfigFlexibleEntity
    var eventRules: Map<String, EventRuleEntity>? = null
    var eventBlacklist: Map<String, EventBlackEntity>? = null
    var areaHosts: List<AreaHostEntity>? = null
}
