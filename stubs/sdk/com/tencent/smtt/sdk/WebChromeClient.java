// Stand-in for the X5 chrome client (com.tencent.smtt.sdk.WebChromeClient); the X5 WebView stand-in calls it from Android's WebChromeClient.
package com.tencent.smtt.sdk;

/**
 * Only these two callbacks ever fire here.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
