// Stand-in for the Fox ad SDK's IFoxTempletInfoFeedAd: one feed ad (the stand-in never fills one).
package com.lechuan.midunovel.view.feed;

import android.view.View;

public interface IFoxTempletInfoFeedAd {
    View getView();
}
