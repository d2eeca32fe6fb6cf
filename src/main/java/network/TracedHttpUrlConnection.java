/*
 * Wraps an HttpURLConnection and fills a NetworkMetrics record as the request runs: the URL at
 * construction, a start time on first use, then the method, response code, content type and
 * length, and timing. Most calls that can throw IOException delegate to the connection, and on
 * failure they pass the metrics to RequestErrorLogger.logError before rethrowing. Response bodies
 * are wrapped in TracedInputStream and request bodies in TracedOutputStream, each given the same
 * metrics and stopwatch. For content that is not a stream, getContent finishes the metrics itself.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import logging.AppLogger;
import metrics.NetworkMetrics;
import perf.RequestErrorLogger;
import proto.RequestMetricMessage;
import app.perf.Timestamp;

/** Wrapper on {@link HttpURLConnection} object. */
public final class TracedHttpUrlConnection {
  public static final AppLogger logger = AppLogger.getInstance();
  public final Timestamp stopwatch;
  public final HttpURLConnection connection;
  public final NetworkMetrics metrics;

  /**
   * -1 means not yet started. It is set once, by the first connect or recordRequestMethod call,
   * and never reset, so later calls keep the first time.
   */
  public long requestStartTime = -1;
  /**
   * Stays -1 until getResponseCode or getResponseMessage first records the elapsed time, and later
   * calls keep that first value.
   */
  public long responseTime = -1;

  public TracedHttpUrlConnection(
      HttpURLConnection connection, Timestamp stopwatch, NetworkMetrics metrics) {
    this.connection = connection;
    this.metrics = metrics;
    this.stopwatch = stopwatch;
    // The URL is recorded at construction, so the metrics carry it even if the request later
    // fails.
    metrics.setUrl(connection.getURL().toString());
  }

  public void connect() throws IOException {
    // Only the first call captures a start time, so calling connect after getInputStream, for
    // example, does not move it.
    if (requestStartTime == -1) {
      stopwatch.captureNow();
      metrics.setRequestStartTime(requestStartTime = stopwatch.wallClockMicros);
    }

    // A failed connect still passes the metrics to RequestErrorLogger.logError, then rethrows the
    // same exception.
    try {
      connection.connect();
    } catch (IOException e) {
      RequestErrorLogger.logError(stopwatch, metrics, metrics);
      throw e;
    }
  }

  public Object getContent() throws IOException {
    recordRequestMethod();
    // The response code is read outside the try, so an IOException from this call goes straight to
    // the caller without RequestErrorLogger.logError.
    final int resp = connection.getResponseCode();
    metrics.setResponseCode(resp);
    Object content;
    try {
      content = connection.getContent();
    } catch (IOException e) {
      RequestErrorLogger.logError(stopwatch, metrics, metrics);
      throw e;
    }
    // A stream body is wrapped so it can be measured as it is read. Any other content is already
    // complete, so its length and time to response are set and the metrics are finished here.
    if (content instanceof InputStream) {
      metrics.setContentType(connection.getContentType());
      content = new TracedInputStream((InputStream) content, metrics, stopwatch);
    } else {
      metrics.setContentType(connection.getContentType());
      metrics.setContentLength(connection.getContentLength());
      metrics.setTimeToResponse(stopwatch.elapsedSinceNow());
      metrics.finish();
    }
    return content;
  }

  /**
   * Same as getContent() except that the requested types are passed to the connection.
   */
  public Object getContent(Class[] types) throws IOException {
    recordRequestMethod();
    final int resp = connection.getResponseCode();
    metrics.setResponseCode(resp);
    Object content;
    try {
      content = connection.getContent(types);
    } catch (IOException e) {
      RequestErrorLogger.logError(stopwatch, metrics, metrics);
      throw e;
    }
    if (content instanceof InputStream) {
      metrics.setContentType(connection.getContentType());
      content = new TracedInputStream((InputStream) content, metrics, stopwatch);
    } else {
      metrics.setContentType(connection.getContentType());
      metrics.setContentLength(connection.getContentLength());
      metrics.setTimeToResponse(stopwatch.elapsedSinceNow());
      metrics.finish();
    }
    return content;
  }

  public InputStream getErrorStream() {

    InputStream originalInputStream;

    recordRequestMethod();

    try {
      // A failed response-code read is only logged as a warning, so the error stream is still
      // returned.
      metrics.setResponseCode(connection.getResponseCode());
    } catch (IOException e) {
      logger.warn("IOException thrown trying to obtain the response code");
    }

    originalInputStream = connection.getErrorStream();

    // A null error stream is returned as it is, without a wrapper.
    if (originalInputStream != null) {
      return new TracedInputStream(originalInputStream, metrics, stopwatch);
    } else {
      return originalInputStream;
    }
  }

  public InputStream getInputStream() throws IOException {
    recordRequestMethod();
    // The response code and content type are recorded before the body is opened. An IOException
    // from getResponseCode itself bypasses RequestErrorLogger.
    int resp = connection.getResponseCode();
    metrics.setResponseCode(resp);
    metrics.setContentType(connection.getContentType());
    InputStream responseInputStream;
    try {
      responseInputStream = connection.getInputStream();
    } catch (IOException e) {
      RequestErrorLogger.logError(stopwatch, metrics, metrics);
      throw e;
    }
    return responseInputStream != null ? new TracedInputStream(responseInputStream, metrics, stopwatch)
            : responseInputStream;
  }

  /**
   * Unlike the read calls, this neither records the method nor sets the start time.
   */
  public OutputStream getOutputStream() throws IOException {
    OutputStream originalOutputStream;
    try {
      originalOutputStream = connection.getOutputStream();
    } catch (IOException e) {
      RequestErrorLogger.logError(stopwatch, metrics, metrics);
      throw e;
    }
    OutputStream outputStream =
        originalOutputStream != null
            ? new TracedOutputStream(originalOutputStream, metrics, stopwatch)
            : originalOutputStream;
    return outputStream;
  }

  public int getResponseCode() throws IOException {
    recordRequestMethod();
    // Time to response is written into the metrics message once, by whichever of getResponseCode
    // or getResponseMessage runs first.
    if (responseTime == -1) {
      responseTime = stopwatch.elapsedSinceNow();
      metrics.builder.makeMutable();
      RequestMetricMessage.setResponseTime((RequestMetricMessage) metrics.builder.message, responseTime);
    }
    try {
      int code = connection.getResponseCode();
      metrics.setResponseCode(code);
      return code;
    } catch (IOException e) {
      RequestErrorLogger.logError(stopwatch, metrics, metrics);
      throw e;
    }
  }

  public String getResponseMessage() throws IOException {
    recordRequestMethod();

    if (responseTime == -1) {

      responseTime = stopwatch.elapsedSinceNow();
      metrics.builder.makeMutable();
      RequestMetricMessage.setResponseTime((RequestMetricMessage) metrics.builder.message, responseTime);
    }
    try {
      String httpStatusMessage = connection.getResponseMessage();
      // The status message is fetched first, then the code is read again for the metrics.
      metrics.setResponseCode(connection.getResponseCode());
      return httpStatusMessage;

    } catch (IOException e) {
      RequestErrorLogger.logError(stopwatch, metrics, metrics);
      throw e;
    }
  }

  @Override
  public int hashCode() {
    return connection.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    return connection.equals(obj);
  }

  @Override
  public String toString() {
    return connection.toString();
  }

  /**
   * Sets the start time if no call has set it yet, then records the method. When the connection
   * has no method set, it falls back to POST if output is enabled and GET otherwise, so a
   * connection with setDoOutput(true) is recorded as POST.
   */
  public void recordRequestMethod() {

    if (requestStartTime == -1) {
      stopwatch.captureNow();
      metrics.setRequestStartTime(requestStartTime = stopwatch.wallClockMicros);
    }

    String method = connection.getRequestMethod();
    if (method != null) {
      metrics.setMethod(method);
    } else {

      method = connection.getDoOutput() ? "POST" : "GET";
      metrics.setMethod(method);
    }
  }
}
