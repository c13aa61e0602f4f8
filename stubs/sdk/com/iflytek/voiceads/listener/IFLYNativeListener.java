// Stand-in for the iFlytek ad SDK's IFLYNativeListener: native ad callbacks.
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;

public interface IFLYNativeListener {
    void onAdLoaded(NativeDataRef data);

    void onAdFailed(AdError error);

    void onConfirm();

    void onCancel();
}
