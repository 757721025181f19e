package oplus.track.event

data class TrackEvent2(val eventGroup: String, val eventId: String) {
    /**
     * Prints the name TrackEvent, not TrackEvent2.
     */
    override fun toString(): String {
        return "TrackEvent(eventGroup=$eventGroup, eventId=$eventId)"
    }
}
