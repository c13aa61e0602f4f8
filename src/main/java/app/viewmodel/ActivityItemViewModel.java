/*
 * Item view model that exposes one activity entity and its title to data binding. Its static
 * binding adapter loads the activity icon from a URL into a SketchImageView with GIF decoding
 * requested, falling back to a default drawable.
 */
package app.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.request.DisplayOptions;

public class ActivityItemViewModel extends BaseObservable {

    public ThreeMaoEntity.ActEntity activity;

    public ActivityItemViewModel(ThreeMaoEntity.ActEntity activity) {
        this.activity = activity;
    }

    public ThreeMaoEntity.ActEntity getActivity() {
        return activity;
    }

    public String getTitle() {
        return activity.getTitle();
    }

    @BindingAdapter(value = {"imageUrlIcon"})
    public static void loadIconImage(SketchImageView imageView, String url) {
        imageView.getOptions().setDecodeGifImage(true);
        DisplayOptions options = new DisplayOptions();
        // One default drawable serves as both the loading placeholder and the error image, so a
        // URL that fails to load keeps showing it.
        options.setLoadingImage(R.drawable.icon_activity_default);
        options.setErrorImage(R.drawable.icon_activity_default);
        imageView.setOptions(options);
        Sketch.with(WisewalkApplication.getAppContext())
                .display(url, imageView)
                .decodeGifImage()
                .commit();
    }
}
