package app.ads.nav;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface GalleryView {
    void refresh();

    void showImages(ArrayList<String> list, int i);

    void save();

    void back();

    void showShare(String s, String s1, String s2, Bitmap bitmap);

    void onPrev();

    void onClose();

    void onNext();
}
