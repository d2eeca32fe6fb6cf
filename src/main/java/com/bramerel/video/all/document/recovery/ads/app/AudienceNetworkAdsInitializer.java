/*
 * Startup initializer that brings up the Audience Network SDK with the given context. It depends
 * on no other initializer, and its Unit result carries no value.
 */
package com.bramerel.video.all.document.recovery.ads.app;

import android.content.Context;

import androidx.startup.Initializer;

import com.facebook.ads.AudienceNetworkAds;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public final class AudienceNetworkAdsInitializer implements Initializer {
    @Override 
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override 
    public final Object create(Context context) {
        AudienceNetworkAds.initialize(context);
        return Unit.INSTANCE;
    }
}
