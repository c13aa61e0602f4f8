// Stand-in for the X5 web settings (com.tencent.smtt.sdk.WebSettings): passed on to Android's own WebSettings; settings the platform no longer has do nothing.
package com.tencent.smtt.sdk;

public class WebSettings {

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setTextSize(TextSize size) {
        // Text size becomes the platform's text zoom percentage; only NORMAL, at 100, exists here.
        settings.setTextZoom(size.zoomPercent);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        settings.setDisplayZoomControls(enabled);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    /**
     * Android's WebView no longer has an application cache; the HTTP cache stays on.
     */
    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    /**
     * Android's WebView no longer runs plugins.
     */
    public void setPluginState(PluginState state) {
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean allow) {
        settings.setJavaScriptCanOpenWindowsAutomatically(allow);
    }

    public void setDefaultTextEncodingName(String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    /**
     * Android's WebView sets its own render priority.
     */
    public void setRenderPriority(RenderPriority priority) {
    }

    public void setLoadsImagesAutomatically(boolean load) {
        settings.setLoadsImagesAutomatically(load);
    }

    public enum TextSize {
        NORMAL(100);

        final int zoomPercent;

        TextSize(int zoomPercent) {
            this.zoomPercent = zoomPercent;
        }
    }

    public enum PluginState {
        ON
    }

    public enum RenderPriority {
        HIGH
    }
}
