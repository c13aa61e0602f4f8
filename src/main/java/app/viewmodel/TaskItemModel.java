/*
 * Adapts one TargetEntity for data binding in a task row, turning its status, quota and award
 * fields into drawables, strings and visibility constants. Every getter reads the public entity
 * field when it is called, so replacing that field changes what the next binding pass shows. Tasks
 * with a quota are shown by their completed/total count and status string, while tasks without one
 * use the complete and receive flags; share and game_v2_award tasks add a count and a total.
 */
package app.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.TargetEntity;
import com.teldero.wisewalk.view.components.CustomImageView;

public class TaskItemModel  extends BaseObservable {

    public TargetEntity entity;

    public TaskItemModel(TargetEntity entity) {
        this.entity = entity;
    }

    public Drawable getIcon() {
        TargetEntity.QuotaEnity quota = entity.getQuota();
        if (quota != null) {
            if(entity.getStatus().equals("TODO")){
                return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.ic_gold);
            }else if(entity.getStatus().equals("RCV")){
                return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.ic_gold_gray);
            }
            return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.btn_finish_grey);
        } else if (entity.getIsComplete()) {
            return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.btn_have_finish);
        } else if(entity.getIsReceive()) {
            return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.ic_gold_gray);
        }else {
            return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.ic_gold);
        }
    }

    /**
     * Binding adapter for the imageUrlDaily attribute: Glide loads the URL into the view and shows
     * s_day_0 until the image arrives.
     */
    @BindingAdapter({"imageUrlDaily"})
    public static void loadDailyImage(CustomImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.s_day_0);
        Glide.with(imageView.getContext())
                .load(url).apply(requestOptions).into(imageView);
    }

    public String getRewardLabel() {
        // An award number of zero is shown as "+?"; any other value gets a leading plus, so 50
        // becomes "+50".
        if (entity.getAwardNum() == 0) {
            return "+?";
        }
        return "+" + entity.getAwardNum();
    }

    public String getDescription() {
        // Quota tasks show the corner text, all others their content text.
        if (entity.getQuota() != null) {
            return entity.getCornerRuText();
        }

        return entity.getContent();
    }

    public String getName() {
        return entity.getName();
    }

    /**
     * Joins completed count, a unit string, total and a second unit string; with complete 3 and
     * total 5 the result is 3, text_unit_number, 5, text_unit_action in that order. Empty when
     * there is no quota.
     */
    public String getQuotaText() {
        if (entity.getQuota() != null) {
            return entity.getQuota().getComplete() + WisewalkApplication.getAppContext().getResources().getString(R.string.text_unit_number) + entity.getQuota().getTotal() + WisewalkApplication.getAppContext().getResources().getString(R.string.text_unit_action);
        }
        return "";
    }

    /**
     * Returns a View visibility constant, so the quota text is removed from layout, not just
     * hidden, when there is no quota.
     */
    public int getQuotaVisibility() {
        if (entity.getQuota() != null) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public String getProgressText() {
        // Only quota-less share and game_v2_award tasks show progress: this returns "/" plus the
        // total and getExtraText the current count, so 2 done out of 5 is displayed as "2" and
        // "/5".
        if (entity.getQuota() == null && (entity.getType().equals("share") || entity.getType().equals("game_v2_award"))) {
            return "/" + entity.getTotal();
        }

        return "";
    }

    public String getExtraText() {
        if (entity.getQuota() == null && (entity.getType().equals("share") || entity.getType().equals("game_v2_award"))) {
            return entity.getCount() + "";
        }

        return "";
    }

    public TargetEntity getEntity() {
        return entity;
    }

    public String getUrl() {
        return entity.getActUrl();
    }
}
