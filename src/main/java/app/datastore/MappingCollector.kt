/*
 * Unwraps store states for a downstream collector: Data emits its value, while ReadException and
 * FinalException rethrow their stored exception and end collection. Uninitialized raises an
 * IllegalStateException.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(private val downstream: FlowCollector<Any>) :
    FlowCollector<StoreState<out Any>> {
    override suspend fun emit(value: StoreState<out Any>) {
        return when (value) {
            is ReadException -> throw value.exception
            is FinalException -> throw value.exception
            is Data -> downstream.emit(value.value)
            // if we get an update before initialization, that is a bug
            is Uninitialized ->
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
    }
}
