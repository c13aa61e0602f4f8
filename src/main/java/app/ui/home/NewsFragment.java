/*
 * In onCreate, starts the news manager singleton with the configured app id and registers four
 * callbacks. The fragment the manager hands back is added as a child into the view_pager
 * container. Three of the callbacks share titleBarIcon, which is captured when the manager passes
 * over its title bar. onCreateView only sizes the overlay to the status-bar height.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldero.wisewalk.R;

import app.databinding2.OverlayBinding;

import evvitra.cn.news.core.EvvitraNewsManager;
import evvitra.cn.news.interfaces.LoadH5OrNativeInterface;
import evvitra.cn.news.interfaces.EvvitraDetailInferface;
import evvitra.cn.news.interfaces.EvvitraIncomeDetailCallBack;
import evvitra.cn.news.interfaces.EvvitraTitleBarCallBack;

import app.config.AppConfig;

/**
 * News tab showing content loaded by EvvitraNewsManager. This fragment supplies the container and
 * adjusts the library's title bar.
 */
public class NewsFragment extends Fragment {
    public static String TAG = NewsFragment.class.getSimpleName();
    /**
     * Icon captured from the manager's title bar. The detail and income-detail callbacks both
     * toggle it, so whichever fires last decides its visibility.
     */
    public ImageView titleBarIcon;
    public Context context;
    public OverlayBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity context is used at creation; onCreateView later replaces it with the view's
        // context.
        context = getActivity();
        EvvitraNewsManager.getInstance().startWebOrNetive(context, AppConfig.newsAppId, new LoadH5OrNativeInterface() {
            @Override
            public void loadH5OrNative(Fragment fragment) {
                // The manager's fragment goes into R.id.view_pager, so that container must exist
                // in this fragment's view when the transaction runs.
                getChildFragmentManager().beginTransaction().add(R.id.view_pager, fragment).commit();
            }

            @Override
            public void loadFail(String s) {

            }
        });
        EvvitraNewsManager.getInstance().setEvvitraDetailInferface(new EvvitraDetailInferface() {
            @Override
            public void evvitraInDetail(boolean b) {
                // titleBarIcon stays null until setEvvitraTitleBar runs, hence the null checks. The
                // icon shows only inside a detail page.
                if (!b) {
                    if (titleBarIcon != null) {
                        titleBarIcon.setVisibility(View.GONE);
                    }
                } else {
                    if (titleBarIcon != null) {
                        titleBarIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        EvvitraNewsManager.getInstance().setEvvitraTitleBarCallBack(new EvvitraTitleBarCallBack() {
            //头部标题
            @Override
            public void setEvvitraTitleBar(ViewGroup titleBar) {
                // Captures the icon and hides it until a callback shows it, then sets this tab's
                // own title text.
                titleBarIcon = titleBar.findViewById(R.id.title_bar_icon);
                titleBarIcon.setVisibility(View.GONE);
                TextView titleBarTitle = titleBar.findViewById(R.id.title_bar_title);
                titleBarTitle.setText(R.string.evvitra_cn_home2);
            }
        });
        EvvitraNewsManager.getInstance().setEvvitraIncomeDetailCallBack(new EvvitraIncomeDetailCallBack() {
            //是否是收益明细
            @Override
            public void evvitraIncomeDetail(boolean b) {
                // Shows the icon on an income-detail page and hides it elsewhere, guarded against
                // a null icon like the detail callback.
                if (b) {
                    if (titleBarIcon != null) {
                        titleBarIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (titleBarIcon != null) {
                        titleBarIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overlay, container, false);
        binding = OverlayBinding.bindView(view);
        context = view.getContext();
        // The overlay view is sized to the status-bar height.
        ViewGroup.LayoutParams layoutParams = binding.overlay.getLayoutParams();
        layoutParams.height = AppConfig.statusBarHeight;
        binding.overlay.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
