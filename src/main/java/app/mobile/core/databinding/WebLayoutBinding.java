/*
 * Abstract binding that holds the web view of its layout; a subclass passes the view found in the
 * inflated tree, with the local field count, up to ViewDataBinding.
 */
package app.mobile.core.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the web page binding: the web view that the login page drives.
 */
public abstract class WebLayoutBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    public WebLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
