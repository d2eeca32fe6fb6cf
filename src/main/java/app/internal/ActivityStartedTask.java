/*
 * A task queued by the lifecycle callbacks when an activity starts. When run, it reads the session
 * from the callbacks' enclosing queue, requires it to be non-null, wraps the activity and forwards
 * it with the task's timestamp.
 */
package app.internal;

import android.app.Activity;
import app.common.Checks;
import app.dynamic.WrappedObject;

public final class ActivityStartedTask extends TaskQueue.Task {
    public final TaskQueue.LifecycleCallbacks owner;
    public final Activity activity;

    public ActivityStartedTask(TaskQueue.LifecycleCallbacks owner, Activity activity) {
        // This qualified super call ties the Task to the queue that encloses the given callbacks.
        owner.this$0.super(true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The session is read when the task runs, not when it is built.
        Session session = owner.this$0.session;
        Checks.checkNotNull(session);
        Activity activity = this.activity;
        WrappedObject wrapper = new WrappedObject<>(activity);
        session.onActivityStarted(wrapper, timestamp);
    }
}
