// Stand-in for the Baidu ad SDK's BaiduNative: a native ad loader that holds nothing.
package com.baidu.mobad.feeds;

public class BaiduNative {
    public void destroy() {
    }
}
