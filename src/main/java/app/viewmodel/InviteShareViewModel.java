/*
 * Drives the invite sharing screen. It shows the signed-in user's nickname, avatar and invite
 * code, and draws a QR code for the invite site URL followed by the code. The constructor fills
 * the observable fields from the cached user and starts QR encoding once iconTwo can be measured.
 * Each share button snapshots rowOne into qrBitmap through captureView. shareImage then reports
 * the share to the server, sends the snapshot to the chosen WeChat scene and hides the share panel
 * rowTwo.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;

import app.databinding2.ProfileBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.RequestSigner;
import app.ads.nav.BackHandler;
import app.sleep.observer.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class InviteShareViewModel {
    public CompositeDisposable disposables;

    public Context context;
    public BackHandler navigator;
    public IWXAPI wxApi;
    /**
     * Registered at most once, on the first share where WeChat is installed. After that it
     * registers the app again whenever the WeChat refresh broadcast arrives.
     */
    private BroadcastReceiver wxReceiver;

    public String inviteCode;
    public String userName;
    public String avatarUrl;

    public ProfileBinding binding;
    /**
     * Snapshot of rowOne taken by captureShareView. It is null before the first share or when the
     * capture returned null, and shareImage sends nothing while it is null.
     */
    public Bitmap qrBitmap;
    public ObservableField<String> inviteText;
    public ObservableField<String> nicknameText;

    public InviteShareViewModel(BackHandler navigator,
                                final Activity activity,
                                Context context, ProfileBinding binding) {
        this.context = context;
        this.navigator = navigator;
        this.binding = binding;

        initFields();
        // A guest user or an empty cache leaves inviteCode, userName and avatarUrl null. That
        // selects the fallbacks below: no invite text, the unknown-user label, the default avatar
        // and no QR code.
        if (null != UserCache.getInstance(context.getApplicationContext()).getUser()) {
            if (!UserCache.getInstance(context.getApplicationContext()).getUser().getIsGuest()) {
                inviteCode = UserCache.getInstance(context.getApplicationContext()).getUser().getInviteCode();
                userName = UserCache.getInstance(context.getApplicationContext()).getUser().getNickname();
                avatarUrl = UserCache.getInstance(context.getApplicationContext()).getUser().getAvatarUrl();
            }
        }
        if (null != inviteCode) {
            inviteText.set(context.getResources().getString(R.string.invite_code_text) +
                    inviteCode);
        }

        if (null != userName) {
            nicknameText.set(userName);
        } else {
            nicknameText.set(context.getResources().getString(R.string.unknown_user_text));
        }
        if (null != avatarUrl) {
            Glide.with(context)
                    .load(avatarUrl)
                    .into(binding.circleAvatar);
        } else {
            binding.circleAvatar.setImageResource(R.drawable.default_cover_profile);
        }

        // Posting to iconTwo defers the work to the UI thread's queue, so by the time it runs the
        // view has a height to size the QR code with.
        binding.iconTwo.post(new Runnable() {

            @Override
            public void run() {
                if (null == inviteCode) {
                    return;
                }
                // Encoding runs on a plain background thread. The bitmap is handed back through
                // runOnUiThread because views may only be changed on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(ApiClient.inviteSiteUrl +
                                inviteCode, binding.iconTwo.getHeight());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.iconTwo.setImageBitmap(bitmap);

                            }
                        });
                    }
                }).start();
            }
        });
    }

    public void onBackClick(View view) {
        navigator.back();
    }

    /**
     * Appends the current time in milliseconds to the type. For example, type "img" at 1234 ms
     * gives "img1234", and a null type yields just the digits.
     */
    public final String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type +
                System.currentTimeMillis();
    }

    public void onCloseClick(View view) {
        binding.rowTwo.setVisibility(View.GONE);
    }

    public void onShareTimeline(View view) {
        captureShareView();
        shareImage(SendMessageToWX.Req.WXSceneTimeline);
    }

    public void onShareFavorite(View view) {
        captureShareView();
        shareImage(SendMessageToWX.Req.WXSceneFavorite);
    }

    public void onShareSession(View view) {
        captureShareView();
        shareImage(SendMessageToWX.Req.WXSceneSession);
    }

    public final void captureShareView() {
        qrBitmap = captureView(binding.rowOne);
    }

    /**
     * Copies a view's drawing cache into its own bitmap. Caching is switched on and the cache
     * background forced to 0 for the capture, then both settings are put back.
     */
    public final Bitmap captureView(View view) {
        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        int color = view.getDrawingCacheBackgroundColor();

        view.setDrawingCacheBackgroundColor(0);

        // A non-zero previous background colour means an existing cache may have been drawn with
        // it, so that cache is discarded before rebuilding.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();

        Bitmap cacheBitmap = view.getDrawingCache();
        // A null cache makes the method return null, which leaves qrBitmap null and stops
        // shareImage from sending.
        if (cacheBitmap == null) {
            return null;
        }
        // The cache is copied because destroyDrawingCache, called right after, releases the
        // original bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();

        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    public final void initFields() {
        inviteText = new ObservableField<>();
        nicknameText = new ObservableField<>();
    }

    public void onShowClick(View view) {
        if (binding.rowTwo.getVisibility() == View.GONE) {
            binding.rowTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends an empty signed parameter map to the share endpoint. Every outcome is ignored, so the
     * WeChat send in shareImage never waits on it.
     */
    public final void reportShare() {
        TreeMap<String, String> params = new TreeMap<>();
        Observable<BaseEntity<StatusEntity>> observable =
                ApiClient.getOrderService().shareTodo(RequestSigner.sign(params));

        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<StatusEntity> result) {

                    }

                    @Override
                    public void onError(String msg, int code) {

                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onDoubleLogin() {

                    }

                    @Override
                    public void onOldUser() {

                    }
                }));

    }

    public final void shareImage(int scene) {
        // The share is reported before the bitmap check, so it is reported even when nothing is
        // sent.
        reportShare();
        if (null != qrBitmap) {
            // A new API instance is made on every share. The receiver reads the wxApi field, so it
            // always uses the latest instance.
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            if (DeviceUtil.isWeChatInstalled(context, wxApi)) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                if (wxReceiver == null) {
                    wxReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        }
                    };
                    context.registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
                }

                WXImageObject imageObject = new WXImageObject(qrBitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;

                // The thumbnail is scaled to 120 by 120 pixels, then DeviceUtil.bitmapToSquareJpeg
                // turns it into the thumbData bytes the message carries.
                Bitmap thumb = Bitmap.createScaledBitmap(qrBitmap, 120, 120, true);
                msg.thumbData = DeviceUtil.bitmapToSquareJpeg(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("img");
                req.message = msg;
                req.scene = scene;
                wxApi.sendReq(req);
            } else {
                Toast.makeText(context,
                        R.string.hint_wechat_not_installed,
                        Toast.LENGTH_SHORT).show();
            }
        }

        // The share panel is hidden after every share attempt, including when WeChat is missing or
        // the capture was null.
        if (binding.rowTwo.getVisibility() == View.VISIBLE) {
            binding.rowTwo.setVisibility(View.GONE);

        }
    }
}
