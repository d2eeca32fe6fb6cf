// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served by the registry): only the members this app calls.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchInterval;

    private FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchInterval;
    }

    public static class Builder {
        // Remote Config's default minimum fetch interval: 12 hours.
        private long minimumFetchInterval = 43200L;

        /**
         * Negative values pass here; the SDK throws IllegalArgumentException.
         */
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            minimumFetchInterval = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
