package app.recovery.async;

import models.AppInfo;
import runtime.KotlinIntrinsics;
import sorting.CollatorHolder;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders AppInfo entries by name, ignoring case. Lowercasing with Locale.ROOT gives the same order
 * whatever the device language. Non-AppInfo elements make the cast throw.
 */
public final class LocaleNameComparator<T> implements Comparator {

    @Override
    public final int compare(Object t, Object t2) {
        String lowerCase = ((AppInfo) t).name.toLowerCase(Locale.ROOT);
        KotlinIntrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerCase2 = ((AppInfo) t2).name.toLowerCase(Locale.ROOT);
        KotlinIntrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return CollatorHolder.compareValues(lowerCase, lowerCase2);
    }
}
