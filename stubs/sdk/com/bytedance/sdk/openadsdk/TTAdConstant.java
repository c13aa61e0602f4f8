// Stand-in for the CSJ ad SDK's TTAdConstant: the constants the app compares with.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
