// Stand-in for the WeChat shared image (com.tencent.mm.opensdk.modelmsg.WXImageObject).
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    private final Bitmap image;

    public WXImageObject(Bitmap image) {
        this.image = image;
    }
}
