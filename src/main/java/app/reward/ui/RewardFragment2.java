/*
 * Shows a list of reward tasks and turns each tap into a presenter call or an activity launch
 * chosen by the task's type and state. onCreateView binds the layout, takes the context from the
 * inflated view and calls initData, which builds the TargetAdapter and HomeController once and
 * reattaches them to each new view. The presenter reports back through the UserInfoView methods,
 * which open GetCoinActivity with reward extras, a log-out confirmation dialog or the login
 * screen. initData also registers ad and game callbacks that log show, click and close events
 * through EventTracker, tagged with the gameId last reported by the game callback. onResume
 * reloads everything through the presenter, at most once per two seconds.
 */
package app.reward.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.view.activity.BodyActivity;
import com.teldero.wisewalk.view.activity.GetCoinActivity;
import com.teldero.wisewalk.view.activity.InputInviteActivity;
import com.teldero.wisewalk.view.activity.InviteShareActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.LoginMobileActivity;
import com.teldero.wisewalk.view.activity.OrderListActivity;
import com.teldero.wisewalk.view.activity.TopActivity;
import com.teldero.wisewalk.view.activity.EvvitraRewardFragmentActivity;
import com.teldero.wisewalk.view.activity.WebActivity;
import com.teldero.wisewalk.view.activity.WelfareActivity;

import app.net.UserCache;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.RefreshListBinding2;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.viewmodel.HomeController;
import app.viewmodel.TaskItemModel;
import app.task.adapter.TargetAdapter;
import app.ads.nav.PopupClickListener;
import app.ads.nav.UserInfoView;

import evvitra.cn.game.core.EvvitraGameManager;
import evvitra.cn.game.game.inter.EvvitraGamePlayCallback;
import evvitra.cn.game.reward.manager2.EvvitraAdBannerManager;
import evvitra.cn.game.reward.manager2.EvvitraAdRewardVideoManager;
import evvitra.cn.game.reward.manager2.EvvitraAdSplashManager;
import evvitra.cn.game.reward.manager2.EvvitraAdSpotManager;
import evvitra.cn.inter.banner.EvvitraBannerViewListener;
import evvitra.cn.inter.splash.EvvitraGameSplashViewListener;
import evvitra.cn.inter.spot.EvvitraSpotViewListener;
import evvitra.cn.inter.video.EvvitraRewardViewListener;

public class RewardFragment2 extends Fragment implements UserInfoView {
  public static String TAG = RewardFragment2.class.getSimpleName();
  /**
   * Stays true until the first onResume whose refresh is allowed, so only that refresh calls
   * refreshAll(true).
   */
  public boolean firstResume = true;
  /**
   * Taken from the inflated view in onCreateView and null before it; every listener and tracker
   * call below reads it.
   */
  public Context context;
  public RefreshListBinding2 binding;
  /**
   * Created only on the first initData call and kept across view recreations, so later views reuse
   * the same adapter and its listener.
   */
  public TargetAdapter adapter;
  /**
   * Uptime in milliseconds of the last accepted click. It starts at 0, so the first click passes
   * once the device has been up for more than a second.
   */
  public long lastClickTime;
  /**
   * Holds the most recent log-out confirmation dialog, so its button listeners can dismiss it.
   */
  public AlertDialog dialog;
  /**
   * Built once in initData; later views call rebind on it instead of creating a new one.
   */
  public HomeController presenter;
  /**
   * Set only by showSignInDialog and null until then; reloadRewards resubmits whatever value it
   * holds.
   */
  public String awardId;
  /**
   * Filled through setUser and possibly null; the task click branches check it before reading
   * profile fields.
   */
  public UserEntity user;
  /**
   * Uptime of the last accepted refresh, checked by isRefreshAllowed with a two second window.
   */
  public long lastRefreshTime;

  // Accessors used by the anonymous listeners
  public static Context contextOf(RewardFragment2 fragment) {
    return fragment.context;
  }

  public static HomeController presenterOf(RewardFragment2 fragment) {
    return fragment.presenter;
  }

  public static UserEntity userOf(RewardFragment2 fragment) {
    return fragment.user;
  }

  public static String gameIdOf(RewardFragment2 fragment) {
    return fragment.gameId;
  }

  /**
   * Stores the id on the given fragment and returns the same value, so the call can be used inside
   * an expression.
   */
  public static String setGameId(RewardFragment2 fragment, String gameId) {
    fragment.gameId = gameId;
    return gameId;
  }

  public static AlertDialog dialogOf(RewardFragment2 fragment) {
    return fragment.dialog;
  }

  /**
   * Accepts a click only if more than 1000 ms of uptime have passed since the last accepted one,
   * and records the new time. Example: stamp 5000 and a click at 5800 gives 5000 < 4800, which is
   * false, so it is rejected. A click at 6100 gives 5000 < 5100, so it passes and the stamp
   * becomes 6100. Task taps and throttled web-page opens share this one stamp.
   */
  public boolean isClickAllowed() {
    if (lastClickTime < SystemClock.uptimeMillis() -  1000) {  //防止用户频繁点击
      lastClickTime = SystemClock.uptimeMillis();
      return true;
    }
    return false;
  }
  /**
   * Same check as isClickAllowed with a 2000 ms window and its own stamp. onResume uses it, so
   * pause and resume cycles closer than two seconds apart skip the reload.
   */
  public boolean isRefreshAllowed() {
    try {
      if (lastRefreshTime < SystemClock.uptimeMillis() - 2000) {
        lastRefreshTime = SystemClock.uptimeMillis();
        return true;
      }
    } catch (Exception ignore) {
      return false;
    }
    return false;
  }
  /**
   * Sends the award id stored by the last showSignInDialog call back to the presenter.
   */
  public void reloadRewards() {
    presenter.submitCode(awardId);
  }
  @Override
  public void setUser(UserEntity user) {
    this.user= user;
  }
  @Override
  public void showAwardDialog(final int award , final int balance , final boolean limit , String award_id , boolean isDouble) {
    if (award == 0){
      return;
    }
    Intent intent = new Intent(getActivity(),GetCoinActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("award_id",award_id);
    bundle.putInt("award",award);
    bundle.putInt("balance",balance);
    bundle.putString("btn_show","");
    bundle.putInt("btn_status", 2001);
    bundle.putBoolean("limit",limit);
    bundle.putString("tt_video_code",AppConfig.ttVideoCode);
    bundle.putString("tencent_video_code",AppConfig.tencentVideoCode);
    bundle.putString("baidu_video_code",AppConfig.baiduVideoCode);
    bundle.putBoolean("sign",false);
    bundle.putBoolean("double",isDouble);
    intent.putExtras(bundle);
    getActivity().startActivity(intent);
  }
  @Override
  public void showRedPacketDialog(final int award , final int balance , final boolean limit , boolean isDelay,String awardId , boolean isDouble) {
    if (award == 0){
      return;
    }
    Intent intent = new Intent(getActivity(),GetCoinActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("award_id",awardId);
    bundle.putInt("award",award);
    bundle.putInt("balance",balance);
    bundle.putString("btn_show",getResources().getString(R.string.get_reward_now));
    bundle.putInt("btn_status", 2002);
    bundle.putString("tt_video_code",AppConfig.ttVideoCode);
    bundle.putString("tencent_video_code",AppConfig.tencentVideoCode);
    bundle.putString("baidu_video_code",AppConfig.baiduVideoCode);
    bundle.putBoolean("limit",false);
    bundle.putBoolean("sign",false);
    bundle.putBoolean("double",isDouble);
    intent.putExtras(bundle);
    getActivity().startActivity(intent);
  }
  @Override
  public void showSignInDialog(final int award , final int balance , String award_id , String times) {
    // Skipped for a zero award. The id is stored before the launch so reloadRewards can resubmit
    // it. The activity is started for result with code 602 through the host activity, so the
    // result reaches that activity rather than this fragment's own onActivityResult. It also
    // forwards the times string, and double is always false.
    if (award == 0) return;
    this.awardId= award_id;
    Intent intent = new Intent(getActivity(),GetCoinActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("award_id",award_id);
    bundle.putInt("award",award);
    bundle.putInt("balance",balance);
    bundle.putString("btn_show",getResources().getString(R.string.get_it));
    bundle.putInt("btn_status", 2002);
    bundle.putString("tt_video_code",AppConfig.ttVideoCode);
    bundle.putString("tencent_video_code",AppConfig.tencentVideoCode);
    bundle.putString("baidu_video_code",AppConfig.baiduVideoCode);
    bundle.putBoolean("limit",false);
    bundle.putBoolean("sign",false);
    bundle.putBoolean("double",false);
    bundle.putString("times",times);
    intent.putExtras(bundle);
    getActivity().startActivityForResult(intent,602);
  }
  @Override
  public void showDoubleLogin() {
    // The global confirmDialogShowing flag keeps a second confirmation dialog from stacking on one
    // that is already open. It is set at the end of this block and cleared only by the two
    // buttons, and the dialog cannot be cancelled any other way.
    if (!AppConfig.confirmDialogShowing){
      dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_vi , null);
      TextView tvTaskName = view.findViewById(R.id.tv_task_name);
      tvTaskName.setText(R.string.log_out_confirm);
      Button btnLeft = view.findViewById(R.id.btn_left);
      Button btnRight = view.findViewById(R.id.btn_right);
      // The custom view is set after show() because an AlertDialog installs its own layout when it
      // is first shown, and that would replace a view set earlier.
      dialog.show();
      dialog.setCancelable(false);
      dialog.setContentView(view);

      btnLeft.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Logs the user out locally: it clears the saved login state and drops the cached user
          // and activity from UserCache.
          dialog.dismiss();
          AppConfig.confirmDialogShowing = false;
          PrefHelper.saveLoginState(context , "",true,false);
          UserCache.getInstance(context.getApplicationContext()).setUser(null);

          UserCache.getInstance(context.getApplicationContext()).setActivity(null);
        }
      });
      //close dialog
      btnRight.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Opens the login screen first, then closes the dialog and clears the flag.
          showTokenInvalid();
          dialog.dismiss();
          AppConfig.confirmDialogShowing = false;
        }
      });

      Window window = dialog.getWindow();
      // Fixes the dialog width at 320 dp converted to pixels, while its height follows the
      // content.
      window.setLayout(DeviceUtil.dpToPx(context , 320) , ViewGroup.LayoutParams.WRAP_CONTENT);
      //open dialog
      AppConfig.confirmDialogShowing= true;
    }
  }
  @Override
  public void showTokenInvalid() {
    // Used whenever a task needs a signed-in or non-guest user; it only starts LoginActivity and
    // changes no stored state.
    Intent intent = new Intent(getActivity(),LoginActivity.class);
    getActivity().startActivity(intent);
  }
  public final void initData(){
    // The adapter and its listener are built once. A tap is throttled first, then tracked, then
    // checked for a login token. Tasks that are complete but not yet received are claimed through
    // the presenter, incomplete tasks navigate somewhere, and tasks that are complete and received
    // do nothing.
    if (adapter ==null) {
      adapter = new TargetAdapter(new PopupClickListener() {
        @Override
        public void onItemClick(View v , TaskItemModel model) {
          if (isClickAllowed()){
            // The event is recorded before the token check, so taps by logged-out users are
            // tracked too.
            EventTracker.getInstance(context).trackEvent("1001", "bbw_zzz_rwz", System.currentTimeMillis() + "", "new", null, null, model.getEntity().getType(), model.getEntity().getIsComplete() + "");
            String user = PrefHelper.getStringPref(context, PrefKeys.LOGIN_TOKEN, "");
            // Only invite, share and exchange_rebate_award may go on without a saved token. For
            // example, an incomplete share task opens InviteShareActivity even when logged out,
            // while any other type goes to login.
            if ((user == null || "".equals(user)) && !model.getEntity().getType().equals("invite") && !model.getEntity().getType().equals("share") && !model.getEntity().getType().equals("exchange_rebate_award")) {
              showTokenInvalid();
              return;
            }
            if (model.getEntity().getType().equals("new_user_login") && !model.getEntity().getIsReceive() && model.getEntity().getIsComplete()) {
              presenter.claimAward();
            } else if (model.getEntity().getType().equals("new") && !model.getEntity().getIsReceive() && model.getEntity().getIsComplete()) {
              presenter.claimNewRedPacket();
            } else if (!model.getEntity().getIsReceive() && model.getEntity().getIsComplete()) {
              if (model.getEntity().getType().equals("exchange_rebate_award")) {
                presenter.submitProfile(model.getEntity().getAward().getAward_id(), model.getEntity().getType(), true);
              } else {
                presenter.submitProfile(model.getEntity().getAward().getAward_id(), model.getEntity().getType(), false);
              }
            } else if (!model.getEntity().getIsComplete()) {
              // The H5 flag is tested before the type, so an incomplete H5 task of any type opens
              // as a web page. Throttling is off here because isClickAllowed just stamped this
              // click, and a second check would reject it.
              if (model.getEntity().getIsH5()) {
                openWebPage(model.getEntity().getActUrl(), model.getEntity().getTitle(), false);
              } else if (model.getEntity().getType().equals("bind_weixin")) {
                presenter.registerWx();
              } else if (model.getEntity().getType().equals("invite")) {
                Intent intent = new Intent(getActivity(), InviteShareActivity.class);
                getActivity().startActivity(intent);
              } else if (model.getEntity().getType().equals("game_v2_award")) {
                // The media scene id is set on the game manager before the reward activity starts.
                EvvitraGameManager.getInstance().setMediaSceneID(AppConfig.mediaSceneId);
                Intent intent = new Intent(getActivity(), EvvitraRewardFragmentActivity.class);
                getActivity().startActivity(intent);
              } else if (model.getEntity().getType().equals("share")) {
                Intent intent = new Intent(getActivity(), InviteShareActivity.class);
                getActivity().startActivity(intent);
              } else if (model.getEntity().getType().equals("bind_phone")) {
                // Nothing happens while the user is unknown. Guests get both bind flags false, and
                // other users get both true.
                if (userOf(RewardFragment2.this) != null) {
                  Intent intent = new Intent(getActivity(), LoginMobileActivity.class);
                  Bundle bundle = new Bundle();
                  if (userOf(RewardFragment2.this).getIsGuest()) {
                    bundle.putBoolean("show_bind", false);
                    bundle.putBoolean("go_bind", false);
                  } else {
                    bundle.putBoolean("show_bind", true);
                    bundle.putBoolean("go_bind", true);
                  }
                  intent.putExtras(bundle);
                  getActivity().startActivity(intent);
                }
              } else if (model.getEntity().getType().equals("fitness")) {
                // Sends the user's profile fields to BodyActivity; the target_steps branch below
                // sends the same extras.
                if (userOf(RewardFragment2.this) != null) {
                  Intent intent = new Intent(getActivity(), BodyActivity.class);
                  Bundle bundle = new Bundle();
                  bundle.putString("sex", userOf(RewardFragment2.this).getSex());
                  bundle.putInt("age", userOf(RewardFragment2.this).getAge());
                  bundle.putString("star", userOf(RewardFragment2.this).getZodiac());
                  bundle.putInt("height", userOf(RewardFragment2.this).getHeight());
                  bundle.putInt("weight", userOf(RewardFragment2.this).getWeight());
                  bundle.putInt("foot_target", userOf(RewardFragment2.this).getTarget());
                  intent.putExtras(bundle);
                  getActivity().startActivity(intent);
                }
              } else if (model.getEntity().getType().equals("invited")) {
                // A missing user or a guest is sent to login instead of the invite code screen.
                if (userOf(RewardFragment2.this) == null || userOf(RewardFragment2.this).getIsGuest()) {
                  showTokenInvalid();
                } else {
                  Intent intent = new Intent(getActivity(), InputInviteActivity.class);
                  getActivity().startActivity(intent);
                }
              } else if (model.getEntity().getType().equals("target_steps")) {
                if (userOf(RewardFragment2.this) != null) {
                  Intent intent = new Intent(getActivity(), BodyActivity.class);
                  Bundle bundle = new Bundle();
                  bundle.putString("sex", userOf(RewardFragment2.this).getSex());
                  bundle.putInt("age", userOf(RewardFragment2.this).getAge());
                  bundle.putString("star", userOf(RewardFragment2.this).getZodiac());
                  bundle.putInt("height", userOf(RewardFragment2.this).getHeight());
                  bundle.putInt("weight", userOf(RewardFragment2.this).getWeight());
                  bundle.putInt("foot_target", userOf(RewardFragment2.this).getTarget());
                  intent.putExtras(bundle);
                  getActivity().startActivity(intent);
                }
              } else if (model.getEntity().getType().equals("first_wd")) {
                // Returns to TopActivity with CLEAR_TOP and asks it for the profile tab. It is
                // started from the fragment rather than the activity.
                Intent intent = new Intent(contextOf(RewardFragment2.this), TopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("go_tab", "profile_tab");
                startActivity(intent);
              } else if (model.getEntity().getType().equals("first_ex")) {
                try {
                  // Only a known guest is sent to login; a null user still opens the order list.
                  // Any exception during the launch is swallowed.
                  if (userOf(RewardFragment2.this) != null && userOf(RewardFragment2.this).getIsGuest()) {
                    showTokenInvalid();
                  } else {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    getActivity().startActivity(intent);
                  }
                } catch (Exception ignore) {
                }
              } else if (model.getEntity().getType().equals("first_pay") || model.getEntity().getType().equals("exchange_rebate_award")) {
                Intent intent = new Intent(contextOf(RewardFragment2.this), WelfareActivity.class);
                startActivity(intent);
              }
            }
          }
        }
      });
      // Stable ids are switched on before the adapter is attached, since RecyclerView refuses this
      // change once an adapter has observers.
      adapter.setHasStableIds(true);
    }
    // Each new view gets a fresh layout manager and the shared adapter.
    binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.listView.setAdapter(adapter);
    // The presenter is created with this fragment as its view. A recreated view only rebinds it to
    // the new binding.
    if (presenter ==null) {
      presenter = new HomeController(this , context, binding, adapter);
    }else {
      presenter.rebind(binding , adapter);
    }
    // Binds the presenter into the layout as its model.
    binding.setModel(presenter);
    // Each initData call replaces the global ad callbacks with ones tied to this fragment. They
    // read gameId through gameIdOf when an event fires, so they always tag the id most recently
    // set by startGame.
    EvvitraAdBannerManager.init().setLoadAdCallBack(new EvvitraBannerViewListener() {
      @Override
      public void onBannerClose(String mediaId) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "banner", gameIdOf(RewardFragment2.this), mediaId, "close");
      }
      @Override
      public void onBannerShowSuccess(String mediaId) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "banner", gameIdOf(RewardFragment2.this), mediaId, "show");
      }
      @Override
      public void onBannerClicked(String mediaId) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "banner", gameIdOf(RewardFragment2.this), mediaId, "click");
      }
      @Override
      public void onBannerRequestSuccess(String mediaId ,int  width,int height) {
      }
      @Override
      public void onBannerRequestFailed(String mediaId ,int  code, String msg) {
      }
      @Override
      public void onBannerShowFailed(String mediaId , int  code, String msg) {
      }
    });
    EvvitraAdSpotManager.init().setLoadAdCallBack(new EvvitraSpotViewListener() {
      @Override
      public void onSpotClosed(String mediaId) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "spot", gameIdOf(RewardFragment2.this), mediaId, "close");
      }
      @Override
      public void onSpotShowSuccess(String mediaId) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "spot", gameIdOf(RewardFragment2.this), mediaId, "show");
      }
      @Override
      public void onSpotClicked(String mediaId) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "spot", gameIdOf(RewardFragment2.this), mediaId, "click");
      }
      @Override
      public void onSpotRequestSuccess(String mediaId ,int  width,int height,int eCMP) {
      }
      @Override
      public void onSpotShowFailed(String mediaId , int  code, String msg) {
      }
      @Override
      public void onSpotRequestFailed(String mediaId ,int  code, String msg) {
      }
    });
    EvvitraAdRewardVideoManager.init().setLoadAdCallBack(new EvvitraRewardViewListener() {
      @Override
      public void onRewardVideoFinish(String mediaId) {
      }
      @Override
      public void onRewardVideoClosed(String mediaId) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null , null, null, "video", gameIdOf(RewardFragment2.this), mediaId, "close");
      }
      @Override
      public void onRewardVideoCached(String mediaId) {
      }
      @Override
      public void onRewardVideoClicked(String mediaId) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "video", gameIdOf(RewardFragment2.this), mediaId, "click");
      }
      @Override
      public void onRewardVideoVerify(String mediaId) {
        // After a rewarded video is verified, the presenter reloads status so the task list
        // reflects the reward.
        presenterOf(RewardFragment2.this).loadStatus();
      }
      @Override
      public void onRewardVideoPlayStart(String mediaId) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "video", gameIdOf(RewardFragment2.this), mediaId, "show");
      }

      @Override
      public void onRewardVideoPlayFailed(String mediaId , int  code, String msg) {
      }
      @Override
      public void onRewardVideoRequestFailed(String mediaId, int code, String msg) {

      }
    });
    EvvitraAdSplashManager.init().setLoadAdCallBack(new EvvitraGameSplashViewListener() {
      @Override
      public void onSplashShowFailed(String mediaId , int  code, String msg) {
      }
      @Override
      public void onSplashRequestFailed(String mediaId ,int  code, String msg) {
      }
      @Override
      public void onSplashRequestSuccess(String mediaId ,int  localECMP,int remoteECMP) {
      }
      @Override
      public void onSplashRequestSuccess(String mediaId, View contentView) {

      }

      @Override
      public void onSplashClicked(String mediaId) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "video", gameIdOf(RewardFragment2.this), mediaId, "click");
      }

      @Override
      public void onSplashShowSuccess(String mediaId ) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null , null, null, "splash", gameIdOf(RewardFragment2.this), mediaId, "show");
      }

      @Override
      public void onSplashToActivity(String mediaId ) {
      }

      @Override
      public void onSplashClosed(String mediaId ) {
        EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "video", gameIdOf(RewardFragment2.this), mediaId, "close");
      }

    });
    // The game start callback is the only code shown here that changes gameId; finishGame records
    // nothing.
    EvvitraGameManager.getInstance().setEvvitraGamePlayCallback(new EvvitraGamePlayCallback() {
      @Override
      public void startGame(String gameIds) {
        gameId = gameIds;
      }
      @Override
      public void finishGame(String mediaId,long second) {
      }
    });
  }
  /**
   * Empty until the first startGame callback; ad events sent before that carry an empty game id.
   */
  public String gameId = "";

  /**
   * With withAntiShake false the page always opens; with true it opens only if isClickAllowed
   * accepts the click. The title is compared with four string resources to pick a tracking event,
   * and a title that matches none of them is not tracked. Tracking happens before the network
   * check, so the event is logged even when offline.
   */
  public void openWebPage(String url , String title , boolean withAntiShake) {
    if (!withAntiShake || (withAntiShake && isClickAllowed())) {
      if (title.equals(context.getResources().getString(R.string.rule_withdraw))) {
        EventTracker.getInstance(context).trackEvent("1001", "bbw_zzz_rhzq", System.currentTimeMillis() + "", null, null, null, null, null);
      } else if (title.equals(context.getResources().getString(R.string.invite_friends))) {
        EventTracker.getInstance(context).trackEvent("1001_1", "bbw_yqhy", System.currentTimeMillis() + "", null, null, null, null, null);
      } else if (title.equals(context.getResources().getString(R.string.more_task))) {
        EventTracker.getInstance(context).trackEvent("1001", "bbw_rwdr", System.currentTimeMillis() + "", null, null, null, null, null);
      } else if (title.equals(context.getResources().getString(R.string.more_invite))) {
        EventTracker.getInstance(context).trackEvent("1001", "bbw_yqdr", System.currentTimeMillis() + "", null, null, null, null, null);
      }
      // With no network the user sees a toast and no page opens. Otherwise WebActivity gets the
      // title, the URL and origin code 3001.
      if (NetworkUtils.getNetworkType(context).equals("NONE")) {
        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
        return;
      }
      Intent start = new Intent(getActivity(), WebActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("title", title);
      bundle.putString("url", url);
      bundle.putInt("from", 3001);
      start.putExtras(bundle);
      startActivity(start);
    }
  }
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
    // The context comes from the inflated view and must be set before initData, because the
    // presenter and every listener use it.
    View v = inflater.inflate(R.layout.refresh_list, container, false);
    binding = RefreshListBinding2.bind(v);
    context = v.getContext();
    initData();
    return v;
  }
  @Override
  public void onPause() {
    super.onPause();
  }
  @Override
  public void onResume() {
    super.onResume();
    // Relies on initData having created the presenter in onCreateView. firstResume is cleared only
    // when a refresh actually runs, so a throttled first resume leaves the full refresh for the
    // next allowed one.
    if (isRefreshAllowed()) {
      if (firstResume) {
        presenter.refreshAll(true);
        firstResume = false;
      } else {
        presenter.refreshAll(false);
      }
    }
  }

}
