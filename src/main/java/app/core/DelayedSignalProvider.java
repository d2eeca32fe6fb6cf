/*
 * Supplies signals for slot 33 as a SignalSource: fetchSignals runs a SignalTask on the stored
 * executor only while the delayedSignals flag is on and the options are not suppressed, and
 * otherwise returns an already completed empty result.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import flags.FlagRegistry;
import futures.PendingResult;

public final class DelayedSignalProvider implements SignalSource {
    public final TaskExecutor executor;
    public final ScheduledExecutorService scheduledExecutor;
    public final String signalKey;
    public final Context context;
    public final SignalOptions options;
    public final SignalHost host;

    public DelayedSignalProvider(final AppExecutor executor, final ScheduledExecutorService scheduledExecutor, final String signalKey, final Context context, final SignalOptions options, final SignalHost host) {
        this.executor = executor;
        this.scheduledExecutor = scheduledExecutor;
        this.signalKey = signalKey;
        this.context = context;
        this.options = options;
        this.host = host;
    }

    @Override
    public final int getSlotId() {
        return 33;
    }

    @Override
    public final PendingResult fetchSignals() {
        FlagKey flag = Flags.delayedSignals;
        // The registry value is cast to Boolean and unboxed, so the registry must hold a Boolean
        // under this key; both conditions are checked before any task is created.
        if ((Boolean) FlagRegistry.instance.values.get(flag) && !this.options.suppressed) {
            return ResultFutures.submit(new SignalTask(7, this), this.executor);
        }
        return ResultFutures.completed(new SignalResult(null, 0));
    }
}
