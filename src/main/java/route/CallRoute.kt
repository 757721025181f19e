package route

/**
 * Timing of one HTTP call's phases (milliseconds), kept as the request's tag.
 */
class CallRoute {
    var callStartTime = 0L
    var dnsStartTime = 0L
    var dnsEndTime = 0L
    var connectStartTime = 0L
    var connectEndTime = 0L
    var sslStartTime = 0L
    var sslEndTime = 0L
    var requestHeadersStartTime = 0L
    var responseHeadersStartTime = 0L
    var responseHeadersEndTime = 0L
    var responseBodyStartTime = 0L
    var responseBodyEndTime = 0L
}
