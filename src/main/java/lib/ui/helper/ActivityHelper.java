/*
 * On API level 21 (LOLLIPOP) and later, makes the activity's status bar fully transparent; on
 * earlier levels setup does nothing.
 */
package lib.ui.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Per-activity window setup run from BaseActivity.onCreate: the status bar is made see-through,
 * so the full-screen layout that BaseActivity asks for next shows the page behind it.
 */
public class ActivityHelper {

    public static void setup(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window paints the status bar in the colour set below only when it draws system
            // bar backgrounds itself and the translucent flag is off.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
