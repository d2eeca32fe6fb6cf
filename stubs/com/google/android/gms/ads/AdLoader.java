// Stand-in for Google Mobile Ads SDK's AdLoader (not served by the registry): only the members this app calls.
// A load with an empty ad unit id fails through the AdListener; any other id delivers a blank native ad with
// fixed placeholder texts to the OnNativeAdLoadedListener. Both are posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        onNativeAdLoadedListener = builder.onNativeAdLoadedListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "Ad unit id is empty (stand-in)", "com.google.android.gms.ads", null, null));
                }
            } else if (onNativeAdLoadedListener != null) {
                onNativeAdLoadedListener.onNativeAdLoaded(new PlaceholderNativeAd());
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            this.onNativeAdLoadedListener = onNativeAdLoadedListener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are ignored here; the real builder applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The blank native ad: fixed placeholder texts, no icon, no response info. */
    private static final class PlaceholderNativeAd extends NativeAd {
        @Override
        public String getHeadline() {
            return "Placeholder headline";
        }

        @Override
        public String getBody() {
            return "Placeholder body";
        }

        @Override
        public String getCallToAction() {
            return "Install";
        }

        @Override
        public NativeAd.Image getIcon() {
            return null;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return null;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }
    }
}
