// Stand-in for Google Mobile Ads SDK's NativeAdOptions (not served by the registry): only the members this app calls.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private NativeAdOptions(Builder builder) {
    }

    public static final class Builder {
        /**
         * Dropped here, unlike the SDK.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
