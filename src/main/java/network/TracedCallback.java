package network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import http.Call;
import http.Callback;
import http.HttpUrl;
import http.Request;
import http.Response;
import metrics.NetworkMetrics;
import perf.RequestErrorLogger;
import app.perf.Timestamp;
import transport.MetricsRegistry;

/**
 * A {@link Callback} that records network metrics before passing the result to the wrapped callback.
 */
public final class TracedCallback implements Callback {

    public final Callback delegate;
    public final NetworkMetrics metrics;
    public final Timestamp stopwatch;
    /**
     * Start time is supplied by the caller, not taken from the stopwatch.
     */
    public final long startTime;

    public TracedCallback(Callback delegate,
                          MetricsRegistry metricsRegistry, Timestamp stopwatch,
                          long startTime) {
        this.delegate = delegate;
        // Each callback owns its own NetworkMetrics, bound to the given registry.
        this.metrics = new NetworkMetrics(metricsRegistry);
        this.startTime = startTime;
        this.stopwatch = stopwatch;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Elapsed time is taken before delegating, so the delegate's handling is not counted.
        long responseCompletedTime = stopwatch.elapsedSinceNow();
        FirebasePerfOkHttpClient.a(response, metrics, startTime, responseCompletedTime);
        this.delegate.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // URL and method are set only where the request provides them. The start time is always
        // set before RequestErrorLogger.logError runs and the delegate is told.
        Request request = call.request;
        if (request != null) {
            HttpUrl url = request.url;
            if (url != null) {
                metrics.setUrl(url.url().toString());
            }
            if (request.method != null) {
                metrics.setMethod(request.method);
            }
        }
        metrics.setRequestStartTime(startTime);
        RequestErrorLogger.logError(stopwatch, metrics, metrics);
        this.delegate.onFailure(call, e);
    }
}
