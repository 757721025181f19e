package cloudconfig

import com.heytap.nearx.cloudconfig.AreaHostEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.AppConfigEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.AppConfigFlexibleEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.EventBlackEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.EventRuleEntity

/**
 * Mutable holder for one app's config parts; every field starts null, so readers must handle any
 * part being absent.
 */
class AppConfigBundle {
    var appId: String? = null
    var appVersion: String? = null
    var appConfig: AppConfigEntity? = null
    var flexibleConfig: AppConfigFlexibleEntity? = null
    var eventRules: Map<String, EventRuleEntity>? = null
    var eventBlacklist: Map<String, EventBlackEntity>? = null
    var areaHosts: List<AreaHostEntity>? = null
}
