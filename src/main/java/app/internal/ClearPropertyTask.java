package app.internal;

import android.os.Bundle;

public final class ClearPropertyTask extends TaskRunner.Task {
  public final TaskRunner owner;
  public final String origin;
  public final String name;
  public final Bundle params;

  public ClearPropertyTask(TaskRunner owner, String origin, String name, Bundle params) {
    owner.super(true);
    this.owner = owner;
    this.origin = origin;
    this.name = name;
    this.params = params;
  }

  @Override public final void run() {
    Session session = this.owner.session;
    j6.l_2.h(session);
    session.clearConditionalUserProperty(this.origin, this.name, this.params);
  }
}
