package com.bramerel.video.all.document.recovery.ads.model;

/**
 * Server response of ApiService.fetchData; data is the encrypted MoreApps JSON.
 */
public class FirstData {
    /**
     * Null until Gson fills it. A response without a data key leaves it null.
     */
    public String data;
}
