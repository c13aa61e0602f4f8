/*
 * Backs an add-or-edit address form. The constructor fills the observable fields from the passed
 * values, or from defaults for a new entry. It then wires the default checkbox and the picker
 * touch handling, and starts a thread that parses region data into three parallel lists for a
 * province/city/district options picker. Text-change callbacks keep the name, phone and detail
 * fields current; onSaveClick validates them and either shows an incomplete-info dialog or calls
 * submitAddress, which posts to a create or edit endpoint depending on isNew. Deletion goes
 * through a confirm dialog and requestDeleteAddress, and every request runs on the io scheduler,
 * delivers on the main thread and is held in one lazily created CompositeDisposable.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.teldero.wisewalk.model.entity.AddAddrEntity;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.RegionEntity;

import app.databinding2.PickerChangeListener;
import app.net.ApiClient;
import app.util.AssetReader;
import app.util.DeviceUtil;
import app.util.RequestSigner;
import app.ads.nav.WalletView;
import app.sleep.observer.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import evvitra.cn.game.R;

public class AddressViewModel {

    /**
     * Visibility constant for a loading indicator; initFields sets it to GONE, and each request
     * callback sets it back to GONE when that request finishes.
     */
    public ObservableField<Integer> loadingVisibility;
    /**
     * VISIBLE only when an existing address is being edited; a new address keeps it GONE, so it
     * cannot be deleted.
     */
    public ObservableField<Integer> deleteVisibility;
    public Context context;
    public WalletView navigator;
    public PickerChangeListener binding;
    public AlertDialog dialog;

    public ObservableField<String> nameField;
    public ObservableField<String> phoneField;
    public ObservableField<String> addressDetail;
    public ObservableField<String> regionText;

    /**
     * Filled by the constructor when editing or by a picker selection; for a new address they stay
     * null until the picker is used, and onSaveClick treats null as incomplete.
     */
    public String province, city, district;
    /**
     * defaultFlag mirrors the checkbox as 1 (checked) or 0 and is sent as is_default; addressId is
     * only sent by the edit and delete requests.
     */
    public int addressId, defaultFlag = 0;
    public boolean isNew;

    /**
     * Three parallel lists built by loadRegionData: cityNames.get(i) holds the city names of
     * regions.get(i), and districtNames.get(i).get(j) holds the districts of that city, so the
     * picker's three indexes address all three lists consistently.
     */
    public List<RegionEntity> regions = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();

    public CompositeDisposable disposables;
    /**
     * Set true at the end of loadRegionData; because it is static it stays true across instances,
     * which is why onAddressClick also checks that this instance's loader thread has ended.
     */
    public static boolean ready;
    public Thread loader;
    public Activity activity;

    public AddressViewModel(WalletView navigator, Context context, Activity activity,
                            PickerChangeListener binding, String name, String phone, String province,
                            String city, String district, String address, int addressId,
                            int isDefault, boolean isNew) {
        this.context = context;
        this.activity = activity;
        this.navigator = navigator;
        this.binding = binding;
        initFields();

        // Editing restores the stored values; regionText joins the three parts with single spaces,
        // so "P", "C", "D" shows as "P C D".
        if (!isNew) {
            this.nameField.set(name);
            this.phoneField.set(phone);
            this.province = province;
            this.city = city;
            this.district = district;
            regionText.set(this.province + " " + this.city + " " + this.district);

            this.addressDetail.set(address);
            this.defaultFlag = isDefault;
            this.isNew = false;
            this.addressId = addressId;
            // The checkbox is set here before bindDefaultSwitch attaches its listener, so this
            // call does not run the listener; defaultFlag is assigned directly above to match.
            if (isDefault == 1) {
                this.binding.checkBox.setChecked(true);
            } else {
                this.binding.checkBox.setChecked(false);
            }
            this.deleteVisibility.set(View.VISIBLE);
        } else {
            // A new address starts as the default, with the checkbox checked and the delete
            // control hidden.
            this.defaultFlag = 1;
            this.isNew = true;
            binding.checkBox.setChecked(true);
            this.deleteVisibility.set(View.GONE);
        }


        bindDefaultSwitch();
        // The field is still unset at this point, so one loader thread is started per instance and
        // the picker lists are filled off the main thread.
        if (loader == null) {
            loader = new Thread(new Runnable() {
                @Override
                public void run() {
                    loadRegionData();
                }
            });
            loader.start();
        }

        // While a finger is down or moving on the picker, the enclosing scroll view is told not to
        // intercept, so vertical drags turn the wheel instead of scrolling the page; on ACTION_UP
        // interception is allowed again. Returning false leaves the event to the picker's own
        // handling.
        binding.pickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    binding.scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    public void onSaveClick(View view) {
        // A save needs non-null province, city and district, a phone that passes
        // DeviceUtil.isValidPhoneNumber, and a non-empty name and detail. Empty strings set by the
        // picker when region lists are empty pass the region check.
        if (province == null || city == null || district == null ||
                phoneField.get() == null || !DeviceUtil.isValidPhoneNumber(phoneField.get()) ||
                nameField.get() == null || nameField.get().equals("") ||
                addressDetail.get() == null || addressDetail.get().equals("")) {

            dialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
            View view2 = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            TextView mText = view2.findViewById(R.id.txt_dialog_content);
            mText.setText(R.string.address_info_incomplete);
            Button mCancelBtn = view2.findViewById(R.id.dialog_button_cancel);
            Button mOkBtn = view2.findViewById(R.id.dialog_button_confirm);
            // show() comes before setContentView because AlertDialog installs its own layout when
            // first shown, which would replace a view set earlier; the window is then sized to
            // 320dp wide, converted to pixels, with wrapped height.
            dialog.show();
            dialog.setCancelable(false);//不允许用户使用返回键取消对话框
            dialog.setContentView(view2);
            // Both buttons only close the dialog, leaving the form as it was so the user can
            // complete it.
            mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            mOkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            submitAddress(nameField.get(), phoneField.get(), province, city,
                    district, addressDetail.get(), defaultFlag);
        }
    }

    /**
     * Keeps defaultFlag in step with later checkbox changes, so the value sent on save is whatever
     * the box shows at that moment.
     */
    public final void bindDefaultSwitch() {
        binding.checkBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            defaultFlag = 1;
                        } else {
                            defaultFlag = 0;
                        }
                    }
                });
    }

    public final void showRegionPicker() {
        // 弹出选择器
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = regions.size() > 0 ? regions.get(options1).getPickerViewText() : "";
                // Each part falls back to "" when its list is empty. For example, indexes 2, 0, 1
                // give regions[2], cityNames[2][0] and districtNames[2][0][1]. The district guard
                // tests cityNames.size(), which equals districtNames.size() because loadRegionData
                // appends to both in the same iteration.
                city = cityNames.size() > 0 && cityNames.get(options1).size() > 0
                        ? cityNames.get(options1).get(option2) : "";
                district = cityNames.size() > 0 && districtNames.get(options1).size() > 0 &&
                        districtNames.get(options1).get(option2).size() > 0 ? districtNames.get(options1).get(option2).get(options3) : "";
                String region = province + " " + city + " " + district;
                regionText.set(region);
            }
        });

        // Scrolling the wheels changes nothing here; the fields are only updated when the
        // selection is submitted.
        pvOptions.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        });

        // The wheels do not wrap around, start at the first item of every level, show five rows,
        // and cannot be dismissed by tapping outside.
        pvOptions.setSubmitText(context.getResources().getString(R.string.confirm))
                .setCancelText(context.getResources().getString(R.string.cancel))
                .setTitleText(context.getResources().getString(R.string.select_region))
                .setSubCalSize(Gravity.CENTER)
                .setTitleSize(Gravity.CENTER)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(context.getResources().getColor(R.color.blue))
                .setCancelColor(context.getResources().getColor(R.color.grey))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(17)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(Color.BLACK);

        OptionsPickerView pickerView = pvOptions.build();
        // The three lists must stay index-aligned, since the picker fills the second and third
        // wheels from the entries at the current upper-level index.
        pickerView.setPicker(regions, cityNames, districtNames);
        pickerView.show();
    }

    /**
     * Each value goes out as a multipart text part, with isDefault as "1" or "0". The same values
     * are put in a TreeMap, so RequestSigner.sign receives them in sorted key order. New addresses
     * use the create endpoint; existing ones use the edit endpoint and add an "id" entry.
     */
    public final void submitAddress(String name, String phone, String province, String city,
                              String district, String address, int isDefault) {
        RequestBody body_name = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody body_phone = RequestBody.create(MediaType.parse("multipart/form-data"), phone);
        RequestBody body_province = RequestBody.create(MediaType.parse("multipart/form-data"), province);
        RequestBody body_city = RequestBody.create(MediaType.parse("multipart/form-data"), city);
        RequestBody body_district = RequestBody.create(MediaType.parse("multipart/form-data"), district);
        RequestBody body_address = RequestBody.create(MediaType.parse("multipart/form-data"), address);
        RequestBody body_isDefault = RequestBody.create(MediaType.parse("multipart/form-data"), isDefault + "");

        if (isNew) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("name", name);
            params.put("phone", phone);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("address", address);
            params.put("is_default", isDefault + "");

            Observable observable = ApiClient.getBannerService().createAddress(
                    body_name, body_phone,
                    body_province, body_city,
                    body_district, body_address, body_isDefault,
                    RequestSigner.sign(params));

            // Created on first use and shared by the create, edit and delete requests.
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResultObserver() {
                        @Override
                        public void onSuccess(BaseEntity base) {
                            // Inside these callbacks province, city and district are the method's
                            // parameters, not the fields. The new id comes from the response data
                            // cast to AddAddrEntity. When province equals city, the province is
                            // left out of the display string, so "X", "X", "D", "addr" becomes "X
                            // D addr" instead of "X X D addr".
                            AddAddrEntity rcv = (AddAddrEntity) base.getData();
                            if (province.equals(city)) {
                                navigator.onAddressSaved(name, phone, city + " " + district + " " + address, rcv.getId());
                            } else {
                                navigator.onAddressSaved(name, phone, province + " " + city + " " + district + " " + address, rcv.getId());
                            }
                            loadingVisibility.set(View.GONE);
                        }

                        @Override
                        public void onError(String msg, int code) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            loadingVisibility.set(View.GONE);
                        }

                        @Override
                        public void onErrorToken() {
                            loadingVisibility.set(View.GONE);
                        }

                        @Override
                        public void onDoubleLogin() {
                            loadingVisibility.set(View.GONE);
                            // A double login is passed on to the navigator; the other non-success
                            // outcomes only hide the loading indicator.
                            navigator.onDoubleLogin();
                        }

                        @Override
                        public void onDelUser() {
                            loadingVisibility.set(View.GONE);
                        }

                        @Override
                        public void onOldUser() {
                            loadingVisibility.set(View.GONE);
                        }
                    }));
        } else {
            // Editing sends the existing addressId both as a part and in the signed map.
            RequestBody body_id = RequestBody.create(MediaType.parse("multipart/form-data"), addressId + "");

            TreeMap<String, String> params = new TreeMap<>();
            params.put("name", name);
            params.put("phone", phone);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("address", address);
            params.put("is_default", isDefault + "");
            params.put("id", addressId + "");

            Observable observable = ApiClient.getBannerService().editAddress(
                    body_name, body_phone,
                    body_province, body_city,
                    body_district, body_address, body_isDefault,
                    body_id,
                    RequestSigner.sign(params));

            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResultObserver() {
                        @Override
                        public void onSuccess(BaseEntity base) {
                            // The edit result reuses the known addressId and, unlike the create
                            // path, always includes the province in the display string.
                            navigator.onAddressSaved(name, phone, province + " " + city + " " + district + " " + address, addressId);
                            loadingVisibility.set(View.GONE);
                        }

                        @Override
                        public void onError(String msg, int code) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            loadingVisibility.set(View.GONE);
                        }

                        @Override
                        public void onErrorToken() {
                            loadingVisibility.set(View.GONE);
                        }

                        @Override
                        public void onDoubleLogin() {
                            loadingVisibility.set(View.GONE);
                            navigator.onDoubleLogin();
                        }

                        @Override
                        public void onDelUser() {
                            loadingVisibility.set(View.GONE);
                        }

                        @Override
                        public void onOldUser() {
                            loadingVisibility.set(View.GONE);
                        }
                    }));
        }
    }

    public void onBackClick(View view) {
        navigator.back();
    }

    public void onAddressClick(View view) {
        // Taps before the region data is loaded do nothing. The keyboard is hidden inside a try
        // because getCurrentFocus can return null when no view has focus, and the picker still
        // opens in that case.
        if (ready && !loader.isAlive()) {
            //隐藏键盘
            try {
                InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                //ignore
            }
            showRegionPicker();
        }
    }

    /**
     * Sends addressId as the only part and the only signed entry; on success the navigator is told
     * which id was removed.
     */
    public final void requestDeleteAddress() {
        RequestBody body_id = RequestBody.create(MediaType.parse("multipart/form-data"), addressId + "");

        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", addressId + "");
        Observable observable = ApiClient.getBannerService().deleteAddress(
                body_id, RequestSigner.sign(params));

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity base) {
                        navigator.onAddressDeleted(addressId);
                        loadingVisibility.set(View.GONE);
                    }

                    @Override
                    public void onError(String msg, int code) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        loadingVisibility.set(View.GONE);
                    }

                    @Override
                    public void onErrorToken() {
                        loadingVisibility.set(View.GONE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        loadingVisibility.set(View.GONE);
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {
                        loadingVisibility.set(View.GONE);
                    }

                    @Override
                    public void onOldUser() {
                        loadingVisibility.set(View.GONE);
                    }
                }));
    }


    /**
     * Confirm starts the delete request and then closes the dialog; cancel only closes it. The
     * dialog is built like the incomplete-info dialog in onSaveClick.
     */
    public void showDeleteDialog(View view) {
        dialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
        View view2 = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        TextView mText = view2.findViewById(R.id.txt_dialog_content);
        mText.setText(R.string.address_delete_confirm);
        Button mCancelBtn = view2.findViewById(R.id.dialog_button_cancel);
        Button mOkBtn = view2.findViewById(R.id.dialog_button_confirm);
        dialog.show();
        dialog.setCancelable(false);//不允许用户使用返回键取消对话框
        dialog.setContentView(view2);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDeleteAddress();
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Must run before the constructor writes any field, since the fields are only created here;
     * both visibilities start as GONE.
     */
    public final void initFields() {
        loadingVisibility = new ObservableField<>();
        nameField = new ObservableField<>();
        phoneField = new ObservableField<>();
        addressDetail = new ObservableField<>();
        regionText = new ObservableField<>();
        deleteVisibility = new ObservableField<>();

        loadingVisibility.set(View.GONE);
        deleteVisibility.set(View.GONE);
    }

    /**
     * Runs on the loader thread. Each region adds one list of city names and one list of per-city
     * district lists. For example, a region with cities c1 (areas a, b) and c2 (area e) adds [c1,
     * c2] and [[a, b], [e]]. ready is set only after the loops finish, so the picker is never
     * opened with partly built lists.
     */
    public final void loadRegionData() {
        String json = new AssetReader().readAssetAsString(context, "province.json");
        regions = parseRegions(json);
        for (int i = 0; i < regions.size(); i++) {
            ArrayList<String> options2Items = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items = new ArrayList<>();
            for (int j = 0; j < regions.get(i).getCity().size(); j++) {
                String cityName = regions.get(i).getCity().get(j).getName();
                options2Items.add(cityName);

                ArrayList<String> districtItemOptions = new ArrayList<>();
                districtItemOptions.addAll(regions.get(i).getCity().get(j).getArea());
                options3Items.add(districtItemOptions);
            }
            cityNames.add(options2Items);
            districtNames.add(options3Items);
        }
        ready = true;
    }

    /**
     * Each array element is turned back into a string and mapped by Gson to a RegionEntity. Any
     * exception ends parsing and returns the entries read so far, possibly none, which leaves the
     * picker empty.
     */
    public ArrayList<RegionEntity> parseRegions(String jsonString) {
        ArrayList<RegionEntity> regionEntities = new ArrayList<>();
        try {
            JSONArray regionsObject = new JSONArray(jsonString);
            Gson gson = new Gson();
            for (int i = 0; i < regionsObject.length(); i++) {
                JSONObject nextRegion = regionsObject.optJSONObject(i);
                RegionEntity result = gson.fromJson(nextRegion.toString(),
                        RegionEntity.class);
                regionEntities.add(result);
            }
        } catch (Exception localException) {
        }
        return regionEntities;
    }

    /**
     * This and the next two handlers copy the whole current text into the field that onSaveClick
     * validates; the position arguments are not needed for that.
     */
    public void onDetailChanged(CharSequence s, int start, int before, int count) {
        addressDetail.set(s.toString());
    }

    public void onNameChanged(CharSequence s, int start, int before, int count) {
        nameField.set(s.toString());
    }

    public void onPhoneChanged(CharSequence s, int start, int before, int count) {
        phoneField.set(s.toString());
    }
}
