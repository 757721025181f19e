/*
 * Keeps at most one pending image-edit event in a process-wide atomic reference, so one thread can
 * post an event and another can read or take it. The event is a value type built from two nullable
 * names.
 */
package imageevent

import java.util.concurrent.atomic.AtomicReference

object ImageEditEventHolder {
    val pendingEvent = AtomicReference<ImageEditEvent?>()

    class ImageEditEvent(
        val dataInfoName: String?,
        val deleteFileName: String?
    ) {
        // Events are equal when both names match by value, and two nulls count as equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageEditEvent) return false

            if (dataInfoName != other.dataInfoName) return false
            if (deleteFileName != other.deleteFileName) return false

            return true
        }

        override fun hashCode(): Int {
            // A null name contributes 0, so an event with both names null hashes to 0, matching
            // equals.
            var result = dataInfoName?.hashCode() ?: 0
            result = 31 * result + (deleteFileName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ImageEditEvent(dataInfoName=$dataInfoName, deleteFileName=$deleteFileName)"
        }
    }
}
