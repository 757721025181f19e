/*
 * Extends Job with a getter for the CancellationException that caused cancellation.
 */
package kotlinx.coroutines

import java.util.concurrent.CancellationException

interface CancellableJob : Job {
    fun getCancellationCause(): CancellationException
}
