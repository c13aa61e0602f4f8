/*
 * Backs a reward-opening screen: it exposes the reward amount as a bound string and turns an open
 * tap into a request for the new-user reward. A tap must pass a one-second throttle, then it logs
 * a tracking event and calls receiveAward. receiveAward runs the request on an I/O thread and
 * handles the reply on the main thread. Every outcome closes the screen through the navigator;
 * success also shows the returned award.
 */
package app.viewmodel;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardNewRpEntity;

import app.ads.nav.AwardView;
import app.net.ApiClient;
import app.sleep.observer.ResultObserver;
import app.util.EventTracker;
import app.util.RequestSigner;


import java.util.TreeMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class RewardPresenter {
    public AwardView navigator;
    public Context context;
    /**
     * Created lazily by receiveAward, so it stays null until the first request; each request's
     * subscription is added here.
     */
    public CompositeDisposable disposables;
    /**
     * Uptime in milliseconds of the last click that isFastClick let through; starts at 0.
     */
    public long lastClickTime;

    public ObservableField<String> amountText;
    public int amount;

    public RewardPresenter(AwardView navigator, Context context, int amount) {
        this.context = context;
        this.navigator = navigator;
        this.amount = amount;
        initAmountText();
    }


    public void onBackClick(View view) {
        navigator.back();
    }

    // Returns true when at least one second has passed since the last accepted click
    public boolean isFastClick() {
        boolean isClick = false;
        // With lastClickTime 5000, a tap at uptime 6000 is rejected (5000 >= 5000), while one at
        // 6001 is accepted and becomes the new mark.
        if (lastClickTime >= (SystemClock.uptimeMillis() - 1000L)) {
            isClick = false;
        } else {
            isClick = true;
            lastClickTime = SystemClock.uptimeMillis();
        }
        return isClick;
    }

    /**
     * 打开红包
     */
    public void onOpenClick(View view) {
        if(isFastClick()) {

            EventTracker.getInstance(context).track("1001", "bbw_hb", System.currentTimeMillis() + "", null, null, null, null, null);

            receiveAward();
        }
    }


    /**
     * 领取红包
     */
    public void receiveAward() {
        // The call carries no parameters of its own, so RequestSigner.sign is given an empty
        // TreeMap.
        Observable observable =
                ApiClient.getCommonService().getNewUserReward(RequestSigner.sign(new TreeMap<String, String>()));
        if(disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribeWith(new ResultObserver() {
                                      @Override
                                      public void onSuccess(BaseEntity baseEntity) {
                                          GetAwardNewRpEntity entity = (GetAwardNewRpEntity) baseEntity.getData();
                                          // back runs before showAward, and the cast assumes this
                                          // reply's data is a GetAwardNewRpEntity.
                                          navigator.back();
                                          navigator.showAward(entity);
                                      }

                                      @Override
                                      public void onOldUser() {
                                          navigator.back();
                                      }

                                      @Override
                                      public void onDelUser() {
                                          navigator.back();
                                      }

                                      @Override
                                      public void onDoubleLogin() {
                                          navigator.back();
                                      }

                                      @Override
                                      public void onError(String errMsg, int code) {
                                          // Only this outcome shows the server's message, toasted
                                          // before the screen closes.
                                          Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                                          navigator.back();
                                      }

                                      @Override
                                      public void onErrorToken() {
                                          navigator.back();
                                      }
                                  })
        );
    }

    public final void initAmountText() {
        amountText = new ObservableField<>();
        amountText.set(amount+"");
    }
}
