/*
 * Wraps one TaskItemEntity for data binding. Getters derive the icon, texts and visibilities from
 * the entity and from three display settings stored by setters. showEditable picks between two
 * icon sets and shows one of two view groups, showAmount controls the award text, and prefix leads
 * the label. The setters raise no change notification, so a binding sees new values only when it
 * next reads the getters. A static binding adapter loads image URLs into CustomImageView with
 * Glide.
 */
package app.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.TaskItemEntity;
import com.teldero.wisewalk.view.components.CustomImageView;

import evvitra.cn.game.R;

/**
 * Data-binding model for a single task row.
 */
public class TaskItemViewModel extends BaseObservable {

    public TaskItemEntity task;
    public boolean showAmount;
    public boolean showEditable;
    public String prefix;

    public TaskItemViewModel(TaskItemEntity task) {
        this.task = task;
    }

    /**
     * Used for the imageUrlHigh attribute; the placeholder drawable is shown while Glide loads the
     * URL.
     */
    @BindingAdapter("imageUrlHigh")
    public static void loadTaskImage(CustomImageView view, String imageUrl) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ww_def_thumbnail);

        Glide.with(view.getContext())
                .load(imageUrl)
                .apply(options)
                .into(view);
    }

    public Drawable getIcon() {
        // In editable mode the icon depends on getEditStat, which must be non-null. EDITABLE gives
        // the red edit icon, NO_AMOUNT the blue star, and any other value the green tick.
        // Otherwise completion picks a blue or a grey tick.
        if (showEditable) {
            if (task.getEditStat().equals("EDITABLE")) {
                return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.ww_ic_edit_red);
            } else if (task.getEditStat().equals("NO_AMOUNT")) {
                return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.ww_ic_star_blue);
            } else {
                return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.ww_ic_green_tick);
            }

        } else {
            if (task.isCompleted()) {
                return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.ww_ic_circle_tick_blue);
            } else {
                return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.ww_ic_circle_tick_grey);
            }
        }
    }

    public int getAmountVisibility() {
        return this.showAmount ? View.VISIBLE : View.GONE;
    }

    public String getAmountText() {
        // An award of 0 shows "+?"; an award of 5 shows "+5".
        return (task.getAwardNum() == 0 ? "+?" : "+" + task.getAwardNum());
    }

    public String getTitle() {
        return task.getTitle();
    }

    public int getNonEditableVisibility() {
        return showEditable ? View.GONE : View.VISIBLE;
    }

    public int getEditableVisibility() {
        return showEditable ? View.VISIBLE : View.GONE;
    }

    public String getDescription() {
        return task.getContent();
    }

    public String getSubtitle() {
        return task.getSubtitle();
    }


    public TaskItemEntity getTask() {
        return task;
    }

    public String getLabelText() {
        // Prefix, then four spaces, then the handled time; a null prefix prints as "null".
        return prefix + "    " + task.getHandledAt();
    }

    public String getStatusText() {
        return task.getReason();
    }

    public void setShowAmount(boolean showAmount) {
        this.showAmount = showAmount;
    }

    public void setShowEditable(boolean showEditable) {
        this.showEditable = showEditable;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
