/*
 * Defines one hook that forwards an Event, an optional call reference and any extra arguments.
 */
package heytap.net.api

import com.heytap.common.Event
import com.heytap.okhttp.extension.b_2

interface EventDispatcher {

    fun dispatch(
        event: Event,
        eventCallRef: b_2?,
        vararg args: Any?
    ): Unit
}
