// Stand-in for the Baidu ad SDK's NativeResponse: one native ad (the stand-in never fills one).
package com.baidu.mobad.feeds;

public interface NativeResponse {
}
