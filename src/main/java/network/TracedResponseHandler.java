/*
 * Wraps an Apache ResponseHandler so the metrics are completed before the wrapped handler sees the
 * response. It records the time to response and the status code, plus the content length and type
 * when the headers give them. metrics.finish runs before the handler is called, so the recorded
 * time leaves out the handler's own work, and the record is finished even if the handler throws.
 */
package network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import metrics.NetworkMetrics;
import app.perf.Timestamp;

public final class TracedResponseHandler<T> implements ResponseHandler<T> {

    public final ResponseHandler<? extends T> handler;
    public final Timestamp stopwatch;
    public final NetworkMetrics metrics;

    public TracedResponseHandler(ResponseHandler<? extends T> handler,
                                 Timestamp stopwatch, NetworkMetrics metrics) {
        this.handler = handler;
        this.stopwatch = stopwatch;
        this.metrics = metrics;

    }


    @Override
    public T handleResponse(final HttpResponse response) throws IOException {
        metrics.setTimeToResponse(stopwatch.elapsedSinceNow());
        metrics.setResponseCode(response.getStatusLine().getStatusCode());
        // Null when the response gives no usable length, in which case no length is set.
        final Long responseContentLength = ResponseHeaders.contentLength(response);
        if (responseContentLength != null) {
            metrics.setContentLength(responseContentLength);
        }
        String contentType = ResponseHeaders.contentType(response);
        if (contentType != null) {
            metrics.setContentType(contentType);
        }
        metrics.finish();
        // The wrapped handler's result or exception passes through unchanged.
        return handler.handleResponse(response);
    }
}
