/*
 * Orders AppInfo objects by name ignoring case, using Locale.ROOT so results don't depend on the
 * device locale; for example apple sorts before Zoom.
 */
package app.recovery.async;

import kotlin.comparisons.ComparisonsKt;
import model.AppInfo;

import java.util.Comparator;
import java.util.Locale;

public final class LocaleNameComparator implements Comparator<Object> {

    @Override
    public final int compare(Object first, Object second) {
        String firstName = ((AppInfo) first).name.toLowerCase(Locale.ROOT);
        String secondName = ((AppInfo) second).name.toLowerCase(Locale.ROOT);
        return ComparisonsKt.compareValues(firstName, secondName);
    }
}
