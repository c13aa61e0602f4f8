/*
 * Feeds a banner carousel from a list of image URL strings and shows each page as a full-size
 * SketchImageView. onCreateHolder builds the image view in code, sets its size and margins, and
 * turns on bounds adjustment. onBindView then starts a Sketch display of the page's string with
 * gif decoding requested.
 */
package app.task.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.application.WisewalkApplication;
import com.youth.banner.adapter.BannerAdapter;

import app.util.DeviceUtil;

import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.request.DisplayOptions;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.BannerImageViewHolder> {

    public BannerImageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    public class BannerImageViewHolder extends RecyclerView.ViewHolder {

        public SketchImageView imageView;

        public BannerImageViewHolder(@NonNull SketchImageView view) {
            super(view);
            imageView = view;
        }
    }

    // 创建ViewHolder
    @Override
    public BannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        SketchImageView sketchImageView = new SketchImageView(parent.getContext());
        sketchImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // DeviceUtil.dpToPx converts 16dp to pixels using the view's own context. The first two
        // margin arguments get that value and the last two get 0.
        DeviceUtil.setViewMargins(sketchImageView, DeviceUtil.dpToPx(sketchImageView.getContext(), 16.0F), DeviceUtil.dpToPx(sketchImageView.getContext(), 16.0F), 0, 0);
        // With adjustViewBounds on, the view may resize itself to keep the image's aspect ratio.
        sketchImageView.setAdjustViewBounds(true);
        return new BannerImageViewHolder(sketchImageView);
    }

    @Override
    public void onBindView(BannerImageViewHolder holder, String data, int position, int size) {
        DisplayOptions options = holder.imageView.getOptions();
        options.setDecodeGifImage(true); // Can use gif
        // The string itself is passed to Sketch as the image to display, and the request is built
        // with the application context. Nothing loads until commit() is called.
        Sketch.with(WisewalkApplication.getAppContext())
                .display(data, holder.imageView)
                .decodeGifImage()
                .commit();
    }
}
