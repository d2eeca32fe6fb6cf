// Stand-in for Meta Audience Network's NativeAdBase (not served by the registry): only the members this app calls.
// A load with an empty placement id fails through onError, any other id loads a blank ad with fixed
// placeholder texts; posted on the main looper.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean adLoaded;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return false;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        AdLoad.post(this, ((LoadConfig) config).listener, () -> adLoaded = true);
    }

    public void unregisterView() {
    }

    /**
     * These are fixed texts, even before any load; the real ad returns the loaded ad's own texts.
     */
    public String getAdvertiserName() {
        return "Placeholder headline";
    }

    public String getAdBodyText() {
        return "Placeholder body";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public interface NativeLoadAdConfig extends Ad.LoadAdConfig {
    }

    public interface NativeAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener nativeAdListener);

        @Override
        NativeLoadAdConfig build();
    }

    private static final class LoadConfig implements NativeAdLoadConfigBuilder, NativeLoadAdConfig {
        NativeAdListener listener;

        @Override
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener nativeAdListener) {
            listener = nativeAdListener;
            return this;
        }

        @Override
        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
