package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A flow that either forwards the values of another flow, or runs a collector block
 * through the safe collector of a `flow {}` builder.
 */
class ScopedFlowCollector(
    private val variant: Int,
    private val source: Any,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Variant 0 expects source to be a Flow; any other value expects a collector block.
        when (variant) {
            0 -> (source as Flow<*>).collect { collector.emit(it) }
            else -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }
}
