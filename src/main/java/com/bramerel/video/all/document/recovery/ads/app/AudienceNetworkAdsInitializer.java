package com.bramerel.video.all.document.recovery.ads.app;

import android.content.Context;

import androidx.startup.Initializer;

import com.facebook.ads.AudienceNetworkAds;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

/**
 * App Startup initializer that runs the Audience Network SDK setup once with the app context. It
 * declares no dependencies, so its order among other initializers is not constrained.
 */
public final class AudienceNetworkAdsInitializer implements Initializer {
    @Override 
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return EmptyList.INSTANCE;
    }

    @Override 
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AudienceNetworkAds.initialize(context);
        // Unit is returned because no value is handed on to dependent initializers.
        return Unit.INSTANCE;
    }
}
