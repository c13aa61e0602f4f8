/*
 * Runs a task detail screen: it fetches one task by id through a signed request, fills the bound
 * observable fields, and builds one view per task step with its images, camera icon, helper text
 * and text inputs. After that, onSubmitClick either applies for the task or runs the submit chain:
 * showSubmitConfirmDialog, then uploadStepImages, then one uploadStepImage per photo, then
 * submitIfImagesReady, then submitTask. Several members carry state between steps. taskDetail is
 * shared by every step, and stepIndex and stepImageView are set by a camera tap and read back in
 * showStepImage. shareBitmap and posterBitmap are filled on worker threads, dialog is one shared
 * slot, and disposables collects every subscription. Navigation, photo capture, image preview and
 * sharing are passed to the GalleryView callback.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.teldero.wisewalk.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.FileEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.TaskApplyEntity;
import com.teldero.wisewalk.model.entity.TaskDetailEntity;

import app.databinding2.TaskDetailBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.QrDecoder;
import app.util.RequestSigner;
import app.ads.nav.GalleryView;
import app.sleep.observer.ResultObserver;


import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class TaskDetailViewModel  {
    /**
     * Share icon, loaded at a bound of 100x100 on a worker thread once the detail arrives.
     * onShareClick does nothing until it is set.
     */
    public Bitmap posterBitmap;
    /**
     * context supplies resources, toasts and Glide loads. activity is used only for its layout
     * inflater and runOnUiThread.
     */
    public Context context;
    public Activity activity;
    /**
     * Sent as the "operate" value when submitting, included in the signed parameters, and passed
     * to event tracking.
     */
    public String operateType;
    /**
     * Rebuilt on every call to showBottomSheet, so it always refers to the most recently opened
     * sheet.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * The camera icon the user last tapped. Together with stepIndex it tells showStepImage which
     * view and which step a captured photo belongs to.
     */
    public ImageView stepImageView;
    public int stepIndex=0;
    /**
     * Created lazily by whichever request method runs first. Each later request adds its
     * subscription to the same container.
     */
    public CompositeDisposable disposables;
    /**
     * At most one timer is held here. onFinish sets it back to null so that startCountdownTimer
     * can create a new one.
     */
    public CountDownTimer countDownTimer;

    /**
     * Every EditText from every step, in step order and then field order. This order becomes the
     * order of the step_info JSON array built in showSubmitConfirmDialog.
     */
    public ArrayList<EditText> inputFields;

    // 下面是binding绑定的值
    public ObservableField<Integer> progressVisibility;
    public ObservableField<Integer> buttonVisibility;
    public ObservableField<Integer> emptyVisibility;
    public ObservableField<Integer> contentVisibility;
    public ObservableField<String> extraText;
    public ObservableField<String> taskTitle;
    public ObservableField<String> rewardText;
    public ObservableField<String> taskDescription;
    public ObservableField<String> awardText;
    public ObservableField<String> subtitleText;
    public ObservableField<String> countdownText;

    /**
     * One dialog slot shared by the apply, submit, error and save dialogs. Each builder returns
     * early while this dialog is showing, so dialogs never stack.
     */
    public AlertDialog dialog;
    /**
     * Bitmap of the last step image fetched by a long press or a download tap. The bottom sheet
     * reads it to decode a QR code or to save it to the gallery.
     */
    public Bitmap shareBitmap;
    public TaskDetailBinding binding;
    public TaskDetailEntity taskDetail;
    public int taskId;

    public GalleryView callback;

    /**
     * initFields must run before loadTaskDetail, because loadTaskDetail immediately sets
     * progressVisibility and would hit a null field otherwise.
     */
    public TaskDetailViewModel(GalleryView callback,Activity activity,Context context,TaskDetailBinding binding,int taskId,String operateType) {
        this.context=context;
        this.activity=activity;
        this.callback=callback;
        this.binding=binding;
        this.taskId=taskId;
        this.operateType=operateType;
        initFields();
        loadTaskDetail();
    }

    public void onBackClick(View view){
        if (!isClickAllowed()){
            return;
        }
        callback.back();
    }

    /**
     * Uptime in milliseconds of the last accepted click. It is shared by every handler that calls
     * isClickAllowed.
     */
    public long lastClickTime = 0L;
    /**
     * Click debounce with a one-second window measured on the uptime clock. Example: a click
     * accepted at 5000 ms stores 5000. A click at 5800 ms sees 5000 >= 4800 and is rejected. A
     * click at 6001 ms sees 5000 >= 5001 as false and is accepted. Because the field is shared, a
     * tap on one button also blocks taps on other buttons for that second.
     */
    public boolean isClickAllowed()
    {
        if (this.lastClickTime >= SystemClock.uptimeMillis() - 1000L) {
            return false;
        }
        this.lastClickTime = SystemClock.uptimeMillis();
        return true;
    }
    /**
     * Runs after each single upload succeeds and submits only once every upload-required step has
     * a server fileUrl. Example: with three required steps, the first two callbacks each find a
     * null and stop, and the third finds all three set and calls submitTask. A failed upload
     * leaves its fileUrl null, so no submission follows.
     */
    public final void submitIfImagesReady(String stepInfo){
        boolean allFileUploaded=true;
        for (int i=0;i<taskDetail.getSteps().size();i++){
            if (taskDetail.getSteps().get(i).getUploadRequired()){
                if (taskDetail.getSteps().get(i).getFileUrl()==null || taskDetail.getSteps().get(i).getFileUrl().equals("")){
                    allFileUploaded=false;
                    break;
                }
            }
        }
        if (allFileUploaded){
            submitTask(stepInfo);
        }

    }

    public void onNextClick(View view){
        if (!isClickAllowed()){
            return;
        }
        callback.goNext();
    }

    /**
     * Builds a duration label from seconds, truncated to whole minutes. Negative and zero inputs
     * both give 0 minutes. Example: 3720 s is 62 minutes, which gives "1", the hour unit, "2" and
     * the minute unit. 3600 s gives only "1" and the hour unit. 59 s gives "0" and the minute
     * unit.
     */
    public final String formatMinutesText(long seconds){
        int totalMinutes=0;
        if (seconds>0){
            totalMinutes=(int)seconds/60;
        }
        if (totalMinutes<60){
            return totalMinutes+context.getResources().getString(R.string.unit_minute);

        }else{
            int hour=totalMinutes/60;
            int leftMinute=totalMinutes-(hour*60);
            if (leftMinute==0){
                return hour+context.getResources().getString(R.string.unit_hour);
            }else{
                return hour+context.getResources().getString(R.string.unit_hour)+leftMinute+context.getResources().getString(R.string.unit_minute);
            }
        }
    }
    /**
     * Shows the remaining time right away in whole minutes, so 150 s shows 2. It then cancels any
     * running timer and passes the minute count to startCountdownTimer.
     */
    public final void updateCountdown(long seconds){
        int totalMinutes=0;
        if (seconds>0){
            totalMinutes=(int)seconds/60;
        }
        countdownText.set(context.getResources().getString(R.string.task_countdown_prefix)+totalMinutes+context.getResources().getString(R.string.unit_minute)+")");
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        startCountdownTimer(totalMinutes);

    }

    // 启动剩余时间倒计时，每分钟刷新一次
    public final void startCountdownTimer(int minutes){
        // A timer is created only when the field is null. A call made while a timer is held leaves
        // that timer as it is.
        if (countDownTimer==null){
            // The total runs for minutes times 60000 ms and ticks every 60000 ms. For example, 5
            // minutes gives 300000 ms with a tick about once a minute.
            countDownTimer= new CountDownTimer(minutes*60000, 60000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the remaining milliseconds to whole minutes. For
                    // example, 239000 ms left shows 3.
                    countdownText.set(context.getResources().getString(R.string.task_countdown_prefix)+(millisUntilFinished/1000/60)+context.getResources().getString(R.string.unit_minute)+")");
                }

                @Override
                public void onFinish() {
                    countdownText.set(context.getResources().getString(R.string.task_countdown_prefix)+"0"+context.getResources().getString(R.string.unit_minute)+")");
                    // Clearing the field is what allows a later startCountdownTimer call to build
                    // a fresh timer.
                    countDownTimer=null;
                }
            };
            countDownTimer.start();
        }

    }


    // 从网络加载任务详情
    public final void loadTaskDetail(){
        progressVisibility.set(View.VISIBLE);

        // The TreeMap keeps keys sorted for RequestSigner. Only the id is signed here, and it
        // matches the id passed with the request.
        TreeMap<String, String> queryParams = new TreeMap();
        queryParams.put("id", ""+this.taskId);
        String dataToSign = RequestSigner.sign(queryParams);
        Observable taskObservable=ApiClient.getInviteService().getTaskDetail(""+this.taskId,dataToSign);
        if (disposables==null){
            disposables=new CompositeDisposable();
        }
        // The request runs on the io scheduler and its callbacks are delivered on the main thread,
        // so every callback can touch views and observable fields directly.
        disposables.add((Disposable) taskObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                taskDetail=(TaskDetailEntity)baseEntity.getData();
                Glide.with(context).load(taskDetail.getIconUrl()).into(binding.imgTaskIcon);
                taskTitle.set(taskDetail.getTitle());
                // Joins the completed count, a label, the remaining-places count and a second
                // label into one line.
                rewardText.set(taskDetail.getQuota().getComplete()+WisewalkApplication.getAppContext().getResources().getString(R.string.task_completed_count)+taskDetail.getQuota().getLeft()+WisewalkApplication.getAppContext().getResources().getString(R.string.task_places_left));
                taskDescription.set(taskDetail.getContent());
                // An award of 0 is shown as "+?". Any other value gets a plus sign, for example
                // "+5".
                awardText.set(taskDetail.getAwardNum()==0?"+?":"+"+taskDetail.getAwardNum());
                subtitleText.set(taskDetail.getSpec());
                extraText.set(taskDetail.getHint());
                // Each step inflates its own item view, numbered from 1, and the view is appended
                // to layoutSteps at the end of the iteration.
                for(int i=0;i<taskDetail.getSteps().size();i++){
                    TaskDetailEntity.Steps aStep=taskDetail.getSteps().get(i);
                    View view = activity.getLayoutInflater().inflate(R.layout.task_step_item, binding.layoutSteps, false);
                    TextView txtTaskIndex=view.findViewById(R.id.txt_task_index);
                    txtTaskIndex.setText(""+(i+1));
                    TextView txtTaskDescription=view.findViewById(R.id.txt_task_description);
                    txtTaskDescription.setText(aStep.getTitle());
                    // A final copy of the loop index that the listeners can capture. It is also
                    // stored as a view tag.
                    final int index=i;
                    LinearLayout layoutUploadContainer=view.findViewById(R.id.layout_upload_container);
                    RelativeLayout layoutHasUploadedContainer=view.findViewById(R.id.layout_has_upload_container);
                    RelativeLayout layoutDescribeUploadContainer=view.findViewById(R.id.layout_describe_upload_container);
                    RelativeLayout layoutUploadImgContainer=view.findViewById(R.id.layout_upload_img_container);
                    ImageView imgUploadedSingle=view.findViewById(R.id.img_step_view_single);
                    ImageView iconCamera=view.findViewById(R.id.icon_camera);
                    LinearLayout layoutAideActionContainer=view.findViewById(R.id.layout_aide_action_container);

                    // A step with a non-empty image URL shows it in one of two ways. A QR image
                    // gets a long-press share sheet, and any other image gets a tap-to-preview
                    // view.
                    if (aStep.getImg()!=null && aStep.getImg().getUrl()!=null && !aStep.getImg().getUrl().equals("")){
                        // QR layout: the image goes into the "has uploaded" container, the
                        // describe container is hidden, and the corner caption is shown when
                        // non-empty.
                        if (aStep.getImg().getIsQrCode()){
                            layoutDescribeUploadContainer.setVisibility(View.GONE);
                            ImageView imgHasUploaded=view.findViewById(R.id.img_step_view);
                            Glide.with(context).load(aStep.getImg().getUrl()).into(imgHasUploaded);
                            imgHasUploaded.setTag(index);
                            TextView txtUploadedComment=view.findViewById(R.id.txt_has_upload_comment);
                            if (aStep.getImg().getCorner()!=null && !aStep.getImg().getCorner().equals("")){
                                txtUploadedComment.setText(aStep.getImg().getCorner());
                            }else{
                                txtUploadedComment.setVisibility(View.INVISIBLE);
                            }
                            layoutHasUploadedContainer.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // Glide's submit().get() blocks, so the bitmap is fetched on a
                                    // worker thread while the sheet opens on the UI thread
                                    // straight away.
                                    new Thread(){
                                        public void run(){
                                            try {
                                                Bitmap bp = Glide.with(context).asBitmap().load(aStep.getImg().getUrl()).submit(500,500).get();
                                                // Copies the fetched bitmap, bounded to 500x500,
                                                // into shareBitmap for the sheet's QR-decode and
                                                // save actions.
                                                shareBitmap=Bitmap.createBitmap(bp, 0, 0, bp.getWidth(),bp.getHeight());
                                            } catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();

                                    // isDownload controls whether the save option appears, and
                                    // isExploreRec controls whether the link option appears.
                                    showBottomSheet(aStep.getImg().getIsDownload(),aStep.getImg().getIsExploreRec());
                                    bottomSheet.show();
                                    return true;
                                }
                            });
                        }else{
                            // Plain image layout: the "has uploaded" container is hidden and the
                            // image is shown in the single view. A tap previews a one-item list
                            // starting at position 0.
                            TextView txtImgComment=view.findViewById(R.id.txt_task_description_with_img);
                            if (aStep.getImg().getCorner()!=null && !aStep.getImg().getCorner().equals("")){
                                txtImgComment.setText(aStep.getImg().getCorner());
                            }else{
                                txtImgComment.setVisibility(View.INVISIBLE);
                            }
                            layoutHasUploadedContainer.setVisibility(View.GONE);
                            Glide.with(context).load(aStep.getImg().getUrl()).into(imgUploadedSingle);
                            imgUploadedSingle.setTag(index);
                            final ArrayList<String> picList=new ArrayList<String>();
                            picList.add(aStep.getImg().getUrl());
                            imgUploadedSingle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!isClickAllowed()){
                                        return;
                                    }
                                    callback.previewImages(picList,0);
                                }
                            });
                        }

                        // Downloadable images get a save button. The fetch and save run on a
                        // worker thread, and the toast is posted back with runOnUiThread. The
                        // saved file is named after the current time in milliseconds.
                        if (aStep.getImg().getIsDownload()){
                            Button btnDownloadImage=view.findViewById(R.id.btn_download_img);
                            btnDownloadImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!isClickAllowed()){
                                        return;
                                    }
                                    new Thread(){
                                        public void run(){
                                            try {
                                                Bitmap bp = Glide.with(context).asBitmap().load(aStep.getImg().getUrl()).submit(500,500).get();
                                                shareBitmap=Bitmap.createBitmap(bp, 0, 0, bp.getWidth(),bp.getHeight());
                                                DeviceUtil.saveToGallery(context,shareBitmap,""+System.currentTimeMillis());
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(context, R.string.image_saved, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            } catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();
                                }

                            });
                        }else{
                            // Without a download permission the whole action container, including
                            // the save button, is hidden.
                            layoutAideActionContainer.setVisibility(View.GONE);
                        }

                    }else{
                        // A step with no image hides all three image-related containers.
                        layoutDescribeUploadContainer.setVisibility(View.GONE);
                        layoutHasUploadedContainer.setVisibility(View.GONE);
                        layoutAideActionContainer.setVisibility(View.GONE);
                    }
                    // 如果需要用户上传图片,则显示相机图标，并设置事件
                    if (aStep.getUploadRequired()==true){
                        // The step index stored as a tag is read back at tap time to record which
                        // step the next photo belongs to.
                        iconCamera.setTag(index);
                        iconCamera.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!isClickAllowed()){
                                    return;
                                }
                                // Photos are refused until the task is applied for. Expired tasks
                                // are also refused, because the load sets isApply to false for
                                // them.
                                if (taskDetail==null || taskDetail.getIsApply()==false){
                                    Toast.makeText(context, R.string.task_not_started,Toast.LENGTH_SHORT).show();

                                    return;
                                }
                                // Records the step and the tapped view before the host captures
                                // the photo. The host later passes the result to showStepImage.
                                stepIndex=(int)view.getTag();
                                stepImageView=(ImageView)view;
                                callback.takeStepPhoto();

                            }
                        });
                        // For upload-required steps, the upload image container is shown only when
                        // the step has no display image of its own.
                        if (aStep.getImg()==null || aStep.getImg().getUrl()==null || aStep.getImg().getUrl().equals("")){
                            layoutUploadImgContainer.setVisibility(View.VISIBLE);
                        }else{
                            layoutUploadImgContainer.setVisibility(View.GONE);
                        }
                    }else{
                        // Steps that need no upload lose the camera icon, but the container stays
                        // visible so a display image can still show.
                        iconCamera.setVisibility(View.GONE);

                        if (aStep.getImg()!=null && aStep.getImg().getUrl()!=null && !aStep.getImg().getUrl().equals("")){
                            layoutUploadImgContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // A step that needs no upload and has no image hides the whole upload area and
                    // the action row.
                    if (aStep.getUploadRequired()==false && (aStep.getImg()==null || aStep.getImg().getUrl()==null || aStep.getImg().getUrl().equals(""))){
                        layoutUploadContainer.setVisibility(View.GONE);
                        layoutAideActionContainer.setVisibility(View.GONE);
                    }


                    // 显示辅助文本
                    TextView txtAideText=view.findViewById(R.id.txt_aide_text);
                    // The helper text doubles as a link. The copy button parses it as a URI and
                    // opens it with ACTION_VIEW, and if no app can handle it the exception is
                    // caught and nothing opens.
                    Button btnAideCopy=view.findViewById(R.id.btn_aide_copy);
                    if (aStep.getAideText()==null || aStep.getAideText().equals("")){
                        txtAideText.setVisibility(View.GONE);
                        btnAideCopy.setVisibility(View.GONE);
                    }else {
                        txtAideText.setText(aStep.getAideText());
                        btnAideCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isClickAllowed()){
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(aStep.getAideText()));
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e){
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                    //用户输入的文本框
                    LinearLayout listEditInput=view.findViewById(R.id.layout_edit_input);
                    // Each textInfo entry adds one input whose hint is the entry's label. The
                    // EditText is also appended to the shared inputFields list.
                    if (aStep.getTextInfo()!=null && aStep.getTextInfo().size()>0){
                       if (inputFields==null){
                           inputFields=new ArrayList<EditText>();
                       }
                       for(int j=0;j<aStep.getTextInfo().size();j++){
                           View views = activity.getLayoutInflater().inflate(R.layout.task_step_input, binding.layoutSteps, false);
                           EditText editText=views.findViewById(R.id.edit_input_text);
                           editText.setHint(aStep.getTextInfo().get(j).getLabel());
                           // If an input gains focus before the task is applied, focus is moved to
                           // the binding's holder view so the field cannot be typed into. Any
                           // exception from that move is ignored.
                           editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                               @Override
                               public void onFocusChange(View view, boolean hasFocus) {
                                   if (hasFocus && (taskDetail==null || taskDetail.getIsApply()==false)){
                                       try {
                                           Toast.makeText(context, R.string.task_not_started,Toast.LENGTH_SHORT).show();
                                           binding.viewFocusHolder.setFocusable(true);
                                           binding.viewFocusHolder.setFocusableInTouchMode(true);
                                           binding.viewFocusHolder.requestFocus();
                                           binding.viewFocusHolder.findFocus();

                                       } catch (Exception e){

                                       }
                                   }
                               }
                           });
                           inputFields.add(editText);
                           listEditInput.addView(views);
                       }

                    }

                    // Step views are added in server order, which matches the order of inputFields
                    // and the step indexes used by uploads.
                    binding.layoutSteps.addView(view);


                }

                //判断当前任务的状态,开始时间等信息
                if (taskDetail.getIsApply() && !taskDetail.getIsExpire()){
                    updateCountdown(taskDetail.getExpireTime());
                }else {
                    countdownText.set(context.getResources().getString(R.string.task_countdown_idle));
                }
                // An expired task is marked as not applied. This makes onSubmitClick take the
                // apply path and blocks the camera icons and inputs.
                if (taskDetail.getIsExpire()){
                    taskDetail.setIsApply(false);
                }
                // Loads the share icon on a worker thread as the poster for onShareClick, bounded
                // to 100x100.
                new Thread(){
                    public void run(){
                        try {
                            Bitmap bp = Glide.with(context).asBitmap().load(taskDetail.getShare().getIconUrl()).submit(100,100).get();
                            posterBitmap =Bitmap.createBitmap(bp, 0, 0, bp.getWidth(),bp.getHeight());
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }.start();

                // Switches from the loading state to the content state.
                progressVisibility.set(View.GONE);
                buttonVisibility.set(View.GONE);
                emptyVisibility.set(View.GONE);
                contentVisibility.set(View.VISIBLE);

            }

            // Shows the server message and switches to the empty state, from which onRetryClick
            // reloads the task.
            @Override
            public void onError(String error, int code) {
                Toast.makeText(context, error,Toast.LENGTH_SHORT).show();
                progressVisibility.set(View.GONE);
                buttonVisibility.set(View.GONE);
                emptyVisibility.set(View.VISIBLE);
                contentVisibility.set(View.INVISIBLE);
            }

            // This callback and the others that follow all show the empty state. onDoubleLogin
            // also hands control to the host.
            @Override
            public void onOldUser() {
                progressVisibility.set(View.GONE);
                buttonVisibility.set(View.GONE);
                emptyVisibility.set(View.VISIBLE);
                contentVisibility.set(View.INVISIBLE);

            }

            @Override
            public void onDoubleLogin() {
                progressVisibility.set(View.GONE);
                buttonVisibility.set(View.GONE);
                emptyVisibility.set(View.VISIBLE);
                contentVisibility.set(View.INVISIBLE);
                callback.handleDoubleLogin();
            }

            @Override
            public void onDelUser() {
                progressVisibility.set(View.GONE);
                buttonVisibility.set(View.GONE);
                emptyVisibility.set(View.VISIBLE);
                contentVisibility.set(View.INVISIBLE);
            }

            @Override
            public void onErrorToken() {
                progressVisibility.set(View.GONE);
                buttonVisibility.set(View.GONE);
                emptyVisibility.set(View.VISIBLE);
                contentVisibility.set(View.INVISIBLE);
            }
        }));

    }

    /**
     * The observable fields are created here before any value is set. The starting state hides
     * progress, buttons and content, and keeps the empty view INVISIBLE.
     */
    public final void initFields(){
        progressVisibility=new ObservableField<>();
        buttonVisibility=new ObservableField<>();
        emptyVisibility=new ObservableField<>();
        contentVisibility=new ObservableField<>();
        extraText=new ObservableField<>();
        taskTitle=new ObservableField<>();
        rewardText=new ObservableField<>();
        taskDescription=new ObservableField<>();
        awardText=new ObservableField<>();
        subtitleText=new ObservableField<>();
        countdownText=new ObservableField<>();

        progressVisibility.set(View.GONE);
        buttonVisibility.set(View.GONE);
        contentVisibility.set(View.GONE);
        emptyVisibility.set(View.INVISIBLE);
    }


    /**
     * Debounced reload of the task detail, triggered from the empty state.
     */
    public void onRetryClick(View view){
        if (!isClickAllowed()){
            return;
        }
        loadTaskDetail();
    }

    // 拼接分享链接,调用回调
    public void onShareClick(View view){
        // Sharing needs both the loaded detail and the poster bitmap from the background load.
        // Until both exist, taps do nothing.
        if (!isClickAllowed() || taskDetail==null || posterBitmap==null){
            return;
        }
        EventTracker.getInstance(context).onEvent("1005","bbw_zzz_rwz",""+System.currentTimeMillis(),null,null,null, taskDetail.getTitle(),null);
        // The host receives a mutable ARGB_8888 copy, so posterBitmap itself is never handed out.
        final Bitmap tmpPosterBitmap =posterBitmap.copy(Bitmap.Config.ARGB_8888,true);

        // Query values are appended in this fixed order. Example: taskShareUrl followed by
        // "icon=…&title=…&complete=3&left=7&award=5".
        String shareLink = ApiClient.taskShareUrl + "icon=" + taskDetail.getIconUrl() + "&title=" + taskDetail.getTitle() + "&complete=" + taskDetail.getQuota().getComplete() + "&left=" + taskDetail.getQuota().getLeft() + "&award=" + taskDetail.getAwardNum();

        // The avatar and invite_code values are appended only when a user is cached.
        if (UserCache.getInstance(context).getUser() != null) {
            shareLink += "&avatar=" + UserCache.getInstance(context).getUser().getAvatarUrl() + "&invite_code=" + UserCache.getInstance(context).getUser().getInviteCode();
        }
        callback.shareTask(shareLink,taskDetail.getShare().getTitle(),taskDetail.getShare().getContent(),tmpPosterBitmap);

    }

    // 报名参与任务
    public boolean submitting=false;
    public final void applyForTask(){
        if (submitting){
            return;
        }
        submitting = true;

        // The task id is sent as a multipart form part, and the signature covers only the id.
        final RequestBody requestTaskId =
                RequestBody.create(MediaType.parse("multipart/form-data"), "" + this.taskId);

        progressVisibility.set(View.VISIBLE);
        TreeMap<String, String> queryParams = new TreeMap();
        queryParams.put("id", ""+this.taskId);
        String dataToSign = RequestSigner.sign(queryParams);
        Observable taskObservable=ApiClient.getInviteService().applyTask(requestTaskId,dataToSign);
        if (disposables==null){
            disposables=new CompositeDisposable();
        }
        disposables.add((Disposable) taskObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // On success the task is marked applied and the server time limit, in seconds, is
                // stored as the expire time and used to restart the countdown.
                TaskApplyEntity applyResult=(TaskApplyEntity)baseEntity.getData();
                taskDetail.setIsApply(true);
                taskDetail.setExpireTime(applyResult.getTimeLimit());
                updateCountdown(applyResult.getTimeLimit());
                progressVisibility.set(View.GONE);
                // The flag is reset before the dialog check, so an early return there cannot leave
                // applies blocked.
                submitting=false;
                if (dialog!=null && dialog.isShowing()){
                    return;
                }
                // The dialog is shown before setContentView because AlertDialog installs its own
                // layout when it is first shown, which would replace a view set earlier. The
                // window is then resized to 320 dp wide.
                dialog = new AlertDialog.Builder(context,R.style.TransparentDialog).create();
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
                TextView txtDialogContent=view.findViewById(R.id.txt_dialog_content);
                // The message wraps the time limit formatted by formatMinutesText between two
                // string resources.
                txtDialogContent.setText(context.getResources().getString(R.string.task_applied_prefix)+ formatMinutesText(applyResult.getTimeLimit())+context.getResources().getString(R.string.task_applied_suffix));

                RelativeLayout layoutFullTask=view.findViewById(R.id.layout_full_task);
                layoutFullTask.setVisibility(View.GONE);
                Button btnCheckOther=view.findViewById(R.id.dialog_button_confirm);
                btnCheckOther.setText(R.string.check_other_task);
                dialog.show();
                dialog.setCancelable(false); // 不能点击外部关闭
                dialog.setContentView(view);
                btnCheckOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // 调整弹窗大小
                dialog.getWindow().setLayout(DeviceUtil.dpToPx(context,320), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onError(String error, int code) {
                Toast.makeText(context, error,Toast.LENGTH_SHORT).show();
                progressVisibility.set(View.GONE);
                // Besides the toast, this code also sends the host to its list of other tasks.
                if (code==4805){
                    callback.showOtherTasks();
                }
                submitting=false;
            }

            @Override
            public void onOldUser() {
                progressVisibility.set(View.GONE);
                submitting=false;
            }

            @Override
            public void onDoubleLogin() {
                progressVisibility.set(View.GONE);
                callback.handleDoubleLogin();
                submitting=false;
            }

            @Override
            public void onDelUser() {
                progressVisibility.set(View.GONE);
                submitting=false;
            }

            @Override
            public void onErrorToken() {
                progressVisibility.set(View.GONE);
                submitting=false;
            }
        }));

    }

    /**
     * Opens the WeChat launcher activity through an explicit component when DeviceUtil reports
     * WeChat as installed. Otherwise it only shows a toast.
     */
    public final void startWeChat(){
        IWXAPI wxApi= WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID",true);
        if (DeviceUtil.isWeChatInstalled(context,wxApi)){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(335544320);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);

        }else{
            Toast.makeText(context, R.string.wechat_not_installed_short,Toast.LENGTH_SHORT).show();
        }
    }

    // 向服务器报告任务提交结果
    public final void submitTask(String stepInfo){
        // The signed parameters are id, operate, step_info (only when input text exists) and
        // img_urls, which match the multipart parts sent below.
        EventTracker.getInstance(context).onEvent("1006","bbw_zzz_rwz",""+System.currentTimeMillis(),operateType,null,null, taskDetail.getTitle(),null);
        TreeMap<String, String> queryParams = new TreeMap();
        queryParams.put("id", ""+this.taskId);
        queryParams.put("operate",operateType);
        if (stepInfo!=null){
            queryParams.put("step_info",stepInfo);
        }
        // Joins the server fileUrl of every upload-required step with "|" in step order. Example:
        // required steps 0 and 2 with URLs a and b give "a|b", and no required steps give "".
        String  allUploadedFileUrl="";
        for (int i=0;i<taskDetail.getSteps().size();i++){
            if (taskDetail.getSteps().get(i).getUploadRequired()){
                if (allUploadedFileUrl==null || allUploadedFileUrl.equals("")){
                    allUploadedFileUrl=taskDetail.getSteps().get(i).getFileUrl();
                }else{
                    allUploadedFileUrl+="|"+taskDetail.getSteps().get(i).getFileUrl();
                }

            }
        }

        queryParams.put("img_urls", allUploadedFileUrl);
        final RequestBody requestTaskId =
                RequestBody.create(MediaType.parse("multipart/form-data"), "" + this.taskId);
        final RequestBody requestOperateType=RequestBody.create(MediaType.parse("multipart/form-data"), operateType);
        final RequestBody requestImgUrls=RequestBody.create(MediaType.parse("multipart/form-data"), allUploadedFileUrl);
        Observable taskObservable;
        // With text input the step_info part goes to submitTask. Without it the submitTaskProof
        // endpoint is used and only the id, image URLs and operate parts are sent.
        if (stepInfo!=null){

            final RequestBody requestStepInfo=RequestBody.create(MediaType.parse("multipart/form-data"), stepInfo);
            taskObservable=ApiClient.getInviteService().submitTask(requestTaskId,requestStepInfo,requestImgUrls,requestOperateType,RequestSigner.sign(queryParams));
        }else {
            taskObservable=ApiClient.getInviteService().submitTaskProof(requestTaskId,requestImgUrls,requestOperateType,RequestSigner.sign(queryParams));
        }
        if (disposables==null){
            disposables=new CompositeDisposable();
        }
        disposables.add((Disposable) taskObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {

            @Override
            public void onSuccess(BaseEntity baseEntity) {

                StatusEntity statusEntity=(StatusEntity)baseEntity.getData();
                // A true status shows the success toast and tells the host. A false status only
                // shows the failure toast.
                if (statusEntity.getStatus()){
                    Toast.makeText(context, R.string.submit_success,Toast.LENGTH_SHORT).show();
                    callback.onSubmitSuccess();
                }else{
                    Toast.makeText(context, R.string.submit_failed,Toast.LENGTH_SHORT).show();
                }



            }

            @Override
            public void onError(String error, int code) {
                Toast.makeText(context, error,Toast.LENGTH_SHORT).show();
                progressVisibility.set(View.GONE);
                // This code resets the task to not applied and shows the idle countdown text. It
                // can be followed by the 4805 or 4804 handling below.
                if (code==4802){
                    taskDetail.setIsApply(false);
                    countdownText.set(context.getResources().getString(R.string.task_countdown_idle));
                }
                if (code==4805){
                    callback.showOtherTasks();
                }else  if (code==4804){
                    if (dialog!=null && dialog.isShowing()){
                        return;
                    }
                    dialog = new AlertDialog.Builder(context,R.style.TransparentDialog).create();
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
                    TextView txtDialogContent=view.findViewById(R.id.txt_dialog_content);
                    txtDialogContent.setText(R.string.task_top_expired_confirm);

                    Button btnCancel=view.findViewById(R.id.dialog_button_cancel);
                    Button btnConfirm=view.findViewById(R.id.dialog_button_confirm);
                    dialog.show();
                    dialog.setCancelable(false); // 不能点击外部关闭
                    dialog.setContentView(view);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            callback.showOtherTasks();
                        }
                    });

                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            taskDetail.setIsApply(false);
                            countdownText.set(context.getResources().getString(R.string.task_countdown_idle));
                        }
                    });

                    // 调整弹窗大小
                    dialog.getWindow().setLayout(DeviceUtil.dpToPx(context,320), ViewGroup.LayoutParams.WRAP_CONTENT);
                }

            }

            @Override
            public void onOldUser() {
                progressVisibility.set(View.GONE);
            }

            @Override
            public void onDoubleLogin() {
                callback.handleDoubleLogin();
                progressVisibility.set(View.GONE);

            }

            @Override
            public void onDelUser() {
                progressVisibility.set(View.GONE);
            }

            @Override
            public void onErrorToken() {
                progressVisibility.set(View.GONE);
            }
        }));


    }

    // 提交时检查输入或拍照
    public final void showSubmitConfirmDialog(){
        // Builds step_info as a JSON array of every input in inputFields order. Example: inputs
        // abc and say "hi" give ["abc","say \"hi\""]. An empty input aborts with a toast. With no
        // inputs stepInfo stays null.
        String tmpStepInfo=null;
        if (inputFields!=null && inputFields.size()>0){
            tmpStepInfo="[";
            for(int j=0;j<inputFields.size();j++){
                if (inputFields.get(j).getText().toString()==null || inputFields.get(j).getText().toString().equals("")){
                    Toast.makeText(context, R.string.task_input_incomplete,Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    // 转义用户输入，保证生成合法的JSON数组
                    tmpStepInfo+=JSONObject.quote(inputFields.get(j).getText().toString());
                    if (j==inputFields.size()-1){
                        tmpStepInfo+="]";
                    }else{
                        tmpStepInfo+=",";
                    }
                }
            }
        }
        final String stepInfo=tmpStepInfo;
        // Checks uploadUrl, the local photo path set by showStepImage, not the server fileUrl.
        // Every upload-required step must have a captured photo before the dialog opens.
        boolean allPictureUploaded=true;
        for (int i=0;i<taskDetail.getSteps().size();i++){
            if (taskDetail.getSteps().get(i).getUploadRequired()){
                if (taskDetail.getSteps().get(i).getUploadUrl()==null || taskDetail.getSteps().get(i).getUploadUrl().equals("")){
                    allPictureUploaded=false;
                    break;
                }
            }
        }
        if (!allPictureUploaded){
            Toast.makeText(context, R.string.upload_all_pictures,Toast.LENGTH_SHORT).show();

            return;
        }

        if (dialog!=null && dialog.isShowing()){
            return;
        }
        dialog = new AlertDialog.Builder(context,R.style.TransparentDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        TextView txtDialogContent=view.findViewById(R.id.txt_dialog_content);
        txtDialogContent.setText(R.string.task_submit_confirm);

        Button btnCancel=view.findViewById(R.id.dialog_button_cancel);
        Button btnConfirm=view.findViewById(R.id.dialog_button_confirm);
        dialog.show();
        dialog.setCancelable(false); // 不能点击外部关闭
        dialog.setContentView(view);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Confirming starts the upload chain, which ends in submitTask.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                uploadStepImages(stepInfo);
            }
        });

        // 调整弹窗大小
        dialog.getWindow().setLayout(DeviceUtil.dpToPx(context,320), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public void onSubmitClick(View view){
        if (!isClickAllowed()){
            return;
        }
        // Applied tasks go through the confirm-and-upload flow. Any other task is tracked as an
        // apply event and applied for.
        if (taskDetail.getIsApply()){
            // 任务已经开始了,那么上传所有用户拍照图片，然后向服务器提交结果
            showSubmitConfirmDialog();

        }else{ // 报名
            EventTracker.getInstance(context).onEvent("1004","bbw_zzz_rwz",""+System.currentTimeMillis(),operateType,null,null, taskDetail.getTitle(),null);
            applyForTask();
        }
    }

    // 上传每个步骤的拍照图片
    public final void uploadStepImages(String stepInfo){
        // The progress bar stays visible until an upload, or the submit that follows, fails.
        progressVisibility.set(View.VISIBLE);
        boolean allUploadedOrNone=true;
        for (int i=0;i<taskDetail.getSteps().size();i++){
            if (taskDetail.getSteps().get(i).getUploadRequired()){
                // Each captured photo's fileUrl is cleared before its upload starts, so
                // submitIfImagesReady waits for the fresh server URLs instead of counting ones
                // left from an earlier attempt.
                if (taskDetail.getSteps().get(i).getUploadUrl()!=null && !taskDetail.getSteps().get(i).getUploadUrl().equals("")){
                    allUploadedOrNone=false;
                    taskDetail.getSteps().get(i).setFileUrl(null);
                    uploadStepImage(taskDetail.getSteps().get(i).getUploadUrl(),i,stepInfo);
                }
            }
        }
        // When no photo upload was started, the task is submitted straight away.
        if (allUploadedOrNone){
            submitTask(stepInfo);
        }
    }

    /**
     * Uploads one local photo as the "file" part with type image/jpeg, named after the current
     * time in milliseconds. Success stores the returned URL on step index and lets
     * submitIfImagesReady decide whether to submit.
     */
    public final void uploadStepImage(String filePath,final int index,final String stepInfo){

        String fileName=System.currentTimeMillis()+".jpg";
        File file = new File(filePath);
        MultipartBody.Part filePart =
                MultipartBody.Part.createFormData("file", fileName,
                        RequestBody.create(MediaType.parse("image/jpeg"), file));

        Observable uploadObservable = ApiClient.getWalletService().uploadImage(filePart);

        if (disposables==null){
            disposables=new CompositeDisposable();
        }
        disposables.add((Disposable) uploadObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                FileEntity fileEntity=(FileEntity)baseEntity.getData();
                taskDetail.getSteps().get(index).setFileUrl(fileEntity.getImgUrl());
                submitIfImagesReady(stepInfo);

            }

            // A failed upload leaves its step's fileUrl null, so no submit follows until the user
            // confirms again.
            @Override
            public void onError(String error, int code) {
                Toast.makeText(context, error,Toast.LENGTH_SHORT).show();
                progressVisibility.set(View.GONE);
            }

            @Override
            public void onOldUser() {
                progressVisibility.set(View.GONE);
            }

            @Override
            public void onDoubleLogin() {
                callback.handleDoubleLogin();
                progressVisibility.set(View.GONE);
            }

            @Override
            public void onDelUser() {
                progressVisibility.set(View.GONE);
            }

            @Override
            public void onErrorToken() {
                progressVisibility.set(View.GONE);
            }
        }));

    }

    /**
     * Builds a new share sheet on every call. Touching outside the sheet does not close it.
     * showWechat hides the save option when false, and showLink hides the link option when false.
     */
    public final void showBottomSheet(boolean showWechat,boolean showLink){
        bottomSheet = new BottomSheetDialog(context);
        bottomSheet.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share_bottom, null);
        TextView txtCancelSharePic = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView txtShareLink = (TextView) dialogView.findViewById(R.id.txt_share_link);
        TextView txtSavePicToAlbum = (TextView) dialogView.findViewById(R.id.txt_share_save);


        if (showWechat==false){
            txtSavePicToAlbum.setVisibility(View.GONE);
        }
        if (showLink==false){
            txtShareLink.setVisibility(View.GONE);
        }
        bottomSheet.setContentView(dialogView);
        txtCancelSharePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        txtShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decodes shareBitmap as a QR code. A non-empty result is opened as a URI, and the
                // sheet closes either way.
                String  qrCode=QrDecoder.decodeQrBitmap(shareBitmap);

                if (qrCode!=null && !qrCode.equals("")){
                    // 如果是二维码,那么直接打开网址
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qrCode));
                    context.startActivity(intent);
                }
                bottomSheet.dismiss();
            }
        });

        txtSavePicToAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves shareBitmap under a timestamp name, closes the sheet, and offers to open
                // WeChat through startWeChat unless a dialog is already showing.
                DeviceUtil.saveToGallery(context,shareBitmap,""+System.currentTimeMillis());
                bottomSheet.dismiss();
                if (dialog!=null && dialog.isShowing()){
                    return;
                }
                dialog = new AlertDialog.Builder(context,R.style.TransparentDialog).create();
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
                TextView txtDialogContent=view.findViewById(R.id.txt_dialog_content);
                txtDialogContent.setText(R.string.share_image_saved_open_wechat);

                Button btnCancel=view.findViewById(R.id.dialog_button_cancel);
                Button btnConfirm=view.findViewById(R.id.dialog_button_confirm);
                dialog.show();
                dialog.setCancelable(false); // 不能点击外部关闭
                dialog.setContentView(view);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startWeChat();
                    }
                });

                // 调整弹窗大小
                dialog.getWindow().setLayout(DeviceUtil.dpToPx(context,320), ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        });


    }


    /**
     * The host calls this after a photo is captured. It shows the bitmap on the camera view that
     * was tapped and stores the local path as that step's uploadUrl. Any exception from storing
     * the path is ignored.
     */
    public void showStepImage(Bitmap bitmap,String filePath){
        stepImageView.setImageBitmap(bitmap);
        try {
            taskDetail.getSteps().get(stepIndex).setUploadUrl(filePath);
        } catch (Exception e){

        }

    }


}
