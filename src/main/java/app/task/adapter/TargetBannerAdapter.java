/*
 * Feeds a banner carousel from target entities and shows each entity's image URL in a full-size
 * SketchImageView. The views are built in code with the same size, margins and bounds adjustment
 * as the string-based banner. Each bind gives the view new display options whose loading and error
 * images are target_del, then starts a Sketch display that requests gif decoding.
 */
package app.task.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.TargetEntity;
import com.youth.banner.adapter.BannerAdapter;

import app.util.DeviceUtil;

import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.request.DisplayOptions;

public class TargetBannerAdapter extends BannerAdapter<TargetEntity, TargetBannerAdapter.TargetBannerViewHolder> {

    public TargetBannerAdapter(List<TargetEntity> mDatas) {
        super(mDatas);
    }

    public class TargetBannerViewHolder extends RecyclerView.ViewHolder {

        public SketchImageView imageView;

        public TargetBannerViewHolder(@NonNull SketchImageView view) {
            super(view);
            imageView = view;
        }
    }

    // 创建ViewHolder
    @Override
    public TargetBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        SketchImageView sketchImageView = new SketchImageView(parent.getContext());

        sketchImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Converts 16dp to pixels for the first two margin arguments. The last two are 0.
        DeviceUtil.setViewMargins(sketchImageView, DeviceUtil.dpToPx(sketchImageView.getContext(), 16.0F), DeviceUtil.dpToPx(sketchImageView.getContext(), 16.0F), 0, 0);
        sketchImageView.setAdjustViewBounds(true);
        return new TargetBannerViewHolder(sketchImageView);
    }

    @Override
    public void onBindView(TargetBannerViewHolder holder, TargetEntity data, int position, int size) {
        DisplayOptions options = holder.imageView.getOptions();
        options.setDecodeGifImage(true); // Can use gif

        // The placeholder shown while loading and the image shown on failure are the same
        // drawable.
        DisplayOptions build = new DisplayOptions();
        build.setLoadingImage(R.drawable.target_del);
        build.setErrorImage(R.drawable.target_del);
        // The new options replace the view's current ones from this bind on. Gif decoding for this
        // display is requested on the request itself through decodeGifImage().
        holder.imageView.setOptions(build);
        // The image comes from the entity's getImgUrl() rather than from the entity itself.
        // Nothing loads until commit() is called.
        Sketch.with(WisewalkApplication.getAppContext())
                .display(data.getImgUrl(), holder.imageView)
                .decodeGifImage()
                .commit();
    }
}
