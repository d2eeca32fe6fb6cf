package text;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ranges.IntRange;

/**
 * Maps an IntRange to the matching substring of the text given at construction.
 */
public final class RangeSubstringFunction extends Lambda implements Function1 {
    public final CharSequence text;

    public RangeSubstringFunction(String it) {
        super(1);
        this.text = it;
    }

    @Override
    public final Object invoke(Object it) {
        IntRange range = (IntRange) it;
        Intrinsics.checkNotNullParameter(range, "it");
        return StringSearchExtensions.substring(this.text, range);
    }
}
