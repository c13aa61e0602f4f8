package app.ads.nav;

import android.graphics.Bitmap;

import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

public interface MainView {
    void refresh();

    void showItem(int lastPlaceName, int lastPof, String label, boolean flag);

    void showHint();

    void clear();

    void showTip(int targetLength, int placeName, String text);

    void showDone();

    void load();

    void showRecreation();

    void showTitle(String title);

    void showInvite();

    void showRank();

    void showRefresh();

    void showWelfare();

    void back();

    void openAct(ThreeMaoEntity.ActEntity act);

    void showShareImage(String imagePath, String text, String imageUrl, Bitmap photoBitmap);

    void showEmptyState();

    void showHome();

    void showInfo(int progressCurrent, int progressTarget, String content, String title, String area);
}
