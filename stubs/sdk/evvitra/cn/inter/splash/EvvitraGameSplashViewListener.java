// Stand-in for the evvitra ad aggregator's EvvitraGameSplashViewListener: splash callbacks of the game centre.
package evvitra.cn.inter.splash;

import android.view.View;

public interface EvvitraGameSplashViewListener extends EvvitraSplashViewListener {
    void onSplashRequestSuccess(String adId, View view);

    void onSplashToActivity(String adId);
}
