/*
 * Startup initializer for the Google Mobile Ads SDK with no dependencies on other initializers; it
 * returns Unit.
 */
package com.bramerel.video.all.document.recovery.ads.app;

import android.content.Context;

import androidx.startup.Initializer;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public final class MobileAdsInitializer implements Initializer {
    @Override 
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override 
    public final Object create(Context context) {
        // Requests from the listed test devices get test ads. The configuration is set before
        // initialize so that it holds from the first request on.
        List<String> testDeviceIds = Arrays.asList("DA8357DB32B42773ECB4839DC17F691D", "B11A68CAD75816182C6A032558A3DEEA", "CF14527E2B7858081D0E42A04220B5F7", "DCC885ACB8456DD45B5D071D05BA3440");
        RequestConfiguration requestSettings = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestSettings);
        // Only the first call starts the SDK initialization.
        MobileAds.initialize(context);
        // Ad audio is left on for every ad the SDK plays.
        MobileAds.setAppMuted(false);
        return Unit.INSTANCE;
    }
}
