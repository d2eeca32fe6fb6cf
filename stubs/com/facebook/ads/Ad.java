// Stand-in for Meta Audience Network's Ad (not served by the registry): only the members this app calls.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    interface LoadAdConfig {
    }

    interface LoadConfigBuilder {
        LoadAdConfig build();
    }
}
