package text;

import functions.UnaryFunction;
import ranges.IndexRange;
import runtime.FunctionBase;
import runtime.KotlinIntrinsics;

/**
 * Maps an IndexRange to the matching substring of the text given at construction.
 */
public final class RangeSubstringFunction extends FunctionBase implements UnaryFunction {
    public final CharSequence text;

    public RangeSubstringFunction(String it) {
        super(1);
        this.text = it;
    }

    @Override
    public final Object apply(Object it) {
        IndexRange range = (IndexRange) it;
        KotlinIntrinsics.checkParameter(range, "it");
        return StringSearchExtensions.substring(this.text, range);
    }
}
