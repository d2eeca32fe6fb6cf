/*
 * Adapts the suspending TopicsManager.getTopics call for callers that need a Guava
 * ListenableFuture rather than a coroutine.
 */
package topics

import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

sealed class TopicsManagerFutures {

    class Api33Ext4JavaImpl(private val service: TopicsManager) : TopicsManagerFutures() {

        // Runs the suspending topics call on a background dispatcher and exposes it as a future
        fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Each call builds a fresh scope with no parent job, so nothing but the returned
            // future tracks this work.
            return CoroutineScope(Dispatchers.Default).async {
                service.getTopics(request)
            }.asListenableFuture()
        }
    }
}
