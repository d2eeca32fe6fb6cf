/*
 * Coroutine body that copies the current installed-app totals into AppManagerActivity's views:
 * total is shown as a formatted size and counter as the count text. It runs to completion without
 * suspending and returns Unit.
 */
package app.recovery.async;

import android.widget.TextView;

import ads2.AppUtils;
import com.bramerel.video.all.document.recovery.activities.AppManagerActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.LongRef;
import kotlinx.coroutines.CoroutineScope;
import model.AppInfo;

@DebugMetadata(c = "com.bramerel.video.all.document.recovery.activities.AppManagerActivity$getInstalledApps$2$1", f = "AppManagerActivity.kt", l = {}, m = "invokeSuspend")
public final class InstalledAppsUpdateTask extends SuspendLambda implements Function2 {
    public final AppManagerActivity activity;
    // Shared boxes, not copies: the views show whatever element holds when invokeSuspend runs, so
    // updates made between creation and execution are included.
    public final LongRef total;
    public final IntRef counter;

    public InstalledAppsUpdateTask(AppManagerActivity appManagerActivity, LongRef longRef, IntRef intRef, Continuation<? super InstalledAppsUpdateTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = appManagerActivity;
        this.total = longRef;
        this.counter = intRef;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance is made with the same activity and the same two boxes, so every instance
        // created from one task reads one shared pair of values.
        return (Continuation<Unit>) (Continuation) new InstalledAppsUpdateTask(activity, total, counter, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InstalledAppsUpdateTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result; the normal entry through invoke
        // passes Unit.
        ResultKt.throwOnFailure(obj);

        AppInfo appInfo = AppManagerActivity.selectedApp;
        AppManagerActivity appManagerActivity = activity;
        TextView textView = appManagerActivity.getBinding().totalSizeText;
        long j = total.element;
        // For example total 2048 and counter 5 give formatFileSize(2048) in the size text and 5 in
        // the count text; setting view text means this must run on the main thread.
        textView.setText(AppUtils.formatFileSize(new Long(j)));
        appManagerActivity.getBinding().countText.setText(String.valueOf(counter.element));
        return Unit.INSTANCE;
    }
}
