/*
 * Backs a screen for two daily reminders, a get-up time and a sleep time, each with an on/off
 * switch. The constructor parses the incoming "H:m" strings and flags, fills the picker lists,
 * formats the display text and then attaches the switch listeners. Picking a time or toggling a
 * switch sends one signed request through saveSettings. On success, the working values are copied
 * into the saved* fields and both reminders are reported to the navigator. On failure, the working
 * values are restored from the saved* fields and the switch is reset. The saved* fields and the
 * two enabled flags therefore hold the last confirmed state, while the other time fields hold the
 * pending choice.
 */
package app.viewmodel;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.teldero.wisewalk.model.entity.BaseEntity;



import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.ads.nav.PosterView;
import app.databinding2.ActivitySleepRiseWarnBinding;
import app.net.ApiClient;
import app.sleep.observer.ResultObserver;
import app.util.RequestSigner;

import evvitra.cn.game.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 提醒设置
 */
public class ReminderSettingsViewModel {

    public Context context;

    public PosterView navigator;

    /**
     * Created lazily by saveSettings, which is the only request method here.
     */
    public CompositeDisposable disposables;

    public ActivitySleepRiseWarnBinding binding;

    public ObservableField<Integer> startHourField;

    /**
     * Working get-up and sleep times. A picker choice changes them before the server replies.
     */
    public int startHour, startMinute;
    /**
     * Last confirmed get-up time. saveSettings restores the working values from these on error and
     * copies the working values into them on success.
     */
    public int savedStartHour, savedStartMinute;
    public int endHour, endMinute;
    public int savedEndHour, savedEndMinute;

    /**
     * Display strings with spaces around the colon, such as "07 :  30", while startTime and
     * endTime hold the compact "07:30" that is sent to the server.
     */
    public ObservableField<String> startTimeText;
    public ObservableField<String> endTimeText;

    public String startTime;
    public String endTime;

    /**
     * Last confirmed switch states. A failed save sets the switch back to these.
     */
    public boolean getUpEnabled, sleepEnabled;

    // 起床时间选择
    public ArrayList<String> startHours;
    // 睡眠时间选择
    public ArrayList<String> endHours;
    // 分钟选择
    public ArrayList<String> minutes;


    /**
     * initFields must run first so that the defaults 08:00 and 22:00 stay in place when parsing
     * fails. Only the exact string "enable" turns a switch on.
     */
    public ReminderSettingsViewModel(PosterView navigator, Context context, ActivitySleepRiseWarnBinding binding, String start, String end, String getup, String sleep) {
        this.context = context;
        this.navigator = navigator;
        this.binding = binding;
        initFields();

        // 初始化时间
        String[] firstSplit = start.split(":");
        // A malformed string is swallowed part-way. For "7", startHour becomes 7, then
        // firstSplit[1] throws, and startMinute keeps its default of 0.
        try {
            startHour = Integer.parseInt(firstSplit[0]);
            startMinute = Integer.parseInt(firstSplit[1]);
        } catch (Exception e) {
        }

        String[] secondSplit = end.split(":");
        try {
            endHour = Integer.parseInt(secondSplit[0]);
            endMinute = Integer.parseInt(secondSplit[1]);
        } catch (Exception e) {
        }
        // The saved values start equal to the parsed ones, so a first failed save rolls back to
        // the constructor's times.
        savedStartHour = startHour;
        savedStartMinute = startMinute;
        savedEndHour = endHour;
        savedEndMinute = endMinute;
        // 初始化按钮
        if (getup.equals("enable")) {
            getUpEnabled = true;
        } else {
            getUpEnabled = false;
        }
        if (sleep.equals("enable")) {
            sleepEnabled = true;
        } else {
            sleepEnabled = false;
        }

        // The switches are set before bindListeners attaches the listeners, so this initial check
        // sends no save request.
        binding.switchGetup.setChecked(getUpEnabled);
        binding.switchSleep.setChecked(sleepEnabled);

        // 初始化时间选项 - 起床时间
        startHours = new ArrayList<>();
        // Get-up hours are 6 to 8, zero-padded to "06", "07" and "08".
        for (int i = 6; i <=8; i++) {
            if (i < 10) {
                startHours.add("0"+i);
            } else {
                startHours.add(i + "");
            }
        }
        endHours = new ArrayList<>();
        // Sleep hours are 21 and 22, added as "21" and "22".
        for (int i = 21; i <=22; i++) {
            if (i < 10) {
                endHours.add("0"+i);
            } else {
                endHours.add(i + "");
            }
        }

        // Minutes are limited to quarter hours. The picker's second index maps straight into this
        // list, so index 2 gives "30".
        minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("15");
        minutes.add("30");
        minutes.add("45");

        // Must run before bindListeners and before any save, because saveSettings sends the
        // startTime and endTime strings built here.
        refreshStartTime();
        refreshEndTime();
        bindListeners();
    }

    public void onBackClick(View view) {
        navigator.back();
    }

    public long lastClickTime;

    /**
     * Debounces picker taps. A tap within 1000 ms of the last accepted one is refused and does not
     * move lastClickTime. For example, after a tap accepted at 5000 ms, a tap at 5800 is refused
     * (5000 ≥ 4800) and a tap at 6100 is accepted (5000 < 5100).
     */
    public boolean isClickAllowed() {
        boolean flag = false;
        if (lastClickTime >= SystemClock.uptimeMillis() - 1000) {// 连续快速点击
            flag = false;
        } else {
            lastClickTime = SystemClock.uptimeMillis();
            flag = true;
        }
        return flag;
    }

    /**
     * Creates the observable fields and sets both the working and the saved times to 08:00 and
     * 22:00.
     */
    public final void initFields() {
        startHourField = new ObservableField<>();
        startTimeText = new ObservableField<>();
        endTimeText = new ObservableField<>();
        startHourField.set(8);
        startHour = 8;
        startMinute = 0;
        endHour = 22;
        endMinute = 0;
        savedStartHour = 8;
        savedStartMinute = 0;
        savedEndHour = 22;
        savedEndMinute = 0;
    }

    // 选择起床时间
    public void onStartTimeClick(View v) {
        // A repeat tap within one second opens no second picker.
        if (isClickAllowed()) {
            OptionsPickerBuilder picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Each value falls back to "00" only when its list is empty. With the
                    // constructor's lists, indices 1 and 3 give 07:45.
                    String str1 = "00";
                    if (startHours.size() > 0)
                        str1 = startHours.get(options1);

                    String str2 = "00";
                    if (minutes.size() > 0)
                        str2 = minutes.get(options2);

                    startHour = Integer.parseInt(str1);
                    startMinute = Integer.parseInt(str2);
                    refreshStartTime();
                    // The switch's current state is sent with the new time, so a time change keeps
                    // the reminder on or off as shown.
                    saveSettings("sn_getup", startTime, binding.switchGetup.isChecked() ? "enable" : "disable");
                }
            });
            picker.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int i, int i1, int i2) {

                }
            });
            picker.setSubmitText(context.getResources().getString(R.string.confirm));
            picker.setCancelText(context.getResources().getString(R.string.cancel));
            picker.setTitleText(context.getResources().getString(R.string.title_remind_time));
            picker.setSubCalSize(Gravity.CENTER);
            picker.setTitleSize(17);
            picker.setTitleColor(0xFF000000);
            picker.setSubmitColor(context.getResources().getColor(R.color.blue));
            picker.setCancelColor(context.getResources().getColor(R.color.grey));
            picker.setTitleBgColor(0xFFFFFFFF);
            picker.setBgColor(0xFFFFFFFF);
            picker.setContentTextSize(Gravity.CENTER);
            picker.isCenterLabel(false);
            picker.setCyclic(false, false, false);
            // The picker opens on the first rows, 06 and 00, not on the current time.
            picker.setSelectOptions(0, 0, 0);
            picker.setOutSideCancelable(false);
            picker.isDialog(false);
            picker.isRestoreItem(false);
            picker.setItemVisibleCount(5);
            picker.setLineSpacingMultiplier(2.5f);

            picker.setTextColorCenter(0xFF000000);
            OptionsPickerView area = picker.build();
            // The third list is null, so only the hour and minute lists are supplied.
            area.setNPicker(startHours, minutes, null);
            area.show();
        }

    }

    // 刷新选中的开始时间
    public final void refreshStartTime() {
        // Zero-pads both parts: hour 7 and minute 5 give the display text "07 :  05" and startTime
        // "07:05".
        String h, m;
        if (startHour < 10) {
            h = "0" + startHour;
        } else {
            h = startHour + "";
        }

        if (startMinute < 10) {
            m = "0" + startMinute;
        } else {
            m = startMinute + "";
        }

        startTimeText.set(h + " :  " + m);
        startTime = h + ":" + m;
    }


    // 刷新选中的结束时间
    public final void refreshEndTime() {
        // Uses the same padding as refreshStartTime; hour 21 and minute 0 give endTime "21:00".
        String h, m;
        if (endHour < 10) {
            h = "0" + endHour;
        } else {
            h = endHour + "";
        }

        if (endMinute < 10) {
            m = "0" + endMinute;
        } else {
            m = endMinute + "";
        }
        endTimeText.set(h + " :  " + m);
        endTime = h + ":" + m;

    }


    // 绑定Switcher
    public final void bindListeners() {
        // A toggle sends the current formatted time with the new status. A setChecked call that
        // changes the state, including the rollback in saveSettings, also reaches this listener
        // and sends a request.
        binding.switchGetup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    saveSettings("sn_getup", startTime, "enable");
                } else {
                    saveSettings("sn_getup", startTime, "disable");
                }
            }
        });

        binding.switchSleep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    saveSettings("sn_sleep", endTime, "enable");
                } else {
                    saveSettings("sn_sleep", endTime, "disable");
                }
            }
        });
    }

    // 保存 睡眠设置
    public final void saveSettings(final String name, String time1, final String status) {
        // The name, the time and the status go out as three multipart parts and also as the signed
        // map under "name", "value" and "status".
        RequestBody nameRequest = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody time1Request = RequestBody.create(MediaType.parse("multipart/form-data"), time1);
        RequestBody time2Request = RequestBody.create(MediaType.parse("multipart/form-data"), status);

        TreeMap<String, String> params = new TreeMap<>();
        params.put("name", name);
        params.put("value", time1);
        params.put("status", status);

        // Unlike the rest of this class, this request goes through getRankService.
        Observable observable = ApiClient.getRankService().updateSetting(nameRequest, time1Request, time2Request, RequestSigner.sign(params));

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.showDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        // Any name other than "sn_getup" is treated as the sleep reminder. The
                        // working time returns to the saved one and is reformatted, and the switch
                        // goes back to the last confirmed flag.
                        if (name.equals("sn_getup")) {
                            startHour = savedStartHour;
                            startMinute = savedStartMinute;
                            refreshStartTime();
                            binding.switchGetup.setChecked(getUpEnabled);
                        } else {
                            endHour = savedEndHour;
                            endMinute = savedEndMinute;
                            refreshEndTime();
                            binding.switchSleep.setChecked(sleepEnabled);
                        }
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // 更新本地内容
                        if (name.equals("sn_getup")) {
                            savedStartHour = startHour;
                            savedStartMinute = startMinute;
                            // Only the reminder named in this call changes; the other keeps its
                            // saved values.
                            getUpEnabled = status.equals("enable") ? true : false;
                        } else {
                            savedEndHour = endHour;
                            savedEndMinute = endMinute;
                            sleepEnabled = status.equals("enable") ? true : false;
                        }

                        // Both reminders are reported together, using the saved numbers without
                        // padding: 7 and 5 yield "7:5", unlike the padded startTime "07:05".
                        navigator.saveRemindSettings(savedStartHour + ":" + savedStartMinute, savedEndHour + ":" + savedEndMinute, getUpEnabled ? "enable" : "disable", sleepEnabled ? "enable" : "disable");
                    }

                    @Override
                    public void onErrorToken() {
                        navigator.showTokenInvalid();
                    }

                })

        );
    }

    // 选择睡眠时间
    public void onEndTimeClick(View v) {
        if (isClickAllowed()) {
            OptionsPickerBuilder picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Same flow as onStartTimeClick, but over endHours: indices 0 and 2 give
                    // 21:30.
                    String str1 = "00";
                    if (endHours.size() > 0)
                        str1 = endHours.get(options1);

                    String str2 = "00";
                    if (minutes.size() > 0)
                        str2 = minutes.get(options2);


                    endHour = Integer.parseInt(str1);
                    endMinute = Integer.parseInt(str2);
                    refreshEndTime();
                    // The sleep switch's current state is sent with the new time.
                    saveSettings("sn_sleep", endTime, binding.switchSleep.isChecked() ? "enable" : "disable");
                }
            });

            picker.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int i, int i1, int i2) {

                }
            });
            picker.setSubmitText(context.getResources().getString(R.string.confirm));
            picker.setCancelText(context.getResources().getString(R.string.cancel));
            picker.setTitleText(context.getResources().getString(R.string.title_remind_time));
            picker.setSubCalSize(Gravity.CENTER);
            picker.setTitleSize(17);
            picker.setTitleColor(0xFF000000);
            picker.setSubmitColor(context.getResources().getColor(R.color.blue));
            picker.setCancelColor(context.getResources().getColor(R.color.grey));
            picker.setTitleBgColor(0xFFFFFFFF);
            picker.setBgColor(0xFFFFFFFF);
            picker.setContentTextSize(Gravity.CENTER);
            picker.isCenterLabel(false);
            picker.setCyclic(false, false, false);
            picker.setSelectOptions(0, 0, 0);
            // The picker opens on 21 and 00 whatever the current sleep time is.
            picker.setOutSideCancelable(false);
            picker.isDialog(false);
            picker.isRestoreItem(false);
            picker.setItemVisibleCount(5);
            picker.setLineSpacingMultiplier(2.5f);

            picker.setTextColorCenter(0xFF000000);
            OptionsPickerView area = picker.build();
            area.setNPicker(endHours, minutes, null);
            area.show();
        }
    }
}
