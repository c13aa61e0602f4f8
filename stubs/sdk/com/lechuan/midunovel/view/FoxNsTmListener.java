// Stand-in for the Fox ad SDK's FoxNsTmListener: callbacks of the interactive ad.
package com.lechuan.midunovel.view;

public interface FoxNsTmListener {
    void onReceiveAd(String json);

    void onFailedToReceiveAd();

    void onAdActivityClose(String data);
}
