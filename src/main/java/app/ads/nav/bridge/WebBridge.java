/*
 * Forwards the page script's two @JavascriptInterface calls straight to the listener fixed at
 * construction. The WebView invokes these on its own bridge thread, not necessarily the main one.
 */
package app.ads.nav.bridge;

import android.webkit.JavascriptInterface;

/**
 * JavaScript interface of the home web page: the page reports whether it is scrolled to its top.
 */
public class WebBridge {
    public final Listener listener;

    public WebBridge(Listener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onWebViewTop() {
        listener.onWebViewTop();
    }

    @JavascriptInterface
    public void onWebViewNotTop() {
        listener.onWebViewNotTop();
    }

    public interface Listener {
        void onWebViewTop();

        void onWebViewNotTop();
    }
}
