package text;

import kotlin.jvm.internal.Intrinsics;

public class StringDropExtensions extends StringSearchExtensions {
    /**
     * Returns str without its first i characters. drop(2, "abcd") gives "cd", an i past the end
     * gives "", and a negative i throws.
     */
    public static String drop(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (i >= 0) {
            int length = str.length();
            // Clamping to length keeps substring from throwing. For example, drop(9, "abc") starts
            // at index 3.
            String substring = str.substring(i > length ? length : i);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            return substring;
        }
        throw new IllegalArgumentException(("Requested character count " + i + " is less than zero.").toString());
    }
}
