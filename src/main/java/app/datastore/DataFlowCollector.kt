/*
 * Builds a data stream for a SingleProcessDataStore: any state that is not Data sends a Read
 * request to the store. Later states then go through MappingCollector, which emits values or
 * throws failures.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

internal class DataFlowCollector(private val store: SingleProcessDataStore<Any>) {

    suspend fun create(collector: FlowCollector<Any>) {
        val downstream = store.state.value
        // Uninitialized, ReadException and FinalException states all cause a read request here.
        if (downstream !is Data) {
            store.messages.offer(SingleProcessDataStore.Message.Read(downstream))
        }

        // Skip the state seen at start until it changes, unless it is already settled
        val filter: suspend (StoreState<Any>) -> Boolean = { newState ->
            downstream !is Data && downstream !is FinalException && newState === downstream
        }
        store.state
            .dropWhile(filter)
            .collect(MappingCollector(collector))
    }

}
