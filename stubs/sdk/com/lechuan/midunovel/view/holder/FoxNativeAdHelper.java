// Stand-in for the Fox ad SDK's FoxNativeAdHelper: hands out the feed and splash loaders.
package com.lechuan.midunovel.view.holder;

public class FoxNativeAdHelper {
    public static FoxTempletInfoFeedHolder getFoxTempletInfoFeedHolder() {
        return new FoxTempletInfoFeedHolder();
    }

    public static FoxNativeSplashHolder getNativeSplashHolder() {
        return new FoxNativeSplashHolder();
    }
}
