/*
 * Exposes an OrderDetailEntity to data binding as display values. Status strings pick the icon,
 * the color and pay visibility, the express type picks the delivery text and label, and a binding
 * adapter loads the order image with rounded corners.
 */
package app.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.OrderDetailEntity;
import com.teldero.wisewalk.view.components.CustomImageView;

import app.util.DeviceUtil;
import evvitra.cn.game.R;

public class OrderDetailViewModel extends BaseObservable {

    public OrderDetailEntity detail;

    public OrderDetailViewModel(OrderDetailEntity detail) {
        this.detail = detail;
    }

    /**
     * The layout attribute imageUrlOrder routes here; the corner radius is 6dp converted to pixels
     * for the current device.
     */
    @BindingAdapter({"imageUrlOrder"})
    public static void loadOrderImage(CustomImageView imageView, String url) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtil.dpToPx(WisewalkApplication.getInstance(), 6)));
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * "PAYED" maps to the paid icon and "EXPRESSING" to the on-the-way icon. Any other status,
     * including unknown ones, falls to the reached icon. A null status throws, because equals is
     * called on it.
     */
    public Drawable getStatusIcon() {
        if (detail.getStatus().equals("PAYED")) {
            return WisewalkApplication.getInstance().getResources().getDrawable(R.drawable.order_status_paid);
        } else if (detail.getStatus().equals("EXPRESSING")) {
            return WisewalkApplication.getInstance().getResources().getDrawable(R.drawable.order_status_way);
        } else {
            return WisewalkApplication.getInstance().getResources().getDrawable(R.drawable.order_status_reach);
        }
    }

    public String getSummary() {
        return detail.getTitle();
    }

    /**
     * Uses the same three-way status split as getStatusIcon: blue for "PAYED", colorPrimary for
     * "EXPRESSING", black otherwise.
     */
    public int getStatusColor() {
        if (detail.getStatus().equals("PAYED")) {
            return WisewalkApplication.getInstance().getResources().getColor(R.color.blue);
        } else if (detail.getStatus().equals("EXPRESSING")) {
            return WisewalkApplication.getInstance().getResources().getColor(R.color.colorPrimary);
        } else {
            return WisewalkApplication.getInstance().getResources().getColor(R.color.black);
        }
    }

    public String getPriceText() {
        // The amount is concatenated directly before the unit string with no separator or
        // formatting.
        return detail.getAmount() + WisewalkApplication.getInstance().getResources().getString(R.string.amount_unit);
    }

    public String getAddressName() {
        return detail.getAddress().getName();
    }

    public String getAddressPhone() {
        return detail.getAddress().getPhone();
    }


    public OrderDetailEntity getDetail() {
        return detail;
    }

    public String getPayText() {
        // Built as pay_now text, then the raw amount, then the suffix text.
        return WisewalkApplication.getInstance().getResources().getString(R.string.pay_now) + detail.getAmount() + WisewalkApplication.getInstance().getResources().getString(R.string.pay_price_suffix);
    }

    public int getPaidVisibility() {
        // INVISIBLE rather than GONE, so a paid order keeps the pay area's layout space and the
        // surrounding views do not shift.
        return detail.getStatus().equals("PAYED") ? View.INVISIBLE : View.VISIBLE;
    }

    public String getExpressText() {
        // For "EXPRESS" the tracking number is appended in parentheses; a name "A" and sn "123"
        // give "A (123)". Any other type shows the name alone.
        return detail.getExpressType().equals("EXPRESS") ? detail.getExpressName() + " (" + detail.getExpressSn() + ")" : detail.getExpressName();
    }

    public String getDeliveryLabel() {
        return detail.getExpressType().equals("EXPRESS") ? WisewalkApplication.getInstance().getResources().getString(R.string.delivery_method) : WisewalkApplication.getInstance().getResources().getString(R.string.delivery_address);
    }


}
