package statistics

/**
 * Settings of one track instance, built by CommonUtils.initTrack.
 */
class TrackConfig {
    var primary: String? = null
    var secondary: String? = null
    var tertiary: String? = null
}
