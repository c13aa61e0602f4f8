/*
 * Two-method callback contract: back, and showAward, which receives a GetAwardNewRpEntity.
 */
package app.ads.nav;

import com.teldero.wisewalk.model.entity.GetAwardNewRpEntity;

public interface AwardView {
    void back();

    void showAward(GetAwardNewRpEntity giftEntity);
}
