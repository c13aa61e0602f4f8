/*
 * Drives the order confirmation screen. The constructor builds observable fields and loads the
 * order for the product id, filling address, price, shipping and coupon fields from the response.
 * Click handlers route to address screens, switch the coupon discount between full and discounted
 * price, and start WeChat payment. Payment requests a prepay order with the order sn, discount
 * flag and address id, caches it in weixinOrder and hands it to the WeChat SDK; later taps reuse
 * the cached order. Each request is signed over a sorted parameter map and kept in one shared
 * CompositeDisposable.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.OrderPayEntity;
import com.teldero.wisewalk.model.entity.OrderPlaceEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.WeixinOrderEntity;

import app.ads.nav.TimerView;
import app.databinding2.OrderPlaceBinding;
import app.net.ApiClient;
import app.sleep.observer.ResultObserver;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.RequestSigner;
import evvitra.cn.game.R;

import java.text.DecimalFormat;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class OrderPlaceViewModel {
    public ObservableField<Integer> loadingVisible;
    public ObservableField<Integer> contentVisible;
    public ObservableField<Integer> errorVisible;
    public ObservableField<Integer> retryVisible;
    public ObservableField<Integer> discountVisible;
    public ObservableField<Integer> addrVisible;
    public ObservableField<Integer> addrHintVisible;
    public ObservableField<String> addrDetail;
    public ObservableField<String> addrName;
    public ObservableField<String> orderId;
    public ObservableField<String> amountText;
    public ObservableField<String> originalPriceText;
    public ObservableField<String> shippingFeeText;
    public ObservableField<String> discountText;
    public ObservableField<String> payAmount;
    public ObservableField<String> couponCountText;
    public ObservableField<String> couponValueText;
    public ObservableField<String> statusText;
    public ObservableField<Drawable> toggleIcon;
    public ObservableField<Integer> discountTagVisible;
    public TimerView navigator;
    public Context context;
    public OrderPlaceBinding binding;
    public OrderPlaceEntity orderPlace;
    /**
     * True while payAmount shows the discounted priceText; it is also sent as the "1"/"0" discount
     * flag when requesting the WeChat order.
     */
    public boolean discountOn = false;
    /**
     * Holds the selected address id. -1 means no address, set by clearAddress or by loadOrder when
     * none exists. It starts at 0 until an order or address is loaded.
     */
    public int addrId;
    /**
     * Product price minus coupon price, formatted to two decimals. It is assigned only in
     * loadOrder, when a coupon amount is positive and both prices parse as floats.
     */
    public String priceText;
    /**
     * Cached prepay parameters from the server; once set, onWechatPayClick skips the server
     * request and pays with these directly.
     */
    public WeixinOrderEntity weixinOrder;
    public String productId;
    public IWXAPI wxApi;
    /**
     * Set just before the WeChat request is sent, so the owner can tell a payment was launched.
     */
    public boolean payStarted = false;
    public CompositeDisposable disposables;

    public void onBackClick(View view) {
        navigator.back();
    }

    /**
     * Nothing happens until the order has loaded. The first check matches only the state left by
     * clearAddress, whose status text is order_none_address. loadOrder's no-address branch uses
     * order_no_address instead, so it does not match here. With an existing default entry, the
     * address list opens when that entry has an address, when saved items exist, or when addrId is
     * neither -1 nor 0. Every other case opens the add-address screen.
     */
    public void onSubmitClick(View view) {
        if (orderPlace != null) {
            if (addrVisible.get() == View.INVISIBLE && addrHintVisible.get() == View.VISIBLE && statusText.get().equals(context.getResources().getString(R.string.order_none_address))) {
                navigator.toAddressList(addrId);
                return;
            }
            if (orderPlace.getAddr().getDefaultAddr() != null) {
                if (orderPlace.getAddr().getDefaultAddr().getAddress() != null || (orderPlace.getAddr().getItems() != null && orderPlace.getAddr().getItems().size() > 0)) {
                    navigator.toAddressList(addrId);
                    return;
                }
                if (addrId != -1 && addrId != 0) {
                    navigator.toAddressList(addrId);
                    return;
                }
            }
            navigator.toAddAddress();
        }
    }

    /**
     * Each tap flips between the full product price and priceText; the icon and discountOn change
     * together, and nothing happens before the order is loaded.
     */
    public void onDiscountToggle(View view) {
        if (discountOn) {
            if (orderPlace != null) {
                toggleIcon.set(context.getResources().getDrawable(R.drawable.toggle_off));
                payAmount.set(orderPlace.getProduct().getPrice());
                discountOn = false;
            }
        } else {
            if (orderPlace != null) {
                toggleIcon.set(context.getResources().getDrawable(R.drawable.toggle_on));
                payAmount.set(priceText + "");
                discountOn = true;
            }
        }
    }

    public void onBalancePayClick(View view) {
        if (orderPlace != null && orderPlace.getOrder() != null) {
            // The order sn is included only when the order object exists; otherwise that argument
            // is null.
            EventTracker.getInstance(context).onEvent("1004", "bbw_fl", System.currentTimeMillis() + "", null, productId, orderPlace.getOrder().getSn(), null, null);
        } else {
            EventTracker.getInstance(context).onEvent("1004", "bbw_fl", System.currentTimeMillis() + "", null, productId, null, null, null);
        }
        navigator.toBalancePay();
    }

    public void onWechatPayClick(View view) {
        if (orderPlace != null && orderPlace.getOrder() != null) {
            EventTracker.getInstance(context).onEvent("1003", "bbw_fl", System.currentTimeMillis() + "", null, productId, orderPlace.getOrder().getSn(), null, null);
        } else {
            EventTracker.getInstance(context).onEvent("1003", "bbw_fl", System.currentTimeMillis() + "", null, productId, null, null, null);
        }
        // Only -1 blocks payment; the initial 0 passes this check.
        if (addrId == -1) {
            Toast.makeText(context, R.string.order_none_address_hint, Toast.LENGTH_SHORT).show();
        } else {
            // The first successful tap fetches a prepay order, and later taps resend the cached
            // one without a new server round trip.
            if (weixinOrder == null) {
                if (orderPlace != null && orderPlace.getOrder() != null) {
                    requestWxOrder();
                }
            } else {
                startWxPay(weixinOrder);
            }
        }
    }

    /**
     * The binding must already hold originalPriceView and fullPriceView, because initFields
     * changes their paint flags. The load request starts immediately, so callbacks may update
     * fields as soon as it returns.
     */
    public OrderPlaceViewModel(TimerView navigator, Context context, OrderPlaceBinding binding, String productId) {
        this.context = context;
        this.navigator = navigator;
        this.binding = binding;
        this.productId = productId;
        initFields();
        loadOrder();
    }


    /**
     * Every field must be created before loadOrder or any callback calls set on it. The two price
     * views get strike-through added to their existing paint flags, so other flags are kept.
     */
    public final void initFields() {
        loadingVisible = new ObservableField<>();
        contentVisible = new ObservableField<>();
        errorVisible = new ObservableField<>();
        retryVisible = new ObservableField<>();
        addrDetail = new ObservableField<>();
        addrName = new ObservableField<>();
        orderId = new ObservableField<>();
        amountText = new ObservableField<>();
        originalPriceText = new ObservableField<>();
        payAmount = new ObservableField<>();
        couponCountText = new ObservableField<>();
        couponValueText = new ObservableField<>();
        toggleIcon = new ObservableField<>();
        shippingFeeText = new ObservableField<>();
        discountText = new ObservableField<>();
        addrVisible = new ObservableField<>();
        addrHintVisible = new ObservableField<>();
        discountVisible = new ObservableField<>();
        statusText = new ObservableField<>();
        discountTagVisible = new ObservableField<>();
        loadingVisible.set(View.GONE);
        contentVisible.set(View.GONE);
        retryVisible.set(View.GONE);
        errorVisible.set(View.GONE);
        addrVisible.set(View.INVISIBLE);
        addrHintVisible.set(View.INVISIBLE);
        discountVisible.set(View.GONE);
        toggleIcon.set(context.getResources().getDrawable(R.drawable.toggle_off));
        binding.originalPriceView.setPaintFlags(binding.originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.fullPriceView.setPaintFlags(binding.fullPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Puts the screen into the state that onSubmitClick's first check looks for: addrId -1,
     * address hidden, hint shown with order_none_address.
     */
    public void clearAddress() {
        addrId = -1;
        addrVisible.set(View.INVISIBLE);
        addrHintVisible.set(View.VISIBLE);
        statusText.set(context.getResources().getString(R.string.order_none_address));
    }

    public void loadOrder() {
        loadingVisible.set(View.VISIBLE);
        // The product id is sent as a multipart part, while the same value goes into the TreeMap
        // that RequestSigner signs. TreeMap keeps keys sorted, so the signature input has a fixed
        // order.
        RequestBody productBody = RequestBody.create(MediaType.parse("multipart/form-data"), productId);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("product_id", productId);
        Observable observable = ApiClient.getNoticeService().placeOrder(productBody, RequestSigner.sign(treeMap));
        // Created lazily, so whichever request runs first creates the shared container.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<OrderPlaceEntity>() {

            @Override
            public void onSuccess(BaseEntity<OrderPlaceEntity> response) {
                orderPlace = response.getData();
                if (orderPlace.isShowTag()) {
                    discountTagVisible.set(View.VISIBLE);
                } else {
                    discountTagVisible.set(View.GONE);
                }
                // The default address is used only when its address text is non-null; otherwise
                // the first saved item is used, and with neither the no-address hint is shown.
                if (orderPlace.getAddr().getDefaultAddr() != null && orderPlace.getAddr().getDefaultAddr().getAddress() != null) {
                    addrId = orderPlace.getAddr().getDefaultAddr().getId();
                    addrVisible.set(View.VISIBLE);
                    addrHintVisible.set(View.INVISIBLE);
                    // When province equals city it is shown once; province "X", city "X", district
                    // "D", address "A" give "X D A". Province "P" gives "P X D A".
                    if (orderPlace.getAddr().getDefaultAddr().getProvince().equals(orderPlace.getAddr().getDefaultAddr().getCity())) {
                        addrName.set(orderPlace.getAddr().getDefaultAddr().getCity() + " " + orderPlace.getAddr().getDefaultAddr().getDistrict() + " " + orderPlace.getAddr().getDefaultAddr().getAddress());
                    } else {
                        addrName.set(orderPlace.getAddr().getDefaultAddr().getProvince() + " " + orderPlace.getAddr().getDefaultAddr().getCity() + " " + orderPlace.getAddr().getDefaultAddr().getDistrict() + " " + orderPlace.getAddr().getDefaultAddr().getAddress());
                    }
                    addrDetail.set(orderPlace.getAddr().getDefaultAddr().getName() + "  " + orderPlace.getAddr().getDefaultAddr().getPhone());
                } else if (orderPlace.getAddr().getItems() != null && orderPlace.getAddr().getItems().size() > 0) {
                    addrId = orderPlace.getAddr().getItems().get(0).getId();
                    addrVisible.set(View.VISIBLE);
                    addrHintVisible.set(View.INVISIBLE);
                    // Same province/city rule as the default address, but the parts are joined
                    // with no spaces: "X", "D", "A" give "XDA".
                    if (orderPlace.getAddr().getItems().get(0).getProvince().equals(orderPlace.getAddr().getItems().get(0).getCity())) {
                        addrName.set(orderPlace.getAddr().getItems().get(0).getCity() + orderPlace.getAddr().getItems().get(0).getDistrict() + orderPlace.getAddr().getItems().get(0).getAddress());
                    } else {
                        addrName.set(orderPlace.getAddr().getItems().get(0).getProvince() + orderPlace.getAddr().getItems().get(0).getCity() + orderPlace.getAddr().getItems().get(0).getDistrict() + orderPlace.getAddr().getItems().get(0).getAddress());
                    }
                    addrDetail.set(orderPlace.getAddr().getItems().get(0).getName() + "  " + orderPlace.getAddr().getItems().get(0).getPhone());
                } else {
                    addrId = -1;
                    addrVisible.set(View.INVISIBLE);
                    addrHintVisible.set(View.VISIBLE);
                    statusText.set(context.getResources().getString(R.string.order_no_address));
                }
                orderId.set(orderPlace.getProduct().getTitle());
                originalPriceText.set(orderPlace.getProduct().getPrice() + context.getResources().getString(R.string.rmb_symbol));
                amountText.set(orderPlace.getProduct().getAmount() + context.getResources().getString(R.string.amount_unit));
                shippingFeeText.set(orderPlace.getProduct().getExpressPrice() + context.getResources().getString(R.string.rmb_symbol));
                discountText.set(orderPlace.getProduct().getPrice() + context.getResources().getString(R.string.rmb_symbol));
                // The screen starts at the full price. The coupon discount applies only after
                // onDiscountToggle switches to priceText.
                payAmount.set(orderPlace.getProduct().getPrice());
                // The coupon row is shown only when the coupon amount is above zero; otherwise
                // priceText keeps its earlier value.
                if (orderPlace.getExpressDebate() != null && orderPlace.getExpressDebate().getAmount() > 0) {
                    discountVisible.set(View.VISIBLE);
                    couponCountText.set(orderPlace.getExpressDebate().getAmount() + "");
                    couponValueText.set(orderPlace.getExpressDebate().getPrice() + context.getResources().getString(R.string.rmb_symbol));
                    // Example: price "30" and coupon price "5" give priceText "25.00". If either
                    // value fails to parse, the exception is swallowed and priceText keeps its
                    // previous value.
                    try {
                        float product = Float.parseFloat(orderPlace.getProduct().getPrice());
                        float discount = Float.parseFloat(orderPlace.getExpressDebate().getPrice());
                        DecimalFormat df=new DecimalFormat("0.00");
                        priceText = df.format(product - discount);
                    } catch (Exception ignored) {

                    }
                } else {
                    discountVisible.set(View.GONE);
                }
                Glide.with(context).load(orderPlace.getProduct().getImgUrl()).into(binding.productImage);
                loadingVisible.set(View.GONE);
                contentVisible.set(View.GONE);
                errorVisible.set(View.GONE);
                retryVisible.set(View.VISIBLE);

            }


            @Override
            public void onError(String errorMsg, int code) {
                loadingVisible.set(View.GONE);
                contentVisible.set(View.GONE);
                errorVisible.set(View.VISIBLE);
                retryVisible.set(View.GONE);

            }


            @Override
            public void onOldUser() {
                loadingVisible.set(View.GONE);
                contentVisible.set(View.GONE);
                errorVisible.set(View.VISIBLE);
                retryVisible.set(View.GONE);

            }

            @Override
            public void onDelUser() {
                loadingVisible.set(View.GONE);
                contentVisible.set(View.GONE);
                errorVisible.set(View.VISIBLE);
                retryVisible.set(View.GONE);

            }

            @Override
            public void onErrorToken() {
                loadingVisible.set(View.GONE);
                contentVisible.set(View.GONE);
                errorVisible.set(View.VISIBLE);
                retryVisible.set(View.GONE);

            }


            @Override
            public void onDoubleLogin() {
                loadingVisible.set(View.GONE);
                contentVisible.set(View.GONE);
                errorVisible.set(View.VISIBLE);
                retryVisible.set(View.GONE);
                navigator.showDoubleLogin();
            }
        }));
    }

    /**
     * Requires a loaded order with a non-null order object, because its sn is read immediately.
     * The server's status result navigates to the pay result only when shouldJump is true and the
     * status is true.
     */
    public void checkOrderStatus(boolean shouldJump) {
        loadingVisible.set(View.VISIBLE);
        RequestBody snBody = RequestBody.create(MediaType.parse("multipart/form-data"), orderPlace.getOrder().getSn());
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("sn", orderPlace.getOrder().getSn());
        Observable observable = ApiClient.getNoticeService().markOrderPaid(snBody, RequestSigner.sign(treeMap));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<StatusEntity>() {

            @Override
            public void onSuccess(BaseEntity<StatusEntity> response) {
                loadingVisible.set(View.GONE);
                if (shouldJump) {
                    if (response.getData().getStatus()) {
                        navigator.toPayResult();
                    }
                }
            }

            @Override
            public void onError(String errorMsg, int code) {
                // The server message is shown as a toast, then the loading indicator is hidden.
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                loadingVisible.set(View.GONE);

            }


            @Override
            public void onOldUser() {
                loadingVisible.set(View.GONE);

            }


            @Override
            public void onDelUser() {
                loadingVisible.set(View.GONE);

            }

            @Override
            public void onErrorToken() {
                loadingVisible.set(View.GONE);

            }


            @Override
            public void onDoubleLogin() {
                loadingVisible.set(View.GONE);
                navigator.showDoubleLogin();
            }
        }));
    }


    /**
     * A new IWXAPI is created on each call. If the installed-WeChat check fails, a toast is shown
     * and payStarted stays unchanged. The app is registered before sendReq.
     */
    public void startWxPay(WeixinOrderEntity weixinOrder) {
        wxApi = WXAPIFactory.createWXAPI(context, null);
        if (DeviceUtil.isWeChatInstalled(context, wxApi)) {
            payStarted = true;
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            // Each PayReq field is copied one-to-one from the server's prepay entity, so the
            // request goes out exactly as the server returned it.
            PayReq request = new PayReq();
            request.appId = weixinOrder.getAppid();
            request.partnerId = weixinOrder.getPartnerid();
            request.prepayId = weixinOrder.getPrepayid();
            request.packageValue = weixinOrder.getPackageValue();
            request.nonceStr = weixinOrder.getNoncestr();
            request.timeStamp = weixinOrder.getTimestamp();
            request.sign = weixinOrder.getSign();
            wxApi.sendReq(request);
        } else {
            Toast.makeText(context, R.string.wechat_version_low, Toast.LENGTH_SHORT).show();
        }
    }


    public void onRetryClick(View view) {
        loadOrder();
    }


    /**
     * The name goes to the upper address line, and detail and content are joined with two spaces
     * below it. The id replaces addrId, so later payment requests use this address.
     */
    public void showAddress(String detail, String content, String name, int id) {
        addrVisible.set(View.VISIBLE);
        addrHintVisible.set(View.INVISIBLE);
        addrName.set(name);
        addrDetail.set(detail + "  " + content);
        addrId = id;
    }


    /**
     * Requires orderPlace and its order to be non-null; onWechatPayClick checks this before
     * calling. The same four values are sent as multipart parts and as sorted TreeMap entries for
     * RequestSigner, so they must stay identical in both places.
     */
    public void requestWxOrder() {
        RequestBody snBody = RequestBody.create(MediaType.parse("multipart/form-data"), orderPlace.getOrder().getSn());
        loadingVisible.set(View.VISIBLE);
        RequestBody methodBody = RequestBody.create(MediaType.parse("multipart/form-data"), "weixin");
        RequestBody discountBody;
        String discountStr;
        // The flag follows discountOn at request time; for example, with the toggle on, "1" is
        // sent in both the part and the signed map.
        if (discountOn) {
            discountBody = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
            discountStr = "1";
        } else {
            discountBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            discountStr = "0";
        }
        RequestBody addrIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), addrId + "");
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("sn", orderPlace.getOrder().getSn());
        treeMap.put("method", "weixin");
        treeMap.put("discount", discountStr);
        treeMap.put("addr_id", addrId + "");
        Observable observable = ApiClient.getNoticeService().payOrder(snBody, methodBody, discountBody, addrIdBody, RequestSigner.sign(treeMap));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<OrderPayEntity>() {

            @Override
            public void onSuccess(BaseEntity<OrderPayEntity> response) {
                loadingVisible.set(View.GONE);
                OrderPayEntity entity = response.getData();
                // When payment is required, the generic payment object is converted by serializing
                // to JSON and parsing back as WeixinOrderEntity. The result is cached, then paid.
                // Otherwise the order needs no WeChat step and the screen goes straight to the pay
                // result.
                if (entity.isPaymentRequired()) {
                    Gson gson = new Gson();
                    String json = gson.toJson(entity.getPayment());
                    weixinOrder = gson.fromJson(json, WeixinOrderEntity.class);
                    startWxPay(weixinOrder);
                } else {
                    navigator.toPayResult();
                }
            }

            @Override
            public void onError(String errorMsg, int code) {
                // For code 4704 a non-cancelable dialog shows the new-address hint, and its one
                // button closes the dialog and leaves the screen. Other codes only show the
                // message.
                if (code == 4704) {
                    AlertDialog dialog = new AlertDialog.Builder(context, R.style.customDialog).create();
                    View view = LayoutInflater.from(context).inflate(R.layout.common_alert_dialog, null);
                    TextView messageView = view.findViewById(R.id.alert_message);
                    messageView.setText(R.string.order_none_address_new_hint);
                    RelativeLayout rl_buttons = view.findViewById(R.id.rl_buttons);
                    Button button1 = view.findViewById(R.id.button1);
                    // The button row is hidden; the dialog relies on button1 alone.
                    rl_buttons.setVisibility(View.GONE);

                    // The custom view is set after show(), because AlertDialog installs its own
                    // content when shown and would replace an earlier view.
                    dialog.show();
                    dialog.setCancelable(false);
                    dialog.setContentView(view);
                    //点击空白处不能消失
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            navigator.back();

                        }
                    });
                    // The width is fixed at 320dp in pixels and applied after show() so the window
                    // size takes effect.
                    int pixels = DeviceUtil.dpToPx(context, 320);
                    dialog.getWindow().setLayout(pixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    loadingVisible.set(View.GONE);
                }
            }


            @Override
            public void onOldUser() {
                loadingVisible.set(View.GONE);

            }


            @Override
            public void onDelUser() {
                loadingVisible.set(View.GONE);

            }


            @Override
            public void onErrorToken() {
                loadingVisible.set(View.GONE);

            }


            @Override
            public void onDoubleLogin() {
                loadingVisible.set(View.GONE);
                navigator.showDoubleLogin();
            }
        }));
    }

}
