/*
 * Implements SignalSource by reporting a fixed slot id and, on each fetchSignals call, building a
 * new JobTask that holds this provider and returning the scheduler's PendingResult for it.
 */
package app.core;

import android.content.Context;

import futures.PendingResult;

public final class BackgroundJobProvider implements SignalSource {
    public final TaskScheduler scheduler;
    public final Context context;

    public BackgroundJobProvider(Context context, DefaultTaskScheduler scheduler) {
        this.scheduler = scheduler;
        this.context = context;
    }

    @Override
    public final int getSlotId() {
        return 0x25;
    }

    @Override
    public final PendingResult fetchSignals() {
        JobTask task = new JobTask(3, this);
        return this.scheduler.schedule(task);
    }
}
