/*
 * Shows a task detail screen backed by a TaskDetailViewModel built from the task_id and operate
 * extras, and serves its GalleryView callbacks. Those callbacks preview images, open the manual
 * web page, share a link to a WeChat chat, and finish or switch to MyHighTaskActivity. A step
 * photo moves through three stages. takeStepPhoto checks or requests storage permission under code
 * 10003, openGallery starts a picker for request 6663, and onActivityResult resolves the picked
 * URI to a file path and compresses it with Luban before handing the bitmap and path to the
 * presenter. The relogin dialog uses the static AppConfig.dialogShowing flag shared with other
 * screens.
 */
package com.teldero.wisewalk.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;

import app.config.AppConfig;
import app.databinding2.TaskDetailBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.viewmodel.TaskDetailViewModel;
import app.ads.nav.GalleryView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HighTaskDetailActivity extends BaseActivity implements GalleryView, EasyPermissions.PermissionCallbacks {
    public TaskDetailBinding binding;
    public TaskDetailViewModel presenter;
    /**
     * Stays 0, and operate stays null, when the activity is started without extras.
     */
    public int taskId;
    public String operate;
    public long lastClickTime;
    public AlertDialog dialog;

    /**
     * Recreated on every share; the receiver reads this field when it fires, so it re-registers
     * the most recently created instance.
     */
    public IWXAPI wxApi;
    /**
     * Registered on the first share made while WeChat is installed; it re-registers the app
     * whenever WeChat broadcasts ACTION_REFRESH_WXAPP.
     */
    private BroadcastReceiver wxReceiver;

    /**
     * Resolved once, when the class loads, through the application context, so that context must
     * exist before this class is first used.
     */
    public static final String storageRationale = WisewalkApplication.getAppContext().getString(R.string.storage_rationale);

    /**
     * Both storage permissions must be held before the gallery opens.
     */
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void back() {
        if (checkClickInterval()){
            finish();
        }
    }

    @Override
    public void previewImages(ArrayList<String> list, int position) {
        Intent intent = ShowImageActivity.createIntent(HighTaskDetailActivity.this, list, position);
        startActivity(intent);
    }

    @Override
    public void goNext() {
        if (checkClickInterval()){
            // Offline, the manual page is not opened and only a toast is shown.
            if (NetworkUtils.getNetworkType(this).equals("NONE")) {
                Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", this.getResources().getString(R.string.task_manual_title));
            bundle.putString("url", ApiClient.taskManualUrl);
            bundle.putInt("from", 3003);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void shareTask(String url, String title, String description, Bitmap bitmap) {
        // Creates a new API object with signature checking on (the true argument) each time a
        // share is requested.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        boolean isPaySupported = DeviceUtil.isWeChatInstalled(this, wxApi);
        // If WeChat is missing, only a toast appears; nothing is registered or sent.
        if (isPaySupported) {
            final String app_id = "YOUR_WECHAT_APP_ID";
            wxApi.registerApp(app_id);
            // The null check keeps one receiver for the activity, however many shares are made.
            if (wxReceiver == null) {
                wxReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        wxApi.registerApp(app_id);
                    }
                };
                registerReceiver(wxReceiver, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
            }

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            // The thumbnail bytes come from DeviceUtil converting the supplied bitmap.
            byte[] miniaturedata = DeviceUtil.bitmapToSquareJpeg(bitmap, true);
            msg.thumbData = miniaturedata;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is the prefix followed by the current millisecond time; for
            // example, a prefix of "webpage" and a time of 123456 give "webpage123456".
            req.transaction = buildUniqueId("webpage");
            req.message = msg;
            // WXSceneSession sends the link to a chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;

            wxApi.sendReq(req);
        } else {
            Toast.makeText(this, R.string.wechat_not_installed_short, Toast.LENGTH_SHORT).show();
        }
    }

    public final String buildUniqueId(String prefix) {
        // A null prefix yields only the time; two calls in the same millisecond produce the same
        // id.
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    @Override
    public void onSubmitSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showOtherTasks() {
        // finish only schedules the close, so the start below still runs; CLEAR_TOP brings back an
        // existing MyHighTaskActivity with go_tab set to verify_tab.
        finish();
        Intent intent = new Intent(HighTaskDetailActivity.this, MyHighTaskActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("go_tab", "verify_tab");
        startActivity(intent);
    }

    public final void initPresenter() {
        // taskId and operate must be read from the extras before this runs, which is why onCreate
        // calls it last.
        presenter = new TaskDetailViewModel(this, this, HighTaskDetailActivity.this, binding, taskId, operate);
        binding.setPresenter(presenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery pick is handled; a cancelled pick fails the result-code check and is
        // ignored.
        if (requestCode == 6663 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            compressImage(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_task_detail);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_high_task_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when task_id is absent.
            taskId = bundle.getInt("task_id");
            operate = bundle.getString("operate");
        }
        initPresenter();
    }

    public boolean checkClickInterval() {
        if (lastClickTime < (SystemClock.uptimeMillis() - 1000)) {// 1000ms内多次点击只处理一次
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Finishes, once the grant arrives later, the flow that takeStepPhoto started.
        if (requestCode == 10003) {
            openGallery();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }

    @Override
    public void takeStepPhoto() {
        // The 10003 here must equal the code onPermissionsGranted checks, or the gallery will not open after the
        // grant.
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            openGallery();
        } else {
            EasyPermissions.requestPermissions(this, storageRationale, 10003, storagePermissions);
        }
    }

    public final void openGallery() {
        // The picker lets the user choose one image, which comes back as a content URI to
        // onActivityResult under code 6663.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 6663);
    }

    public final void compressImage(Uri imgUri) {
        // The same getCacheDir() + "cropped" path is Luban's target directory, so it is created
        // first if it is not already a directory.
        File cropFile = new File(getCacheDir() + "cropped");
        if (!cropFile.isDirectory()) {
            cropFile.mkdir();
        }
        try {
            // The content URI is resolved to a file path through the MediaStore DATA column,
            // because Luban is loaded with a path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(imgUri, filePathColumn, null, null, null);
            // Any failure while reading the path, such as a null cursor or an empty result, jumps
            // to the catch below, which only prints the trace, so no image reaches the presenter.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // Luban compresses only images over 200 KB that pass the filter; results arrive in the
            // listener below.
            Luban.with(this).load(picturePath)
                    .ignoreBy(200)
                    .setTargetDir(getCacheDir() + "cropped")
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Rejects empty paths and GIF files; the extension check ignores case,
                            // so ".GIF" is excluded too.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
                            // The presenter receives both the decoded image and the compressed
                            // file's path.
                            presenter.showStepImage(b, file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                        }
                    }).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleDoubleLogin() {
        // The shared static flag stops a second copy of the dialog while any screen is showing
        // one.
        if (!AppConfig.dialogShowing) {
            dialog = new AlertDialog.Builder(HighTaskDetailActivity.this, R.style.TransparentDialog).create();

            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
            TextView textView = (TextView) dialogView.findViewById(R.id.txt_dialog_content);
            textView.setText(R.string.login_invalid_relogin);
            Button minusBtn = (Button) dialogView.findViewById(R.id.dialog_button_cancel);
            Button confirmBtn = (Button) dialogView.findViewById(R.id.dialog_button_confirm);

            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            minusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                    // Cancel clears the saved login state and the cached user and activity.
                    PrefHelper.saveLoginState(HighTaskDetailActivity.this, "", true, false);
                    UserCache.getInstance(HighTaskDetailActivity.this).setUser(null);
                    UserCache.getInstance(HighTaskDetailActivity.this).setActivity(null);
                }
            });

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm opens the login screen without clearing the stored login state.
                    goToLogin();
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                }
            });

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(DeviceUtil.dpToPx(this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            AppConfig.dialogShowing = true;
        }
    }

    public void goToLogin() {
        Intent intent = new Intent(HighTaskDetailActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The flag is lowered on destroy so other screens can show the dialog later.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.dialogShowing = false;
        }
        super.onDestroy();
    }
}
