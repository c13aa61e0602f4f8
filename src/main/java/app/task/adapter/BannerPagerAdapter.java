/*
 * Drives a ViewPager of photos loaded from URL strings and inflates one PhotoItemBinding page per
 * position. setUrls copies the URLs into the adapter's own list and refreshes only when the
 * contents differ. instantiateItem loads each URL into the page with Glide and hides the loading
 * view once the load finishes. Taps go to one optional PageClickListener, which is read at tap
 * time, so a listener set after the pages exist still gets the taps.
 */
package app.task.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import app.databinding2.PhotoItemBinding;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Called for a tap on any page. It carries no position, so the receiver cannot tell which page
     * was tapped.
     */
    public interface PageClickListener {
        void onItemClick();
    }

    public PageClickListener listener;

    public final LayoutInflater inflater;
    public final Context context;
    /**
     * The adapter owns this list: setUrls clears it and refills it, so later changes to the
     * caller's list do not show up here.
     */
    public final List<String> urls;

    public BannerPagerAdapter(@NonNull Context context) {
        this.urls = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static PageClickListener getListener(BannerPagerAdapter adapter) {
        return adapter.listener;
    }

    public void setUrls(@NonNull List<String> urls) {
        // List.equals compares the elements in order, so passing the same URLs again skips
        // notifyDataSetChanged and leaves the pages as they are.
        if (this.urls.equals(urls)) {
            return;
        }

        this.urls.clear();
        this.urls.addAll(urls);
        notifyDataSetChanged();
    }

    public void setListener(PageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key object, so comparing identities
        // is enough to match a page to its view.
        return view == object;
    }

    /**
     * Removes the root view that instantiateItem added for this page. The cast expects the
     * container to be a ViewPager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container,
                            int position,
                            @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoItemBinding binding = PhotoItemBinding.inflate(inflater);
        String url = urls.get(position);
        // A null or empty URL skips loading and shows the platform delete icon. In that case the
        // loading view stays as it was inflated.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions().priority(Priority.HIGH);
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            binding.loadingView.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            binding.loadingView.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .apply(options)
                    .into(new DrawableImageViewTarget(binding.photoView));
        } else {
            binding.photoView.setImageResource(android.R.drawable.ic_delete);
        }

        // The same tap handling is set on the container and on the photo view, so a tap reaches
        // the listener whichever view receives it. When no listener is set, the tap does nothing.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BannerPagerAdapter.getListener(BannerPagerAdapter.this) != null) {
                    BannerPagerAdapter.getListener(BannerPagerAdapter.this).onItemClick();
                }
            }
        });

        binding.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BannerPagerAdapter.getListener(BannerPagerAdapter.this) != null) {
                    BannerPagerAdapter.getListener(BannerPagerAdapter.this).onItemClick();
                }
            }
        });

        // The page is added to the container before it is returned, because destroyItem later
        // removes this same view from it.
        container.addView(binding.getRoot());

        return binding.getRoot();
    }

}
