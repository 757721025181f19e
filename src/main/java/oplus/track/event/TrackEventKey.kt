package oplus.track.event

data class TrackEventKey(val eventGroup: String, val eventId: String) {
    /**
     * Prints the name TrackEvent, not TrackEventKey.
     */
    override fun toString(): String {
        return "TrackEvent(eventGroup=$eventGroup, eventId=$eventId)"
    }
}
