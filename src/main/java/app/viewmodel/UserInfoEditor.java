/*
 * Holds an editable fitness profile (sex, age, zodiac sign, height, weight and a target value) as
 * observable strings for a data-bound edit screen. Each field's click handler must pass a
 * one-second throttle. It then opens a wheel picker over a fixed option list built in the
 * constructor and writes the chosen entry back into its field. Submitting sends all six values as
 * multipart parts along with a signed map of them, and shows a progress indicator until any reply
 * arrives. A successful submit then refetches the user into the shared user cache.
 */
package app.viewmodel;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.UserEntity;


import app.config.PrefKeys;
import app.ads.nav.ToastView;
import app.net.ApiClient;
import app.net.UserCache;
import app.sleep.observer.ResultObserver;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import evvitra.cn.game.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class UserInfoEditor {
    public Context context;
    public ToastView view;

    /**
     * Created lazily by whichever request method runs first; fetchUserInfo and updateProfile both
     * add their subscriptions to it.
     */
    public CompositeDisposable disposables;

    public ObservableField<String> sex;
    public ObservableField<String> age;
    public ObservableField<String> zodiac;
    public ObservableField<String> height;
    public ObservableField<String> weight;
    public ObservableField<String> target;

    /**
     * Holds a View visibility constant. It is GONE at start and VISIBLE while an update is in
     * flight. After any reply it becomes INVISIBLE, which, unlike GONE, keeps the indicator's
     * layout space.
     */
    public ObservableField<Integer> progressVisibility;

    public long lastClickTime;

    /**
     * A picker's selected index maps straight into its list, so each list's order decides which
     * value a wheel position stands for.
     */
    public ArrayList<String> sexList;
    public ArrayList<String> ageList;
    public ArrayList<String> zodiacList;
    public ArrayList<String> heightList;
    public ArrayList<String> weightList;
    public ArrayList<String> targetList;

    public UserInfoEditor(ToastView view, Context context, String sex, int age, String zodiac, int height, int weight, int target) {
        this.context = context;
        this.view = view;

        // initFields must run before the set calls below, because the ObservableField objects are
        // only created there.
        initFields();


        this.sex.set(sex);
        // Numeric arguments are stored as decimal strings, e.g. age 30 becomes "30", so all six
        // fields share the String type that updateProfile sends.
        this.age.set(age + "");
        this.zodiac.set(zodiac);
        this.height.set(height + "");
        this.weight.set(weight + "");
        this.target.set(target + "");


        sexList = new ArrayList<>(Arrays.asList("男", "女"));
        ageList = new ArrayList<>();
        // Ages 0 through 100, 101 entries, so a list index equals the age.
        for (int i = 0; i <= 100; i++) {
            ageList.add("" + i);
        }
        zodiacList = new ArrayList<>(Arrays.asList("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"));
        heightList = new ArrayList<>();
        // Heights 50 through 200, 151 entries; index i stands for 50 + i.
        for (int i = 50; i <= 200; i++) {
            heightList.add("" + i);
        }
        weightList = new ArrayList<>();
        // Weights 30 through 160, 131 entries; index i stands for 30 + i.
        for (int i = 30; i <= 160; i++) {
            weightList.add("" + i);
        }
        targetList = new ArrayList<>();
        // Targets 2000 through 15000 in steps of 1000, 14 entries; index i stands for 2000 + 1000
        // * i.
        for (int i = 2000; i <= 15000; i += 1000) {
            targetList.add("" + i);
        }

    }



    public void onBackClick(View view) {
        this.view.back();
    }

    /**
     * Shared by all six handlers; each accepted click builds a new picker and overwrites this
     * reference.
     */
    public OptionsPickerView picker;

    // Returns true when at least one second has passed since the last accepted click
    public boolean isFastClick() {
        boolean isClick = false;
        // A tap is rejected while the mark is within the last 1000 ms. With the mark at 10000, a
        // tap at uptime 11000 is rejected and one at 11001 is accepted. The single mark is shared
        // by every picker handler, so opening one field's picker blocks taps on the others for
        // that second.
        if (lastClickTime >= (SystemClock.uptimeMillis() - 1000L)) {
            isClick = false;
        } else {
            isClick = true;
            lastClickTime = SystemClock.uptimeMillis();
        }
        return isClick;
    }

    public void onAgeClick(View view) {

        if(isFastClick()) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index picked on the first wheel; only that wheel gets data,
                    // so the other two indices are ignored.
                    age.set(ageList.get(options1));
                }
            });
            // Button texts and the title come from string resources, so they follow the app's
            // locale.
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.pick_age));
            builder.setSubCalSize(17);
            builder.setTitleSize(17);
            builder.setTitleColor(0xFF000000);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(0xFFFFFFFF);
            builder.setBgColor(0xFFFFFFFF);
            builder.setContentTextSize(17);
            builder.isCenterLabel(false);
            builder.setCyclic(false, false, false);
            // The wheel always opens on index 25, which is age 25, regardless of the current age
            // value.
            builder.setSelectOptions(25, 0, 0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(0xFF000000);
            picker = builder.build();
            // Only the first wheel is given data, matching the single index the listener reads.
            picker.setPicker(ageList);
            picker.show();
        }


    }

    public void onTargetClick(View view) {

        if(isFastClick()) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    target.set(targetList.get(options1));
                }
            });
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.pick_target));
            builder.setSubCalSize(17);
            builder.setTitleSize(17);
            builder.setTitleColor(0xFF000000);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(0xFFFFFFFF);
            builder.setBgColor(0xFFFFFFFF);
            builder.setContentTextSize(17);
            builder.isCenterLabel(false);
            builder.setCyclic(false, false, false);
            // Index 4 opens the wheel on 6000 (2000 + 4 * 1000), regardless of the current target.
            builder.setSelectOptions(4, 0, 0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(0xFF000000);
            picker = builder.build();
            picker.setPicker(targetList);
            picker.show();
        }


    }

    public void onHeightClick(View view) {

        if(isFastClick()) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    height.set(heightList.get(options1));
                }
            });
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.pick_height));
            builder.setSubCalSize(17);
            builder.setTitleSize(17);
            builder.setTitleColor(0xFF000000);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(0xFFFFFFFF);
            builder.setBgColor(0xFFFFFFFF);
            builder.setContentTextSize(17);
            builder.isCenterLabel(false);
            builder.setCyclic(false, false, false);
            // Index 114 opens the wheel on 164 (50 + 114), regardless of the current height.
            builder.setSelectOptions(114, 0, 0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(0xFF000000);
            picker = builder.build();
            picker.setPicker(heightList);
            picker.show();
        }

    }

    public void onSexClick(View view) {

        if(isFastClick()) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    sex.set(sexList.get(options1));
                }
            });
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.pick_sex));
            builder.setSubCalSize(17);
            builder.setTitleSize(17);
            builder.setTitleColor(0xFF000000);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(0xFFFFFFFF);
            builder.setBgColor(0xFFFFFFFF);
            builder.setContentTextSize(17);
            builder.isCenterLabel(false);
            builder.setCyclic(false, false, false);
            // Index 0 opens the wheel on the first of the two entries.
            builder.setSelectOptions(0, 0, 0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(0xFF000000);
            picker = builder.build();
            picker.setPicker(sexList);
            picker.show();
        }

    }

    public void onZodiacClick(View view) {

        if(isFastClick()) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    zodiac.set(zodiacList.get(options1));
                }
            });
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.pick_zodiac));
            builder.setSubCalSize(17);
            builder.setTitleSize(17);
            builder.setTitleColor(0xFF000000);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(0xFFFFFFFF);
            builder.setBgColor(0xFFFFFFFF);
            builder.setContentTextSize(17);
            builder.isCenterLabel(false);
            builder.setCyclic(false, false, false);
            // Index 0 opens the wheel on the first of the twelve sign names.
            builder.setSelectOptions(0, 0, 0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(0xFF000000);
            picker = builder.build();
            picker.setPicker(zodiacList);
            picker.show();
        }

    }

    public void onWeightClick(View view) {

        if(isFastClick()) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    weight.set(weightList.get(options1));
                }
            });
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.pick_weight));
            builder.setSubCalSize(17);
            builder.setTitleSize(17);
            builder.setTitleColor(0xFF000000);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(0xFFFFFFFF);
            builder.setBgColor(0xFFFFFFFF);
            builder.setContentTextSize(17);
            builder.isCenterLabel(false);
            builder.setCyclic(false,false,false);
            // Index 20 opens the wheel on 50 (30 + 20), regardless of the current weight.
            builder.setSelectOptions(20,0,0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(0xFF000000);
            picker = builder.build();
            picker.setPicker(weightList);
            picker.show();

        }

    }

    /**
     * Not gated by isFastClick, so each tap starts its own update request and its own progress
     * cycle.
     */
    public void onSubmitClick(View view) {

        updateProfile();
    }


    /**
     * Reloads the user after a successful update. A success stores the returned UserEntity in
     * UserCache and records today's date under USER_INFO_DATE. Each cache call gets the
     * application context rather than this screen's context. Every other outcome clears both the
     * cached user and activity, and only onDoubleLogin also asks the view to log in again.
     */
    public final void fetchUserInfo() {
        Observable observable = ApiClient.getUserService().getUserInfo(RequestSigner.sign(new TreeMap<String, String>()));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity resp) {
                        // The cast assumes this call's reply data is a UserEntity.
                        UserEntity user = (UserEntity) resp.getData();
                        UserCache.getInstance(context.getApplicationContext()).setUser(user);
                        PrefHelper.setStringPref(context, PrefKeys.USER_INFO_DATE, TimeUtil.getToday());
                    }

                    @Override
                    public void onOldUser() {
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                    }

                    @Override
                    public void onDelUser() {
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);

                    }

                    @Override
                    public void onDoubleLogin() {
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                        view.relogin();
                    }

                    @Override
                    public void onError(String errMsg, int code) {
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                    }

                    @Override
                    public void onErrorToken() {
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                    }
                }));
    }

    /**
     * Runs from the constructor before any value is set; progressVisibility starts as GONE, so no
     * indicator shows until a submit.
     */
    public final void initFields() {
        progressVisibility = new ObservableField<>();
        sex = new ObservableField<>();
        age = new ObservableField<>();
        zodiac = new ObservableField<>();
        height = new ObservableField<>();
        weight = new ObservableField<>();
        target = new ObservableField<>();

        progressVisibility.set(View.GONE);
    }

    public final void updateProfile() {
        // The indicator goes up before the request is built. Each of the six reply callbacks below
        // lowers it, so it stays visible only until a reply arrives.
        progressVisibility.set(View.VISIBLE);
        // Each field goes out as its own part with the multipart/form-data media type, carrying
        // the field's current string.
        RequestBody sexBody = RequestBody.create(MediaType.parse("multipart/form-data"),sex.get());
        RequestBody ageBody = RequestBody.create(MediaType.parse("multipart/form-data"),age.get());
        RequestBody zodiacBody = RequestBody.create(MediaType.parse("multipart/form-data"),zodiac.get());
        RequestBody heightBody = RequestBody.create(MediaType.parse("multipart/form-data"),height.get());
        RequestBody weightBody = RequestBody.create(MediaType.parse("multipart/form-data"),weight.get());
        RequestBody targetBody = RequestBody.create(MediaType.parse("multipart/form-data"),target.get());

        // The same six values also go into a TreeMap, which keeps its keys sorted (age, height,
        // sex, target, weight, zodiac). RequestSigner.sign of this map is the last argument, and
        // both the parts and the map are read from the fields at this moment.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("sex",sex.get());
        params.put("age",age.get());
        params.put("zodiac",zodiac.get());
        params.put("height",height.get());
        params.put("weight",weight.get());
        params.put("target",target.get());

        Observable observable = ApiClient.getRankService().updateFitnessSetting(
                sexBody,
                ageBody,
                zodiacBody,
                heightBody,
                weightBody,
                targetBody,
                RequestSigner.sign(params)
        );

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Subscribed on an I/O thread and observed on the main thread, so the callbacks can set
        // the ObservableFields and show toasts directly.
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity resp) {
                        StatusEntity entity = (StatusEntity) resp.getData();
                        Toast.makeText(context, R.string.success,Toast.LENGTH_SHORT).show();
                        // After the success toast and hiding the indicator, fetchUserInfo reloads
                        // the user from the server into the shared cache.
                        progressVisibility.set(View.INVISIBLE);

                        fetchUserInfo();
                    }

                    @Override
                    public void onOldUser() {
                        progressVisibility.set(View.INVISIBLE);
                    }

                    @Override
                    public void onDelUser() {
                        progressVisibility.set(View.INVISIBLE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        progressVisibility.set(View.INVISIBLE);
                        // A double login lowers the indicator and hands over to the view's
                        // relogin. The old-user, deleted-user and token outcomes only lower it,
                        // with no message.
                        view.relogin();
                    }

                    @Override
                    public void onError(String errMsg, int code) {
                        // Only the generic error shows the server's message to the user.
                        Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
                        progressVisibility.set(View.INVISIBLE);
                    }

                    @Override
                    public void onErrorToken() {
                        progressVisibility.set(View.INVISIBLE);
                    }
                })
        );

    }

}
