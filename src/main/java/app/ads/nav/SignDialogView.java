package app.ads.nav;

import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

public interface SignDialogView {
    void onShow();

    void showAct(ThreeMaoEntity.ActEntity act);

    void back();

    void clear();

    void refresh();

    void openAct(ThreeMaoEntity.ActEntity act);
}
