/*
 * Six callbacks; openAct and showAct both receive a ThreeMaoEntity.ActEntity, the same type
 * JsBridge parses in js_goAct.
 */
package app.ads.nav;

import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

public interface SignDialogView {
    void back();

    void openAct(ThreeMaoEntity.ActEntity act);

    void openInvite();

    void openSign();

    void showAct(ThreeMaoEntity.ActEntity act);

    void showDoubleLogin();
}
