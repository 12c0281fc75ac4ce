package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Block run by collectWithContextUndispatched: hands the collector on to the operator.
 */
private class ChannelFlowOperatorCollectWithContextUndispatched<T>(
    private val op: ChannelFlowOperator<*, T>
) : suspend (FlowCollector<T>) -> Unit {

    /**
     * Hands the same collector on unchanged, without wrapping or switching context.
     */
    override suspend fun invoke(collector: FlowCollector<T>) {
        op.i(collector)
    }
}
