/*
 * Null-checked string helpers: a blank test, prefix and region matching that delegate to String,
 * and a replace-all built on StringSearchExtensions.indexOf.
 */
package text;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import ranges.IntProgression;
import ranges.IntRange;
import ranges.IntRangeIterator;

public class StringExtensions extends StringExtensionsBase {
    public static final boolean isBlank(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // An empty string counts as blank. Otherwise the first character that is neither
        // whitespace nor a space char returns false, so " a" fails at index 1.
        if (str.length() != 0) {
            IntProgression indices = new IntRange(0, str.length() - 1, 1);
            if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
                return true;
            }
            Iterator it = indices.iterator();
            while (true) {
                IntRangeIterator intRangeIterator = (IntRangeIterator) it;
                if (!intRangeIterator.pending) {
                    return true;
                }
                char charAt = str.charAt(intRangeIterator.nextInt());
                // isSpaceChar also accepts Unicode space separators such as the no-break space,
                // which isWhitespace rejects.
                if (!(Character.isWhitespace(charAt) || Character.isSpaceChar(charAt))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean startsWith(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str2, "prefix");
        return str.startsWith(str2);
    }

    /**
     * i and i2 are the offsets into str and str2, i3 is the length, and z is the ignore-case flag.
     */
    public static final boolean regionMatches(int i, int i2, int i3, String str, String str2, boolean z) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str2, "other");
        return !z ? str.regionMatches(i, str2, i2, i3) : str.regionMatches(z, i, str2, i2, i3);
    }

    public static String replace(String string, String str, String str2) {
        String result;
        int index = StringSearchExtensions.indexOf(0, string, str, false);
        if (index < 0) {
            result = string.toString();
        } else {
            int i = 1;
            int length = str.length();
            // The search step is at least 1, so an empty pattern still moves forward instead of
            // matching the same index forever.
            if (length >= 1) {
                i = length;
            }
            // The initial capacity assumes one replacement, and the builder grows if more matches
            // follow. A negative sum means int overflow and is reported as OutOfMemoryError.
            int length2 = (string.length() - length) + str2.length();
            if (length2 >= 0) {
                StringBuilder sb = new StringBuilder(length2);
                int i2 = 0;
                do {
                    sb.append(string, i2, index).append(str2);
                    i2 = index + length;
                    // Stops once a match sits at the end of the string, which only an empty
                    // pattern can reach.
                    if (index >= string.length()) {
                        break;
                    }
                    index = StringSearchExtensions.indexOf(index + i, string, str, false);
                } while (index > 0);
                // Appends the tail after the last match. For example, replacing "-" with "+" in
                // "a-b-c" copies "a+", then "b+", then "c", giving "a+b+c".
                sb.append(string, i2, string.length());
                result = sb.toString();
                Intrinsics.checkNotNullExpressionValue(result, "stringBuilder.append(this, i, length).toString()");
            } else {
                throw new OutOfMemoryError();
            }
        }
        return result;
    }
}
