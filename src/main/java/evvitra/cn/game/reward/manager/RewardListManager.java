/*
 * Process-wide singleton that fetches the game list for a media id. It turns each category in the
 * response's new section into a ClientCustomBean whose games open EvvitraGameActivity when
 * clicked, and passes the result to the caller's callback. It also sends a list-page behavior
 * report at most once per instance, gated by behaviorPending. The context passed to loadRewardList
 * is stored and later used by the click callbacks. release drops the instance, so the next
 * getInstance builds a fresh one.
 */
package evvitra.cn.game.reward.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import evvitra.cn.base.network.HttpUtils;
import evvitra.cn.base.network.util.HttpCallBack;
import evvitra.cn.base.network.util.EvvitraHttpUtil;
import evvitra.cn.base.utils.AppUtil;
import evvitra.cn.game.core.EvvitraGameManager;
import evvitra.cn.game.game.EvvitraGameActivity;
import evvitra.cn.game.reward.interfaces.ClientCustomeClickCallBack;
import evvitra.cn.game.reward.interfaces.EvvitraGameClientCustomCallBack;
import evvitra.cn.game.reward.javabean.ClientCustomBean;
import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;

public class RewardListManager {
    public static final String TAG = "evvitra.cn.game.reward.a.a";
    /**
     * 单例
     */
    public static RewardListManager instance;
    /**
     * Reused across loads. Each successful parse clears and refills this same list, so a list
     * reference held from an earlier callback changes too.
     */
    public List<ClientCustomBean> clientCustomBeans = new ArrayList<>();
    /**
     * Last context passed to loadRewardList. It is stored even when the callback is null.
     */
    public Context context;


    /**
     * Sends only while behaviorPending is still true and a media id is set. An empty or null id
     * leaves the flag set, so a later call can still send once.
     */
    public void reportBehavior(){
        String mediaID = EvvitraGameManager.getInstance().getMediaID();
        // 列表页行为只上报一次
        if (behaviorPending && !TextUtils.isEmpty(mediaID)){
            // The query carries vdid, vmedia and vrnd, all taken from EvvitraGameManager.
            EvvitraHttpUtil.submitBehavior("https://api.gamecenter.example/lm/listpage" +
                    "?vdid=" + EvvitraGameManager.getInstance().getVdid() + "&vmedia=" + mediaID + "&vrnd=" + EvvitraGameManager.getInstance().getVrnd());
            // Cleared right after the submit call, without waiting for any result.
            behaviorPending = false;
        }
    }

    /**
     * Afterwards clientCustomBeans is null on this object, so loadRewardList must not be called
     * through a reference kept from before release. getInstance then returns a new object with an
     * empty list and behaviorPending set to true.
     */
    public void release(){
        clientCustomBeans.clear();
        clientCustomBeans = null;
        instance = null;
    }

    /**
     * 单例的方式 获取对象
     *
     * @return RewardListManager实例
     */
    public synchronized static RewardListManager getInstance() {
        // The method is synchronized, so concurrent first calls create only one instance.
        if (instance == null) {
            instance = new RewardListManager();
        }
        return instance;
    }

    /**
     * 获取榜单列表
     *
     * @param vmedia    媒体ID
     * @param context   当前上下文
     * @param mCallBack 回调结果
     */
    public void loadRewardList(String vmedia, Context context, EvvitraGameClientCustomCallBack mCallBack) {
        this.context = context;

        // With no callback nothing is fetched, but the stored context has already been replaced
        // above.
        if (mCallBack == null) {
            return;
        }

        // The query carries vmedia and the vdid from EvvitraGameManager. The null and true
        // arguments are passed unchanged to HttpUtils.
        HttpUtils.getInstance().get("https://api.gamecenter.example/list" + "?vmedia=" + vmedia + "&vdid=" + EvvitraGameManager.getInstance().getVdid(), null, true, new HttpCallBack() {
            @Override
            public void onSuccess(String responseString, String logId) {
                AppUtil.log(TAG, "onSuccess:" + responseString);
                Gson gson = new Gson();
                // Gson returns null for empty input, which is handled below. Malformed JSON throws
                // from fromJson instead of reaching the fail callback.
                EvvitraGameRewardListBean gameRewardListBean = gson.fromJson(responseString, EvvitraGameRewardListBean.class);
                if (gameRewardListBean == null) {
                    mCallBack.evvitraGameClientFail("gameRewardListBean is null");
                    return;
                }


                EvvitraGameRewardListBean.ListBean list = gameRewardListBean.getList();
                // Both list and new must be present, otherwise the final else branch reports the
                // failure.
                if (list != null && list.getNewX() != null) {
                    EvvitraGameRewardListBean.ListBean.NewBean newX = list.getNewX();
                    if (newX == null) {
                        mCallBack.evvitraGameClientFail("getNewX is null");
                        return;
                    }

                    List<EvvitraGameRewardListBean.ListBean.NewBean.AllCategoryBean> all_category = newX.getAll_category();
                    if (all_category == null) {
                        mCallBack.evvitraGameClientFail("all_category is null");
                        return;
                    }

                    // Each category becomes one ClientCustomBean with the same name and the same
                    // game order. Results replace the contents of clientCustomBeans, and that same
                    // list object is handed to the callback.
                    clientCustomBeans.clear();
                    for (EvvitraGameRewardListBean.ListBean.NewBean.AllCategoryBean allCategoryBean : all_category) {
                        ClientCustomBean clientCustomBean = new ClientCustomBean();
                        clientCustomBean.setName(allCategoryBean.getName());
                        List<ClientCustomBean.GameBean> list1 = new ArrayList<>();
                        // A category whose game list is null throws here.
                        for (int i = 0; i < allCategoryBean.getList().size(); i++) {
                            ClientCustomBean.GameBean gameBean = new ClientCustomBean.GameBean();
                            gameBean.setClk_num(allCategoryBean.getList().get(i).getClk_num());
                            gameBean.setIcon(allCategoryBean.getList().get(i).getIcon());
                            gameBean.setId(allCategoryBean.getList().get(i).getId());
                            gameBean.setName(allCategoryBean.getList().get(i).getName());
                            // Effectively final copy of i, so the anonymous callback can index
                            // this category's games when it is clicked.
                            int index = i;
                            gameBean.setClientCustomeClickCallBack(new ClientCustomeClickCallBack() {
                                @Override
                                public void clientCustomeClick() {
                                    // Runs at click time with the context stored by the latest
                                    // loadRewardList call. No intent flags are added, so that
                                    // context must be able to start an Activity as given.
                                    context.startActivity(new Intent(context, EvvitraGameActivity.class).putExtra("urlString", allCategoryBean.getList().get(index).getClk_url()).putExtra("gameId", gameBean.getId()).putExtra("orientation", allCategoryBean.getList().get(index).getOrientation()));
                                }
                            });
                            list1.add(gameBean);
                        }
                        clientCustomBean.setList(list1);

                        clientCustomBeans.add(clientCustomBean);

                    }

                    // Every success passes the same list object.
                    mCallBack.evvitraGameClientSuccess(clientCustomBeans);
                } else {
                    mCallBack.evvitraGameClientFail("getList or getNewX is null");
                }
            }

            @Override
            public void onFail(int i, String errorMessage, String logId) {
                // The failure code and message are merged into one string for the caller.
                AppUtil.log(TAG, "Response fail:" + i + "++errorMessage:" + errorMessage);
                mCallBack.evvitraGameClientFail("Response fail:" + i + "++errorMessage:" + errorMessage);
            }
        });

    }

    /**
     * Starts true for each new instance. Only reportBehavior sets it to false.
     */
    public boolean behaviorPending = true;

}
