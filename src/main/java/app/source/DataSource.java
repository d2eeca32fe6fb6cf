/*
 * Titled source that returns its items as a Task<String> and can refresh.
 */
package app.source;

import app.tasks.Task;

public interface DataSource {
    String getTitle();

    Task<String> getItems();

    void refresh();
}
