/*
 * Shows a result screen built from the scroll_images layout. The bottom image switches to the fail
 * drawable when the launching intent asks for it, and tapping the top image closes the screen.
 */
package com.teldero.wisewalk.view.activity.green;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.activity.BaseActivity;

import app.databinding2.ScrollImagesBinding;

public class GreenAwardActivity extends BaseActivity {
    public ScrollImagesBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scroll_images);
        binding = DataBindingUtil.setContentView(this, R.layout.scroll_images);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            try {
                // Bundle.getBoolean returns false for a missing key, so extras without award also
                // show the fail image; only a null extras bundle keeps the layout's default image.
                if (extras.getBoolean("award") == false) {
                    binding.bottomImage.setImageResource(R.drawable.fail);
                }
            } catch (Exception e) {
            }
        }

        binding.topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GreenAwardActivity.this.finish();
            }
        });
    }


}
