/*
 * Wires a toolbar's back and next clicks to a HomeView navigator, and starts a scale animation on
 * the toolbar's right button when the presenter is built.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import app.databinding2.ToolbarBinding;
import app.ads.nav.HomeView;

import com.teldero.wisewalk.R;

public class AnimatedPagePresenter {


    public Context context;
    public HomeView navigator;

    public AnimatedPagePresenter(HomeView navigator, ToolbarBinding toolbarBinding, Context context) {

        this.context = context;
        this.navigator = navigator;

        // initView has an empty body, so construction only stores the fields and starts the right
        // button's animation below.
        initView();

        // Apply the scale animation to the rightButton
        ScaleAnimation rightButtonScaleAnim = (ScaleAnimation) AnimationUtils
                .loadAnimation(context, R.anim.right_panel_scale_anim);
        toolbarBinding.rightButton.startAnimation(rightButtonScaleAnim);
    }

    public void onBackClick(View view) {
        navigator.back();
    }

    public void onNextClick(View view) {
        navigator.goNext();
    }

    public final void initView() {
    }
}
