/*
 * Continuation object for the suspending AppManagerActivity.getInstalledApps: its fields give that
 * function room for an activity, a counter, a running total, an iterator and the last result, and
 * each resumption re-enters the function with this object.
 */
package app.recovery.async;

import com.bramerel.video.all.document.recovery.activities.AppManagerActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.LongRef;

import java.util.Iterator;

@DebugMetadata(c = "com.bramerel.video.all.document.recovery.activities.AppManagerActivity", f = "AppManagerActivity.kt", l = {132}, m = "getInstalledApps")
public final class InstalledAppsContinuation extends ContinuationImpl {

    public int label;
    public AppManagerActivity savedActivity;
    // IntRef and LongRef are mutable boxes whose element can be changed in place, so whoever holds
    // the same box sees updates; InstalledAppsUpdateTask reads boxes of these types.
    public IntRef savedCounter;
    public LongRef savedTotal;
    public Iterator iterator;
    public Object result;
    public final AppManagerActivity activity;

    public InstalledAppsContinuation(AppManagerActivity appManagerActivity, Continuation<? super InstalledAppsContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = appManagerActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AppManagerActivity.getInstalledApps(activity, this);
    }
}
