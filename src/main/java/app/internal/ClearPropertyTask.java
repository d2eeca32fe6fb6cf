/*
 * A queued task that, when run, asks the owning queue's session to clear a conditional user
 * property, passing the stored origin, name and parameters.
 */
package app.internal;

import android.os.Bundle;
import app.common.Checks;

public final class ClearPropertyTask extends TaskQueue.Task {
  public final TaskQueue owner;
  public final String origin;
  public final String name;
  public final Bundle params;

  public ClearPropertyTask(TaskQueue owner, String origin, String name, Bundle params) {
    owner.super(true);
    this.owner = owner;
    this.origin = origin;
    this.name = name;
    this.params = params;
  }

  @Override public final void run() {
    // The session is read at run time rather than at construction. It may be set later but must be
    // non-null by then, or the check fails.
    Session session = this.owner.session;
    Checks.checkNotNull(session);
    session.clearConditionalUserProperty(this.origin, this.name, this.params);
  }
}
