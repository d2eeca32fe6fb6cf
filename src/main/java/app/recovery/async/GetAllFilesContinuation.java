/*
 * Continuation object for the suspending ScanActivity.getAllFiles: it records the outcome of each
 * resumption and re-enters getAllFiles with itself.
 */
package app.recovery.async;

import com.bramerel.video.all.document.recovery.activities.ScanActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.bramerel.video.all.document.recovery.activities.ScanActivity", f = "ScanActivity.kt", l = {102, 105}, m = "getAllFiles")
public final class GetAllFilesContinuation extends ContinuationImpl {

    public ScanActivity savedActivity;
    public Object result;
    public int label;
    public final ScanActivity activity;

    public GetAllFilesContinuation(ScanActivity scanActivity, Continuation<? super GetAllFilesContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = scanActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ContinuationImpl calls invokeSuspend with the result of the resumed call; here only the
        // sign bit of label is set, and its lower bits are kept as they were before getAllFiles
        // runs again.
        this.label |= Integer.MIN_VALUE;
        return ScanActivity.getAllFiles(activity, this);
    }
}
