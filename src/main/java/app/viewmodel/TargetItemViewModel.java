/*
 * Wraps one TargetEntity for data binding, exposing its name, its image URL and the entity itself.
 * A static binding adapter loads a URL into a CustomImageView with Glide for the "imageUrlSmall"
 * layout attribute.
 */
package app.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.model.entity.TargetEntity;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * 任务 单元项
 */
public class TargetItemViewModel extends BaseObservable {

    public TargetEntity entity;

    public TargetItemViewModel(TargetEntity entity) {
        this.entity = entity;
    }

    /**
     * Runs whenever a bound layout sets imageUrlSmall. The image request is tied to the view's own
     * context.
     */
    @BindingAdapter("imageUrlSmall")
    public static void loadSmallImage(CustomImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    public String getImageUrl() {
        return entity.getImgUrl();
    }

    public TargetEntity getEntity() {
        return entity;
    }

    public String getName() {
        return entity.getName();
    }



}
