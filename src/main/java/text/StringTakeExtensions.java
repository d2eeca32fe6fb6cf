package text;

import runtime.KotlinIntrinsics;

public class StringTakeExtensions extends StringSearchExtensions {
    /**
     * Returns str without its first i characters. take(2, "abcd") gives "cd", an i past the end
     * gives "", and a negative i throws.
     */
    public static String take(int i, String str) {
        KotlinIntrinsics.checkParameter(str, "<this>");
        if (i >= 0) {
            int length = str.length();
            String substring = str.substring(i > length ? length : i);
            KotlinIntrinsics.checkExpression(substring, "this as java.lang.String).substring(startIndex)");
            return substring;
        }
        throw new IllegalArgumentException(("Requested character count " + i + " is less than zero.").toString());
    }
}
