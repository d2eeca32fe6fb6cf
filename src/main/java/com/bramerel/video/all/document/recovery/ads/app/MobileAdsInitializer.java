package com.bramerel.video.all.document.recovery.ads.app;

import android.content.Context;
import android.os.RemoteException;

import androidx.startup.Initializer;

import adclient.BackgroundInitTask;
import adclient.ClientFlags;
import adclient.DeferredInitTask;
import adclient.InitListener;
import adclient.SettingManager;

import adinternal.AdExecutors;
import adinternal.AdLog;
import adinternal.AdapterFactory;
import adinternal.Flags;
import adinternal.InitFlags;

import adsdk.RequestSettings;

import checks.StateChecks;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import lists.ListFactory;

/**
 * App Startup initializer that installs request settings, starts ad SDK initialization at most
 * once, and then unmutes app audio for ads.
 */
public final class MobileAdsInitializer implements Initializer {
    @Override 
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return EmptyList.INSTANCE;
    }

    @Override 
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The listed device ids are copied into the request settings below.
        List<String> testDeviceIds = ListFactory.listOf(new String[]{"DA1F0BD67EA69D9AC1BA19D6C45638D4", "B105E074388CFC7234A2593F8F834626", "CFDED99E2D8A3F6763D26B28DF214EC5", "DCAD4D7735D06509CC07FBCB3F04994F"});
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        arrayList.addAll(testDeviceIds);
        RequestSettings requestSettings = new RequestSettings(arrayList, 1);
        SettingManager settingManager = SettingManager.getInstance();
        settingManager.getClass();
        Object lock = settingManager.settingsLock;
        // The settings swap is done under the settings lock so it cannot interleave with manager
        // creation or the mute step.
        synchronized (lock) {
            RequestSettings previousSettings = settingManager.requestSettings;
            settingManager.requestSettings = requestSettings;
            if (settingManager.manager != null) {
                previousSettings.getClass();
            }
        }
        SettingManager initManager = SettingManager.getInstance();
        Object initLock = initManager.initLock;
        boolean startInit = false;
        // Only the first caller runs the initialization; the claim is made under the init lock.
        synchronized (initLock) {
            if (!initManager.isInitializing && !initManager.isInitialized) {
                initManager.isInitializing = true;
                startInit = true;
            }
        }
        if (startInit) {
            // Manager creation and listener setup run under the settings lock, so the mute step
            // below sees either no manager or one with its listener and adapter factory set.
            synchronized (initManager.settingsLock) {
                try {
                    initManager.createManager(context);
                    initManager.manager.setInitListener(new InitListener(initManager));
                    initManager.manager.setAdapterFactory(new AdapterFactory());
                    initManager.requestSettings.getClass();
                    initManager.requestSettings.getClass();
                } catch (RemoteException e) {
                    AdLog.error("MobileAdsSettingManager initialization failed", e);
                }
                Flags.init(context);
                // Initializing off the calling thread needs both the local flag and the remote
                // backgroundInit flag. The background executor is checked before the secondary
                // one.
                if (((Boolean) InitFlags.initOnBackground.get()).booleanValue() && ((Boolean) ClientFlags.instance.reader.read(Flags.backgroundInit)).booleanValue()) {
                    AdLog.info("Initializing on bg thread");
                    AdExecutors.backgroundExecutor.execute(new BackgroundInitTask(initManager, context));
                } else if (((Boolean) InitFlags.initOnSecondary.get()).booleanValue() && ((Boolean) ClientFlags.instance.reader.read(Flags.backgroundInit)).booleanValue()) {
                    AdExecutors.secondaryExecutor.execute(new DeferredInitTask(initManager, context));
                } else {
                    AdLog.info("Initializing on calling thread");
                    initManager.initialize(context);
                }
            }
        }
        SettingManager muteManager = SettingManager.getInstance();
        boolean initialized = false;
        // checkState throws when no manager exists, for example when createManager failed above,
        // because setAppMuted needs the manager.
        synchronized (muteManager.settingsLock) {
            if (muteManager.manager != null) {
                initialized = true;
            }
            StateChecks.checkState("MobileAds.initialize() must be called prior to setting app muted state.", initialized);
            try {
                // Passing false leaves app audio unmuted for ads.
                muteManager.manager.setAppMuted(false);
            } catch (RemoteException e) {
                AdLog.warning("Unable to set app mute state.", e);
            }
        }
        return Unit.INSTANCE;
    }
}
