/*
 * Drives a nine-cell lucky-draw screen: loadLottery fetches the prize list and counts, fills the
 * wheel images and the two adapters, and switches the visibility fields between loading, result
 * and empty states. A draw runs from the wheel's own button or onDrawClick, through startDraw,
 * which asks the server for the winning item and spins the wheel to its index; the wheel's
 * animation-end callback then updates the texts and the remaining count, and either opens a link
 * or shows an award through the navigator. The drawing and canDraw flags, the shared click
 * timestamp and one lazily created CompositeDisposable are shared by all of these steps.
 */
package app.viewmodel;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import app.databinding2.NineLuckPanBinding;
import app.net.ApiClient;
import app.task.adapter.ThreeMaoAdapter;
import app.task.adapter.ThreeMaoListAdapter;
import app.util.EventTracker;
import app.util.RequestSigner;
import app.ads.nav.ShareResultView;
import app.sleep.observer.ResultObserver;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.TtaEntity;
import com.teldero.wisewalk.model.entity.TtlEntity;
import com.teldero.wisewalk.view.components.NineLuckPan;

import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class GameModel {

    /**
     * Each visibility field holds a View constant; loadLottery makes result and empty exclusive,
     * with success showing only the result and each failure callback showing only the empty state.
     */
    public ObservableField<Integer> loadingVisibility;
    public ObservableField<Integer> contentVisibility;
    public ObservableField<Integer> emptyVisibility;
    public ObservableField<Integer> resultVisibility;
    public ObservableField<String> prizeText;
    public ObservableField<String> hintText;
    public ObservableField<Integer> rulesVisibility;

    public ShareResultView navigator;
    public Context context;
    public NineLuckPanBinding panHolder;
    public ThreeMaoListAdapter recordStore;
    public ThreeMaoAdapter balanceStore;

    /**
     * Uptime of the last accepted click, shared by every throttled handler, so a rules tap also
     * blocks a draw tap within the following second.
     */
    public long lastClickTime;
    public CompositeDisposable disposables;
    /**
     * Set only by a successful loadLottery; startDraw searches its item list for the winner, so a
     * draw needs an earlier successful load.
     */
    public TtlEntity lotteryEntity;
    /**
     * Last draw result; onAnimEnd reads its counts, type and award once the wheel stops.
     */
    public TtaEntity drawEntity;
    /**
     * Remaining draws, taken from the load result at first and from the draw result after each
     * animation; onDrawClick refuses a draw at zero or below.
     */
    public int drawTimes;
    /**
     * False until the first load succeeds; cleared when a draw starts and set again when the
     * animation ends or the draw request fails.
     */
    public boolean canDraw=false;
    /**
     * True from the moment startDraw begins until the animation ends or the request fails; while
     * true, back navigation and new draws are refused.
     */
    public boolean drawing=false;

    public GameModel(ShareResultView navigator, Context context, NineLuckPanBinding panHolder, ThreeMaoListAdapter recordStore, ThreeMaoAdapter balanceStore) {
        this.context = context;
        this.navigator = navigator;
        this.panHolder = panHolder;
        this.recordStore = recordStore;
        this.balanceStore = balanceStore;

        // The fields must exist before loadLottery runs, since it sets loadingVisibility at once.
        initObservables();

        // The request starts from the constructor, so every collaborator passed in must already be
        // usable.
        loadLottery();
    }

    public final void initObservables() {
        loadingVisibility = new ObservableField<>();
        contentVisibility = new ObservableField<>();
        emptyVisibility = new ObservableField<>();
        resultVisibility = new ObservableField<>();
        prizeText = new ObservableField<>();
        hintText = new ObservableField<>();
        rulesVisibility = new ObservableField<>();

        // prizeText and hintText stay null until a load succeeds.
        loadingVisibility.set(View.GONE);
        contentVisibility.set(View.GONE);
        emptyVisibility.set(View.GONE);
        resultVisibility.set(View.GONE);
        rulesVisibility.set(View.GONE);
    }

    public boolean isClickAllowed() {
        boolean allowed;
        // Example: last accepted click at 5000 ms uptime, tap at 5800 gives 5000 >= 4800, refused
        // and not recorded; tap at 6100 gives 5000 >= 5100 false, accepted and 6100 stored.
        if (lastClickTime >= SystemClock.uptimeMillis()-1000) {
            allowed=false;
        } else {
            allowed = true;
            lastClickTime=SystemClock.uptimeMillis();
        }
        return allowed;
    }

    public void onRulesClick(View view) {
        if (!isClickAllowed()) return;
        navigator.showRules();
    }

    public void onBackClick(View view) {
        if (!isClickAllowed()) return;
        if(drawing){
            Toast.makeText(context, R.string.draw_progress, Toast.LENGTH_SHORT).show();
            return;
        }
        navigator.back();
    }

    public void onRetryClick(View view) {
        loadLottery();
    }

    public void onOpenRulesClick(View view) {
        if (!isClickAllowed()) return;
        rulesVisibility.set(View.VISIBLE);
    }

    public void onDismissRulesClick(View view) {
        if (!isClickAllowed()) return;
        rulesVisibility.set(View.GONE);
    }

    public void dismissRules() {
        rulesVisibility.set(View.GONE);
    }

    public final void loadLottery() {
        loadingVisibility.set(View.VISIBLE);
        // An empty map is still signed, so the request carries only what RequestSigner adds.
        TreeMap<String, String> params = new TreeMap<String, String>();
        Observable observable = ApiClient.getTaskService()
                .getTtl(RequestSigner.sign(params));
        // Created on first use and shared by every request in this class.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        lotteryEntity = (TtlEntity) entity.getData();
                        ArrayList<String> ImgsList1 = new ArrayList<>();
                        ArrayList<String> ImgsList2 = new ArrayList<>();
                        // Both icon lists keep item order, so wheel cell i shows item i; startDraw
                        // relies on this when it maps the winning id to an index.
                        for (int i = 0; i < lotteryEntity.getItems().size(); i++) {
                            ImgsList1.add(lotteryEntity.getItems().get(i).getIconUrl1());
                            ImgsList2.add(lotteryEntity.getItems().get(i).getIconUrl2());
                        }
                        panHolder.luckWheel.setmImgs(ImgsList1, ImgsList2);

                        /*动画结束后回调监听*/
                        panHolder.luckWheel.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
                            @Override
                            public void clickChou() {
                                onDrawClick();
                            }

                            @Override
                            public void onAnimEnd() {
                                // Clearing drawing here is what re-enables back navigation and the
                                // next draw.
                                drawing=false;
                                canDraw=true;
                                prizeText.set(context.getResources().getString(R.string.congratulations_to_win)+drawEntity.getTotalTimes()+
                                        context.getResources().getString(R.string.prize_counts));
                                hintText.set(context.getResources().getString(R.string.left_counts1) +
                                        drawEntity.getLeftTimes() + context.getResources().getString(R.string.left_counts2));
                                //跳转链接
                                if(drawEntity.getType().equals("link")){
                                    navigator.openLink();
                                }else{
                                    //额外抽奖
                                    if(drawEntity.getAward().isIs_times()){
                                        navigator.showTimesAward(drawEntity.getAward().getAward_num(),
                                                drawEntity.getAward().getBalance(),
                                                drawEntity.getAward().getAward_id(),
                                                drawEntity.getAward().getTimes_num());
                                    }else {
                                        navigator.showAward(drawEntity.getAward().getAward_num(),
                                                drawEntity.getAward().getBalance(),
                                                drawEntity.getAward().getAward_id(),false);
                                    }
                                }
                                drawTimes=drawEntity.getLeftTimes();//更新抽奖次数
                            }
                        });
                        // Example: the server reports 3 left, so hintText becomes left_counts1 +
                        // "3" + left_counts2 and three draws are allowed.
                        drawTimes=lotteryEntity.getLeftTimes();
                        prizeText.set(context.getResources().getString(R.string.congratulations_to_win)+lotteryEntity.getTotalsTimes()+
                                context.getResources().getString(R.string.prize_counts));
                        hintText.set(context.getResources().getString(R.string.left_counts1) +
                                lotteryEntity.getLeftTimes() + context.getResources().getString(R.string.left_counts2));
                        // Adapters get their rows straight from the load result; a retry replaces
                        // them.
                        recordStore.setItems(lotteryEntity.getIconActs());
                        balanceStore.setItems(lotteryEntity.getBannerActs());
                        // Drawing is enabled only after the wheel, the listener and the counts are
                        // all in place.
                        canDraw = true;
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        resultVisibility.set(View.VISIBLE);
                    }

                    @Override
                    public void onErrorToken() {
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.VISIBLE);
                        resultVisibility.set(View.GONE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.VISIBLE);
                        resultVisibility.set(View.GONE);
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.VISIBLE);
                        resultVisibility.set(View.GONE);
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.VISIBLE);
                        resultVisibility.set(View.GONE);
                    }

                    @Override
                    public void onOldUser() {
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.VISIBLE);
                        resultVisibility.set(View.GONE);
                    }
                }));
    }

    public void onDrawClick() {
        if (!isClickAllowed()) return;

        // Logged after the throttle but before the count checks, so refused draws that pass the
        // throttle are still recorded.
        long curMillis=System.currentTimeMillis();
        EventTracker.getInstance(context).logEvent("1002", "bbw_zzz_zzz",
                "" + curMillis, null, null, null, null, null);

        // Example: with drawing false, canDraw true and drawTimes 0, the no-draws toast shows;
        // while drawing is true the tap is dropped silently.
        if (drawing||!canDraw||drawTimes<=0) {
            if(!drawing) Toast.makeText(context, R.string.no_draw_times, Toast.LENGTH_SHORT).show();
            return;
        }
        // Callbacks arrive through the main-thread scheduler, so clearing canDraw right after the
        // call does not overwrite a failure callback that sets it back to true.
        startDraw();
        canDraw = false;
    }

    /**
     * Fetches a status entity and casts it; none of the callbacks act on the result.
     */
    public void loadStatus() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        Observable observable = ApiClient.getWdService()
                .getStatus(RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity ent) {
                        StatusEntity entity = (StatusEntity) ent.getData();
                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onDoubleLogin() {

                    }

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onError(String msg, int errorCode) {

                    }

                    @Override
                    public void onOldUser() {

                    }
                }));
    }

    public final void startDraw() {
        // Set before the request so a second tap during the network wait is refused.
        drawing=true;
        TreeMap<String, String> params = new TreeMap<String, String>();
        Observable observable = ApiClient.getTaskService()
                .getTta(RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        drawEntity = (TtaEntity) entity.getData();
                        // The winning id is matched against the loaded items; the first match
                        // gives the cell index to spin to, and with no match no animation starts.
                        String itemId=drawEntity.getIdx();
                        for(int i=0;i<lotteryEntity.getItems().size();i++){
                            if(itemId.equals(lotteryEntity.getItems().get(i).getIdx())){
                                panHolder.luckWheel.startAnim(i);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onErrorToken() {
                        // Each failure restores both flags so the user can try again; onError also
                        // shows the server message.
                        canDraw = true;
                        drawing=false;
                    }

                    @Override
                    public void onDoubleLogin() {
                        canDraw = true;
                        drawing=false;
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {
                        canDraw = true;
                        drawing=false;
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        canDraw = true;
                        drawing=false;
                    }

                    @Override
                    public void onOldUser() {
                        canDraw = true;
                        drawing=false;
                    }
                }));
    }

    /**
     * Sends the id twice, as a multipart body and as the signed "id" parameter; on success shows
     * the award with the final flag true, where onAnimEnd passes false.
     */
    public void claimAward(String idx) {
        RequestBody idxBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                "" + idx);
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("id", "" + idx);
        Observable observable = ApiClient.getCommonService().getAward(idxBody,
                RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        GetAwardEntity awardEntity = (GetAwardEntity) entity.getData();
                        navigator.showAward(awardEntity.getAward().getAward_num(),
                                awardEntity.getAward().getBalance(),
                                awardEntity.getAward().getAward_id(),
                                true);
                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onDoubleLogin() {

                    }

                    @Override
                    public void onDelUser() {

                    }

                    // Only this failure path gives the user feedback; the others do nothing.
                    @Override
                    public void onError(String msg, int errorCode) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOldUser() {

                    }
                }));
    }
}
