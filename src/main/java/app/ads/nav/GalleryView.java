/*
 * Callback contract for a screen that previews a list of image URLs from a given position, shares
 * a page together with a Bitmap, and reports submit success.
 */
package app.ads.nav;

import android.graphics.Bitmap;
import java.util.ArrayList;

public interface GalleryView {
    void back();

    void goNext();

    void handleDoubleLogin();

    void onSubmitSuccess();

    void previewImages(ArrayList<String> list, int position);

    void shareTask(String url, String title, String description, Bitmap bitmap);

    void showOtherTasks();

    void takeStepPhoto();
}
