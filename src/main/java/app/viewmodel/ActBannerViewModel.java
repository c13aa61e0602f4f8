/*
 * Wraps one activity entry from ThreeMaoEntity for data binding and supplies the imageUrlBanner
 * binding adapter. The adapter loads a banner image into a SketchImageView, shows the temp_banner
 * drawable while loading and on failure, and decodes GIFs so animated banners play.
 */
package app.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.request.DisplayOptions;

import evvitra.cn.game.R;

/**
 * 活动 Banner Model
 */
public class ActBannerViewModel extends BaseObservable {

    // Fields
    public ThreeMaoEntity.ActEntity act;

    // 构造方法
    public ActBannerViewModel(ThreeMaoEntity.ActEntity act) {
        this.act = act;
    }

    // 图片绑定
    @BindingAdapter("imageUrlBanner")
    public static void loadBannerImage(SketchImageView widget, String imageUrl) {
        widget.getOptions().setDecodeGifImage(true);
        DisplayOptions options = new DisplayOptions();
        options.setLoadingImage(R.drawable.temp_banner);
        options.setErrorImage(R.drawable.temp_banner);
        widget.setOptions(options);
        // The load is started on the application context rather than the widget's, and
        // decodeGifImage() on the request asks for GIF decoding for this display.
        Sketch.with(WisewalkApplication.getAppContext())
                .display(imageUrl, widget)
                .decodeGifImage()
                .commit();
    }


    public ThreeMaoEntity.ActEntity getAct() {
        return act;
    }

    public String getTitle() {
        return act.getImgUrl();
    }

}
