// Stand-in for Meta Audience Network's AdView (not served by the registry): a blank banner view; only the members
// this app calls. A load with an empty placement id fails through onError, any other id loads; posted on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        // Always false here, unlike the real SDK, where a loaded ad that has expired reports true.
        return false;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        // The config's listener is the only thing this stub reads from it.
        AdLoad.post(this, ((LoadConfig) config).listener, () -> {
        });
    }

    public interface AdViewLoadConfig extends Ad.LoadAdConfig {
    }

    public interface AdViewLoadConfigBuilder extends Ad.LoadConfigBuilder {
        AdViewLoadConfigBuilder withAdListener(AdListener adListener);

        @Override
        AdViewLoadConfig build();
    }

    private static final class LoadConfig implements AdViewLoadConfigBuilder, AdViewLoadConfig {
        AdListener listener;

        @Override
        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        @Override
        public AdViewLoadConfig build() {
            return this;
        }
    }
}
