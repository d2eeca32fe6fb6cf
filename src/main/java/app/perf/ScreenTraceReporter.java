/*
 * Copies a screen's total, slow and frozen frame counts onto a Firebase Performance trace as
 * _fr_tot, _fr_slo and _fr_fzn. A count of zero or less is not put on the trace, but the log line
 * always shows all three counts, zeros included.
 */
package app.perf;

import com.google.firebase.perf.metrics.Trace;

import frames.FrameMetrics;
import logging.AppLogger;

public final class ScreenTraceReporter {
    public static final AppLogger logger = AppLogger.getInstance();

    public static void reportScreenTrace(Trace trace, FrameMetrics frame) {
        if (frame.totalFrames > 0) {
            trace.putMetric("_fr_tot", frame.totalFrames);
        }
        if (frame.slowFrames > 0) {
            trace.putMetric("_fr_slo", frame.slowFrames);
        }
        if (frame.frozenFrames > 0) {
            trace.putMetric("_fr_fzn", frame.frozenFrames);
        }

        String log =
                "Screen trace: " + trace.u
                        + " _fr_tot:" + frame.totalFrames
                        + " _fr_slo:" + frame.slowFrames
                        + " _fr_fzn:" + frame.frozenFrames;
        logger.log(log);
    }
}
