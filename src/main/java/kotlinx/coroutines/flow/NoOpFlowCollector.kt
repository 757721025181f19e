/*
 * Accepts any value, including null, and discards it; emit returns immediately.
 */
package kotlinx.coroutines.flow

class NoOpFlowCollector : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) = Unit
}
