/*
 * Shows one news page in either the com.tencent.smtt.sdk WebView or the platform WebView, chosen
 * by isXwebview, which setWebUrl reads from EvvitraNewsManager. onCreateView binds the views and
 * exchanges the title bar and data with the manager. It then installs the client pair that matches
 * the chosen view and loads newsUrl through showPage. Both client pairs share loadNativeError and
 * the retry views: a failed load saves the failing URL into newsUrl and swaps the page for a retry
 * panel, whose button reloads newsUrl. Back handling either steps one page back or jumps to the
 * first history entry, and reports detail-page state to the manager. setWebUrl must run before the
 * view is created, because initLoad reads isXwebview and newsUrl.
 */
package evvitra.cn.news;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;

import evvitra.cn.base.utils.AppUtil;
import evvitra.cn.news.core.EvvitraNewsManager;
import evvitra.cn.news.javabean.LoadMethodBean;

public class EvvitraWebFragment extends Fragment {
    /**
     * Platform view; it is loaded and given clients only when isXwebview is false.
     */
    public WebView wb_evvitra;
    public String newsUrl;
    public static final String TAG = "EvvitraWebFragment";
    public RelativeLayout evvitra_back_container;
    /**
     * smtt view; it is loaded and given clients only when isXwebview is true.
     */
    public com.tencent.smtt.sdk.WebView xwb_evvitra;
    /**
     * Defaults to true and is overwritten by setWebUrl; it decides which view is shown, configured
     * and loaded.
     */
    public boolean isXwebview = true;
    public LoadMethodBean data;
    public RelativeLayout ll_evvitra_show_webview;

    /**
     * Shared instance created by initFragment and cleared by destroy, or by onDestroy when it is
     * this object.
     */
    public static EvvitraWebFragment evvitraWebFragment;
    public ProgressBar evvitra_progressbar;
    public TextView evvitra_click_retry;
    public LinearLayout evvitra_retry;
    /**
     * Set by onReceivedError and reset by onPageStarted; onPageFinished reveals the page only
     * while it is false, so a failed load keeps the retry panel up.
     */
    public boolean loadNativeError;

    /**
     * Reset to 0 in onCreateView; onResume raises it to 1 at most, to tell the first resume apart
     * from later ones.
     */
    public int pageCount = 0;

    /**
     * Splits text into pieces of 2001 minus the tag length. For example, the 18-char TAG gives
     * 1983, so a 5000-char text logs 1983, 1983 and 1034 chars. An empty text still logs one empty
     * line.
     */
    public static void logInChunks(final String tag, final String text) {
        final int maxLogSize = 2001 - tag.length();
        String subText = text;
        while (subText.length() > maxLogSize) {
            final String logChunk = subText.substring(0, maxLogSize);
            AppUtil.log(tag, logChunk);
            subText = subText.substring(maxLogSize);
        }
        AppUtil.log(tag, subText);
    }
    /**
     * Creates the shared instance lazily; later calls return the same object whatever URL is
     * wanted, so the URL has to be set through setWebUrl.
     */
    public static EvvitraWebFragment initFragment(){
        if (evvitraWebFragment==null){
            evvitraWebFragment = new EvvitraWebFragment();
            AppUtil.log(TAG, "initFragment newsUrl:"+"");
        }
        return evvitraWebFragment;
    }
    /**
     * Writes the URL onto the shared instance, which is not necessarily this one, and drops it
     * when there is no shared instance; isXwebview is set on this object.
     */
    public void setWebUrl(String url){
        if (evvitraWebFragment!=null){
            evvitraWebFragment.newsUrl = url ;
        }
        isXwebview = EvvitraNewsManager.getInstance().isXWebview();
    }
    /**
     * Runs the shared instance's onDestroy directly and clears the static reference, so the next
     * initFragment builds a fresh fragment.
     */
    public void destroy(){
        if (evvitraWebFragment!=null){
            evvitraWebFragment.onDestroy();
            evvitraWebFragment = null;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.evvitra_fragment_news_web, null);
        wb_evvitra = rootView.findViewById(R.id.wb_evvitra);
        evvitra_back_container = rootView.findViewById(R.id.evvitra_back_container);
        xwb_evvitra = rootView.findViewById(R.id.xwb_evvitra);
        pb_progressbar = rootView.findViewById(R.id.pb_progressbar);
        evvitra_retry = rootView.findViewById(R.id.evvitra_retry);
        evvitra_progressbar = rootView.findViewById(R.id.evvitra_progressbar);
        evvitra_click_retry = rootView.findViewById(R.id.evvitra_click_retry);
        ll_evvitra_show_webview = rootView.findViewById(R.id.ll_evvitra_show_webview);
        EvvitraNewsManager.getInstance().setEvvitraTitleBar(evvitra_back_container);
        data = EvvitraNewsManager.getInstance().getData();
        // A home value of "native" closes the hosting activity; any other value, or missing data,
        // jumps back to the first page in the history.
        rootView.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.getData() != null) {
                    if ("native".equals(data.getData().getHome())) {
                        getActivity().finish();
                    }else {
                        gobackFirstUrl();
                    }
                } else {
                    gobackFirstUrl();
                }
            }
        });
        // Listeners go on before initLoad, because initLoad starts loading at once through
        // showPage.
        initListener();
        initLoad();
        // Resetting here makes the first onResume after view creation report that no new detail
        // page was entered.
        pageCount = 0;
        return rootView;
    }

    /**
     * 页面监听
     */
    private void initListener() {
        // Retry shows the spinner, hides the button and reloads newsUrl, which onReceivedError has
        // set to the failing URL; the retry panel stays until a load finishes with no error.
        evvitra_click_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evvitra_progressbar != null) {
                    evvitra_progressbar.setVisibility(View.VISIBLE);
                }
                if (evvitra_click_retry != null) {
                    evvitra_click_retry.setVisibility(View.GONE);
                }
                showPage();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initLoad() {
        // Only the chosen view is made visible and configured; the other keeps its layout
        // visibility and gets no clients.
        if (isXwebview){
            xwb_evvitra.setVisibility(View.VISIBLE);
            webXSettings(xwb_evvitra);
            xwb_evvitra.setWebViewClient(new EvvitraXWebViewClient());
            xwb_evvitra.setWebChromeClient(new EvvitraXWebChromeClient());
        }else {
            wb_evvitra.setVisibility(View.VISIBLE);
            webSettings(wb_evvitra);
            wb_evvitra.setWebViewClient(new EvvitraWebViewClient());
            wb_evvitra.setWebChromeClient(new EvvitraWebChromeClient());
        }
        showPage();
    }

    /**
     * Loads newsUrl into whichever view isXwebview selects; the retry button and initLoad both
     * come through here.
     */
    private void showPage() {
        if (isXwebview) {
            xwb_evvitra.loadUrl(newsUrl);
        }else {
            wb_evvitra.loadUrl(newsUrl);
        }
    }

    /**
     * Turns on JavaScript and DOM storage, and pairs a wide viewport with overview mode so pages
     * fit the screen width. Pinch zoom works, but zoom buttons are hidden.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void webSettings(WebView webView) {

        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        settings.setDisplayZoomControls(false);//是否显示缩放按钮
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setSupportZoom(true);//是否支持缩放，默认true

        //设置是否支持插件，只支持使用<object>或<embed>标签加载的插件。
        settings.setPluginState(WebSettings.PluginState.ON);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //设置是否支持js打开一个窗口，默认不支持。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置编码
        settings.setDefaultTextEncodingName("UTF-8");
        //加载页面完成后缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);


        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
    }

    /**
     * Same settings as webSettings, applied through the smtt settings API.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void webXSettings(com.tencent.smtt.sdk.WebView webView) {

        com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        settings.setTextSize(com.tencent.smtt.sdk.WebSettings.TextSize.NORMAL);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        settings.setDisplayZoomControls(false);//是否显示缩放按钮
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setSupportZoom(true);//是否支持缩放，默认true

        //设置是否支持插件，只支持使用<object>或<embed>标签加载的插件。
        settings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //设置是否支持js打开一个窗口，默认不支持。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置编码
        settings.setDefaultTextEncodingName("UTF-8");
        //加载页面完成后缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);


        settings.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
    }
    /**
     * 内容页面返回
     *
     */
    public boolean gobackFirstUrl() {
        if (isXwebview) {
            WebBackForwardList mWebBackForwardList = xwb_evvitra.copyBackForwardList();
            AppUtil.log(TAG, "backForwardList: "+  (mWebBackForwardList.getSize()));
            if (  mWebBackForwardList.getSize() != 0) {
                int i = mWebBackForwardList.getCurrentIndex();
                if (i > 0 && xwb_evvitra != null && xwb_evvitra.canGoBackOrForward(-i)) {
                    xwb_evvitra.goBackOrForward(-i);
                    EvvitraNewsManager.getInstance().setEvvitraInDetailFlag(true);
                    return true;
                }
                EvvitraNewsManager.getInstance().setEvvitraInDetailFlag(false);
            }
            return false;
        }else {
            //系统自带
            android.webkit.WebBackForwardList mWebBackForwardList = wb_evvitra.copyBackForwardList();
            AppUtil.log(TAG, "backForwardList: " + (mWebBackForwardList!=null) +"+++"+ (mWebBackForwardList.getSize()!=0));
            if (mWebBackForwardList.getSize()!=0) {
                int i = mWebBackForwardList.getCurrentIndex();
                if (i>0 && wb_evvitra != null && wb_evvitra.canGoBackOrForward(-i)) {
                    wb_evvitra.goBackOrForward(-i);
                    EvvitraNewsManager.getInstance().setEvvitraInDetailFlag(true);
                    return true;
                }
                EvvitraNewsManager.getInstance().setEvvitraInDetailFlag(false);
            }
        }
        return false;
    }
    /**
     * Steps back one page only. The smtt view is tried first when it is active, then the platform
     * view; false means there was no history to consume.
     */
    public boolean onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isXwebview) {
                if (xwb_evvitra.canGoBack()) {
                    xwb_evvitra.goBack();
                    return true;
                }
            }
            if (wb_evvitra.canGoBack()){
                wb_evvitra.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * The back key here goes to the first page rather than one step, with the same return value as
     * gobackFirstUrl.
     */
    public boolean evvitraOnKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return gobackFirstUrl();
        }
        return false;
    }

    public ProgressBar pb_progressbar;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after view creation bumps pageCount to 1 and reports false; every later
        // resume reports that a new detail page was entered.
        if (pageCount >= 1){
            EvvitraNewsManager.getInstance().setIntoNewDetail(true);
        }else {
            pageCount++;
            EvvitraNewsManager.getInstance().setIntoNewDetail(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Both views exist after inflation, so both are stopped, detached from their parent and
        // then destroyed, whichever one was used.
        if (xwb_evvitra != null) {
            xwb_evvitra.stopLoading();
            if (xwb_evvitra.getParent() instanceof ViewGroup) {
                ((ViewGroup) xwb_evvitra.getParent()).removeView(xwb_evvitra);
            }
            xwb_evvitra.destroy();
        }
        if (wb_evvitra != null) {
            wb_evvitra.stopLoading();
            if (wb_evvitra.getParent() instanceof ViewGroup) {
                ((ViewGroup) wb_evvitra.getParent()).removeView(wb_evvitra);
            }
            wb_evvitra.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only when it still points at this object, so a newer shared
        // instance is not lost.
        if (evvitraWebFragment == this) {
            evvitraWebFragment = null;
        }
    }

    /**
     * Keeps every navigation inside the same view by loading it there and returning true.
     */
    public class EvvitraXWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            AppUtil.log(TAG, "shouldOverrideUrlLoading:" + url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            AppUtil.log(TAG, "XonPageStarted:" + webView.getUrl());
            // Cleared on each start so that a successful retry can reveal the page again in
            // onPageFinished.
            loadNativeError = false;
            if (pb_progressbar != null) {
                pb_progressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onPageFinished(webView, s);
            AppUtil.log(TAG, "XonPageFinished");

            if (!loadNativeError) {
                evvitra_retry.setVisibility(View.GONE);
                ll_evvitra_show_webview.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);

            loadNativeError = true;
            ll_evvitra_show_webview.setVisibility(View.GONE);
            evvitra_retry.setVisibility(View.VISIBLE);
            evvitra_progressbar.setVisibility(View.GONE);
            evvitra_click_retry.setVisibility(View.VISIBLE);

            // The fourth argument is the failing URL; keeping it makes retry reload the page that
            // failed rather than the first URL.
            newsUrl = s1;
        }

    }

    /**
     * http, https and ftp links load in place; any other scheme, including intent URIs, is handed
     * to openDeeplink. Returning true always stops the WebView from handling the link itself.
     */
    public class EvvitraWebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppUtil.log(TAG, "shouldOverrideUrlLoading:" + url);
            if (url != null && (url.startsWith("http:") || url.startsWith("https:")
                    || url.startsWith("ftp:"))
            ) {
                view.loadUrl(url);
            } else {
                Log.e(TAG, "onClick: openDeeplink");
                openDeeplink(getActivity(), url);
            }

            return true;
        }

        /**
         * The platform default for this overload forwards to the String overload above, so
         * request-based calls also get the scheme routing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppUtil.log(TAG, "onPageStarted");
            loadNativeError = false;
            if (pb_progressbar != null) {
                pb_progressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppUtil.log(TAG, "onPageFinished");
            if (!loadNativeError) {
                evvitra_retry.setVisibility(View.GONE);
                ll_evvitra_show_webview.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Left empty, so HTTP error responses neither call super nor show the retry panel.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }

        /**
         * Defers to the default handling, which cancels the load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Same steps as the smtt client: hide the page, show the retry panel with its button and
         * save the failing URL for retry.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadNativeError = true;
            ll_evvitra_show_webview.setVisibility(View.GONE);
            evvitra_retry.setVisibility(View.VISIBLE);
            evvitra_progressbar.setVisibility(View.GONE);
            evvitra_click_retry.setVisibility(View.VISIBLE);

            newsUrl = failingUrl;
        }

    }


    /**
     * Values below 100 only move the bar; at 100 the bar is filled and hidden. onPageStarted shows
     * it again for the next load.
     */
    public class EvvitraXWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (i < 100) {
                if (pb_progressbar != null) {
                    pb_progressbar.setProgress(i);
                }
            } else {
                if (pb_progressbar != null) {
                    pb_progressbar.setProgress(i);
                    pb_progressbar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            AppUtil.log(TAG, "onReceivedTitle: " + webView.getUrl());
            // A URL containing "/a/" is treated as a detail page, and the manager's
            // incoming-detail flag follows it on every title update.
            if (webView.getUrl().contains("/a/")) {//新页面进入的

                EvvitraNewsManager.getInstance().setEvvitraInComeDetail(true);
            } else {

                EvvitraNewsManager.getInstance().setEvvitraInComeDetail(false);
            }
        }
    }


    /**
     * Same progress and title handling as the smtt chrome client, for the platform view.
     */
    public class EvvitraWebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            //        加载进度
            if (i < 100) {
                if (pb_progressbar != null) {
                    pb_progressbar.setProgress(i);
                }
            } else {
                if (pb_progressbar != null) {
                    pb_progressbar.setProgress(i);
                    pb_progressbar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            AppUtil.log(TAG, "onReceivedTitle: " + webView.getUrl());

            if (webView.getUrl().contains("/a/")) {//新页面进入的

                EvvitraNewsManager.getInstance().setEvvitraInComeDetail(true);
            } else {

                EvvitraNewsManager.getInstance().setEvvitraInComeDetail(false);
            }
        }
    }
    /**
     * deeplinkopen
     */
    public void openDeeplink(Context context, String openUri) {
        if (context == null || TextUtils.isEmpty(openUri)) {
            return;
        }
        Intent intent = null;
        try {
            intent = Intent.parseUri(openUri, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Log.e(TAG, "URISyntaxException: " + e.getLocalizedMessage());
        }

        if (intent != null) {
            // The BROWSABLE category is added and the component and selector are cleared, so the
            // URI cannot name a target directly; the activity has to be resolved through its
            // intent filters.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                // setFlags replaces any flags parsed from the URI with NEW_TASK alone; if no
                // activity matches, this is only logged.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "ActivityNotFoundException: " + e.getLocalizedMessage());
            }
        }
    }
}
