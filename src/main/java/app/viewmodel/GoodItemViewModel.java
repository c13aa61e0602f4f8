/*
 * Wraps a GoodEntity for data binding, exposing its image URL, link and formatted points, price
 * and sales strings. It also supplies a binding adapter that loads an "imageUrlGood" URL into a
 * rounded image view with Glide.
 */
package app.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.GoodEntity;
import com.teldero.wisewalk.view.components.CustomRoundAngleImageView;

public class GoodItemViewModel extends BaseObservable {

    public GoodEntity good;

    public GoodItemViewModel(GoodEntity good) {

        this.good = good;
    }

    // Binding adapter for the "imageUrlGood" attribute: loads the image URL into the view
    @BindingAdapter("imageUrlGood")
    public static void loadImage(CustomRoundAngleImageView customImageView, String linkUrl) {
        Glide.with(customImageView.getContext()).load(linkUrl).into(customImageView);
    }

    public GoodEntity getGood() {
        return good;
    }

    public String getImageUrl() {
        return good.getImgUrl();
    }

    public String getLink() {
        return good.getLink();
    }


    /**
     * The points and price strings take their unit from resources through the application-wide
     * context, so callers pass no Context; an amount of 300 gives "300" followed by the pins
     * string.
     */
    public String getPointsText() {

        return good.getAmount() + WisewalkApplication.getAppContext().getResources().getString(R.string.pins);
    }

    public String getPriceText() {

        return good.getPrice() + WisewalkApplication.getAppContext().getResources().getString(R.string.yuan);
    }

    public String getSalesText() {

        // Prepending an empty string turns the exchange count into text.
        return "" + good.getExchangeNum();
    }
}
