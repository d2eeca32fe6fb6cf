/*
 * Implements SessionApi by handing every call to a TaskQueue in one of three ways. Counts, size
 * and queries call the queue directly and return its answer. Inserts, deletes, clears and state
 * saves wrap their arguments in a task object and enqueue it without waiting. The four string
 * getters enqueue a task holding a fresh ResultWaiter and block the caller until await returns.
 * The getClass() calls on host act only as null checks, throwing NullPointerException before
 * anything is enqueued.
 */
package app.session;

import android.os.Bundle;

import app.api.SessionApi;

import java.util.List;
import java.util.Map;

import app.internal.FirstNameTask;
import app.internal.LastErrorTask;
import app.internal.ResultWaiter;
import app.internal.LastMessageTask;
import app.internal.LastStatusTask;
import app.internal.InsertItemTask;
import app.internal.TaskQueue;
import app.internal.SaveStateTask;
import app.internal.ClearPropertyTask;
import app.internal.DeleteItemTask;
import app.internal.DeleteFileTask;

public final class SessionBinder implements SessionApi {
    public final TaskQueue host;

    public SessionBinder(final TaskQueue host) {
        this.host = host;
    }

    @Override public int countItems(final String s) {
        return this.host.countItems(s);
    }

    @Override
    public String getFirstName() {
        final TaskQueue host = this.host;
        host.getClass();
        // Each call creates its own waiter, and only the task built here receives it.
        final ResultWaiter result = new ResultWaiter();
        host.enqueue(new FirstNameTask(host, result));
        // Passes a wait limit of 50 to await, a tenth of the 500 the other getters use; the
        // awaited value and String.class go to ResultWaiter.extract to produce the return value.
        return ResultWaiter.extract(result.await(50L), String.class);
    }

    @Override
    public String getLastError() {
        final TaskQueue host = this.host;
        host.getClass();
        final ResultWaiter result = new ResultWaiter();
        host.enqueue(new LastErrorTask(host, result));
        return ResultWaiter.extract(result.await(500L), String.class);
    }

    @Override
    public String getLastMessage() {
        final TaskQueue host = this.host;
        host.getClass();
        final ResultWaiter result = new ResultWaiter();
        host.enqueue(new LastMessageTask(host, result));
        return ResultWaiter.extract(result.await(500L), String.class);
    }

    @Override
    public String getLastStatus() {
        final TaskQueue host = this.host;
        host.getClass();
        final ResultWaiter result = new ResultWaiter();
        host.enqueue(new LastStatusTask(host, result));
        return ResultWaiter.extract(result.await(500L), String.class);
    }

    @Override public long getSize() {
        return this.host.getSize();
    }

    @Override public void insertItem(final String s, final String s2, final Bundle bundle) {
        final TaskQueue host = this.host;
        host.getClass();
        // The trailing true is a fixed flag passed to InsertItemTask on every insert from this
        // binder.
        host.enqueue(new InsertItemTask(host, s, s2, bundle, true));
    }

    @Override public List<Bundle> queryItems(final String s, final String s2) {
        return this.host.queryItems(s, s2);
    }

    @Override
    public Map<String, Object> queryValues(final String s, final String s2, final boolean b) {
        return this.host.queryValues(s, s2, b);
    }

    @Override public void clearConditionalUserProperty(final String origin, final String name, final Bundle params) {
        final TaskQueue host = this.host;
        host.getClass();
        // Queues a ClearPropertyTask with the same arguments.
        host.enqueue(new ClearPropertyTask(host, origin, name, params));
    }

    /**
     * Like the other enqueuing methods, this returns right after enqueue without waiting for the
     * task.
     */
    @Override public void deleteItem(final String s) {
        final TaskQueue host = this.host;
        host.getClass();
        host.enqueue(new DeleteItemTask(host, s));
    }

    @Override public void deleteFile(final String s) {
        final TaskQueue host = this.host;
        host.getClass();
        host.enqueue(new DeleteFileTask(host, s));
    }

    @Override public void saveState(final Bundle bundle) {
        final TaskQueue host = this.host;
        host.getClass();
        host.enqueue(new SaveStateTask(host, bundle));
    }
}
