// Stand-in for vivo UPS's turn-on callback (com.vivo.push.ups.UPSTurnCallback).
package com.vivo.push.ups;

public interface UPSTurnCallback {
    void onResult(CodeResult result);
}
