/*
 * Records a start and end time, both defaulting to 0; only the end can change later.
 */
package oplus.track.event

data class EventTimer(val startTime: Long = 0L, var endTime: Long = 0L)
