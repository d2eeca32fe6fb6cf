package network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import metrics.NetworkMetrics;
import app.perf.Timestamp;

/**
 * Records response metrics and calls finish() before the wrapped handler runs, so the recorded
 * time to response excludes that handler's work.
 */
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
        NetworkMetrics m = metrics;
        m.setTimeToResponse(stopwatch.elapsedSinceNow());
        m.setResponseCode(response.getStatusLine().getStatusCode());
        // Length and type are set only when the headers provide them. Absent headers leave those
        // fields untouched.
        final Long responseContentLengthValue = ResponseHeaders.contentLength(response);
        if (responseContentLengthValue != null) {
            final long responseContentLength = responseContentLengthValue;
            m.setContentLength(responseContentLength);
        }
        String contentType = ResponseHeaders.contentType(response);
        if (contentType != null) {
            m.setContentType(contentType);
        }
        m.finish();
        return (T) handler.handleResponse(response);
    }
}
