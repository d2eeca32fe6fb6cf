package com.bramerel.video.all.document.recovery.ads.model;

import java.util.List;

/**
 * The maker's in-house app list (Gson model of the "more_apps" JSON).
 */
public class MoreApps {
    /**
     * Null when the JSON has no apps key, because Gson leaves absent fields unset.
     */
    public List<Apps> apps;

    public static class Apps {
        public String appPkgName;
        /** Prefix of the image names below. */
        public String appAssetUrl;
        public List<String> appInt;
        public List<String> appIcon;
        public List<String> appTitle;
        public List<String> appDes;
    }
}
