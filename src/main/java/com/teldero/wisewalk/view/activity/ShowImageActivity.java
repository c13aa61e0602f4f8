/*
 * Shows a list of images full screen in a ViewPager, with one dot indicator per image.
 * createIntent packs the URL list and start position, and onCreate reads them back, builds the
 * dots, gives the URLs to BannerPagerAdapter and jumps to the start page. PageChangeListener then
 * moves the selected dot as the user swipes. Tapping a page in the adapter or the pager itself
 * finishes the activity.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.teldero.wisewalk.R;

import app.databinding2.ShowImageBinding;
import app.task.adapter.BannerPagerAdapter;
import app.util.DeviceUtil;

import java.util.ArrayList;

public class ShowImageActivity extends BaseActivity {

    /**
     * These fields are all filled in onCreate; PageChangeListener reads dots when the selected
     * page changes.
     */
    public ShowImageBinding binding;
    public BannerPagerAdapter pagerAdapter;
    public ImageView[] dots;
    public ArrayList<String> imageUrls;
    public int currentPosition;
    public ImageView dot;

    public static Intent createIntent(Context context, ArrayList<String> imageUrls, int currentPosition) {
        // The keys "image_url" and "postion" must match the ones onCreate reads, spelled exactly
        // as they are here.
        Intent intent = new Intent(context.getApplicationContext(), ShowImageActivity.class);
        intent.putExtra("image_url", imageUrls);
        intent.putExtra("postion", currentPosition);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.show_image_layout);

        imageUrls = getIntent().getStringArrayListExtra("image_url");
        // Without a position extra the viewer starts at page 0.
        currentPosition = getIntent().getIntExtra("postion", 0);

        // One dot per URL, each 6 × 6 dp and given a 6 dp margin through
        // DeviceUtil.setViewMargins.
        dots = new ImageView[imageUrls.size()];
        for (int i = 0; i < imageUrls.size(); i++) {
            dot = new ImageView(this);
            dot.setLayoutParams(new LinearLayout.LayoutParams(
                    DeviceUtil.dpToPx(this, 6),
                    DeviceUtil.dpToPx(this,6)
            ));

            DeviceUtil.setViewMargins(dot,
                    DeviceUtil.dpToPx(this, 6),
                    0,
                    0,
                    0);

            dots[i] = dot;
            // Only the dot at the start position gets the selected drawable; a position outside 0
            // to size - 1 leaves every dot unselected.
            if (i == currentPosition) {
                dots[i].setBackgroundResource(R.drawable.selected_indicator);
            } else {
                dots[i].setBackgroundResource(R.drawable.unselected_indicator);
            }
            binding.dotsContainer.addView(dots[i]);
        }

        pagerAdapter = new BannerPagerAdapter(this);
        pagerAdapter.setUrls(imageUrls);
        // Tapping a page in the adapter closes the viewer.
        pagerAdapter.setListener(new BannerPagerAdapter.PageClickListener() {
            @Override
            public void onItemClick() {
                finish();
            }
        });

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOnClickListener(this::onBackClick);

        try {
            // Any exception from the jump is swallowed, and onCreate continues with the listener
            // setup.
            binding.viewPager.setCurrentItem(currentPosition);
        } catch (Exception e) {}

        // The listener is attached after the initial jump, so that jump does not call
        // onPageSelected; the loop above already marked the start dot.
        binding.viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    public final void onBackClick(final View view) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Marks the dot at position as selected and every other dot unselected: with three
            // dots and position 1, dot 1 is selected and dots 0 and 2 are not.
            for (int i = 0; i < dots.length; i++) {
                dots[position].setBackgroundResource(R.drawable.selected_indicator);
                if (position != i) {
                    dots[i].setBackgroundResource(R.drawable.unselected_indicator);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
