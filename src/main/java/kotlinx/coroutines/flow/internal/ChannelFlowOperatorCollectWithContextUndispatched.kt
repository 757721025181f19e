package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Hands the collector on to the owning operator.
internal class ChannelFlowOperatorCollectWithContextUndispatched(private val owner: ChannelFlowOperator<Any?, Any?>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        owner.flowCollect(collector)
    }
}
