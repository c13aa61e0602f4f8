/*
 * Runs the news feed screen. onCreateView issues the title request and then the ad-config request,
 * and it issues them again each time the view is recreated, so mediaString must already come from
 * getInstance or the arguments. A successful title load builds an adapter with one page per title,
 * links it to the TabLayout and starts the visible-time clock. onPause adds each visible span to
 * vplay, onResume restarts the clock, and onDestroy reports the total to EvvitraNewsManager. The
 * ad config either shows a SpotManager pop-up or, when the manager holds an ad callback, has the
 * manager load the ad while this fragment fires the config's tracking URLs.
 */
package evvitra.cn.news;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import evvitra.cn.base.network.util.EvvitraNetCallBack;
import evvitra.cn.base.utils.AppUtil;
import evvitra.cn.base.utils.EvvitraMultUtils;
import evvitra.cn.inter.spot.EvvitraSpotViewListener;
import evvitra.cn.manager.spot.SpotManager;
import evvitra.cn.news.core.EvvitraNewsManager;
import evvitra.cn.news.interfaces.EvvitraSpotAdCallBack;
import evvitra.cn.news.javabean.NewsListSetting;
import evvitra.cn.news.javabean.EvvitraNewsTitle;

/**
 * Tab page that loads category titles into a ViewPager, one EvvitraNewsFragment per title, and
 * requests a pop-up ad config. It also times how long the feed is on screen and reports that to
 * EvvitraNewsManager.
 */
public class EvvitraNewsTabFragment extends Fragment {
    /**
     * Holds the newest instance made by getInstance; onDestroy clears it, but only when an adapter
     * was built.
     */
    public static EvvitraNewsTabFragment evvitraNewsTabFragment;
    public static final String TAG = EvvitraNewsTabFragment.class.getName();
    public TabLayout tl_item;
    public ViewPager vp_item;
    public String mediaString;
    public EvvitraLoadingView ld_show_loading;
    public RelativeLayout rl_discovery_retry;
    public LinearLayout ll_show_no_wifi;
    public TextView tv_try_again;
    public LinearLayout ll_show_no_wifi_retry;
    public List<EvvitraNewsTitle> newsTitleList;
    public MyAdapter adapter;
    /**
     * Reused for each pop-up click: it is cleared and then given the single click-tracking URL, so
     * it never holds more than one entry.
     */
    public List<String> spotclickTrckList = new ArrayList<>();//点击上报
    /**
     * Zero means timing has not started. It becomes positive only after titles load, and onPause
     * and onResume both check it before timing.
     */
    public long startTime = 0;
    /**
     * Running total in milliseconds; e.g. visible spans of 3000 ms and 2000 ms leave 5000.
     */
    public long vplay = 0;

    public EvvitraNewsTabFragment() {
    }

    /**
     * mediaString is set on the field and kept in arguments, so a fragment the system recreates
     * through the empty constructor gets it back in onCreate.
     */
    public static EvvitraNewsTabFragment getInstance(String mediaString) {
        evvitraNewsTabFragment = new EvvitraNewsTabFragment();
        evvitraNewsTabFragment.mediaString = mediaString;
        Bundle args = new Bundle();
        args.putString("mediaString", mediaString);
        evvitraNewsTabFragment.setArguments(args);
        return evvitraNewsTabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mediaString = getArguments().getString("mediaString");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_evvitra_news_tab, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tl_item = view.findViewById(R.id.tl_item);
        vp_item = view.findViewById(R.id.vp_item);
        rl_discovery_retry = view.findViewById(R.id.rl_discovery_retry);
        ll_show_no_wifi_retry = view.findViewById(R.id.ll_show_no_wifi_retry);
        tv_try_again = view.findViewById(R.id.tv_try_again);

        // setupWithViewPager builds tabs from the adapter's page titles, so no tabs appear until
        // getTitleList sets an adapter.
        tl_item.setupWithViewPager(vp_item);
        //tablayout选中监听器，切换选中Tab的文字样式
        tl_item.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager jump is made without animation. The style helper restyles every tab
                // whose custom view is a TextView, which setInitTabfoontSize must have installed
                // first.
                int index = tab.getPosition();
                EvvitraTabFontSizeBold.setTabTextStyle(getActivity(),tl_item, tab, true, index);
                vp_item.setCurrentItem(tab.getPosition(), false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                EvvitraTabFontSizeBold.setTabTextStyle(getActivity(),tl_item, tab, false, index);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Retry hides the panel and repeats both requests; a later title success builds a fresh
        // adapter and restarts the clock.
        tv_try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_show_no_wifi_retry.setVisibility(View.GONE);
                getTitleList();
                getSpotList();
            }
        });

        getTitleList();//获取标题栏
        getSpotList();//获取插屏广告配置

    }


    /**
     * Pages are built in advance from the titles, so getItem returns these stored instances and
     * never creates new ones.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public List<EvvitraNewsFragment> mFragments;
        public List<EvvitraNewsTitle> newsTitleList;

        public MyAdapter(List<EvvitraNewsTitle> newsTitleList) {
            // The child fragment manager ties the pages to this fragment's lifecycle, not to the
            // activity's.
            super(getChildFragmentManager());
            // mFragments is created only for a non-empty list, and getTitleList keeps that
            // precondition by building the adapter only after its own size check.
            if (newsTitleList != null && newsTitleList.size() > 0) {
                //实例化fragment注入viewpager
                mFragments = new ArrayList<>();
                this.newsTitleList = newsTitleList;
                for (int i = 0; i < newsTitleList.size(); i++) {
                    // Each page gets its title and the shared mediaString; e.g. three titles yield
                    // three fragments in tab order.
                    mFragments.add(EvvitraNewsFragment.newInstance(newsTitleList.get(i).getTitle(), mediaString));
                }
            }

        }

        /**
         * Empties the page list in place; onDestroy calls it before reporting the visible time.
         */
        public void clareFragment() {
            mFragments.clear();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The page title comes from the list kept in the constructor, which has the same
            // indices as mFragments.
            return newsTitleList.get(position).getTitle();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * 设置ViewPager的数据
         *
         * @param fragments
         */
        public void setList(List<EvvitraNewsFragment> fragments) {
            // setList relies on getItemPosition below to make the pager drop the old pages and
            // read from the new list.
            mFragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed on each
            // notifyDataSetChanged, so all pages are rebuilt.
            return POSITION_NONE;
        }
    }

    /**
     * 获取标题栏
     */
    private void getTitleList() {
        EvvitraNewsHttpUtil.getNewsTitle(getActivity(), mediaString, new EvvitraNetCallBack<List<EvvitraNewsTitle>>() {

            @Override
            public void onSuccess(List<EvvitraNewsTitle> newsTitleList) {
                if (newsTitleList != null && newsTitleList.size() > 0) {
                    // Setting the limit to the number of titles keeps every page alive; e.g. 8
                    // titles keep all 8 news fragments loaded.
                    vp_item.setOffscreenPageLimit(newsTitleList.size());
                    //实例化fragment列表
                    adapter = new MyAdapter(newsTitleList);
                    //viewpager加载内容
                    vp_item.setAdapter(adapter);
                    // This runs after setAdapter because the tabs exist only once the new adapter
                    // is set; index 0 matches the pager's first page.
                    EvvitraTabFontSizeBold.setInitTabfoontSize(tl_item, getActivity(), 0);
                    AppUtil.log(TAG, "evvitraNewstart:");
                    // Timing starts only here, so a feed whose titles never load keeps startTime
                    // at 0, and onDestroy then reports 0.
                    startTime = System.currentTimeMillis();
                    AppUtil.log(TAG, "evvitraNewsStart: vplay startTime=" + startTime);
                    EvvitraNewsManager.getInstance().setEvvitraStartNews(startTime);

                }
            }

            @Override
            public void onFail(int errCode, String message) {
                if (ll_show_no_wifi_retry != null) {
                    ll_show_no_wifi_retry.setVisibility(View.VISIBLE);
                }
                AppUtil.log(TAG, "evvitraNewFailNews:");
                // A failure sends its own timestamp to the manager; no start time is recorded, so
                // the clock does not run.
                long failTime = System.currentTimeMillis();
                AppUtil.log(TAG, "evvitraNewsFailNews: vplay FailTime=" + failTime);
                EvvitraNewsManager.getInstance().setEvvitraFailNews(failTime);
            }
        });
    }

    private void getSpotList() {
        // Config failures are ignored, so in that case no pop-up ad is shown.
        EvvitraNewsHttpUtil.getNewsSpot(getActivity(), mediaString, NewsListSetting.class, new EvvitraNetCallBack<NewsListSetting>() {

            @Override
            public void onSuccess(NewsListSetting data) {
                handleSetting(data);
            }

            @Override
            public void onFail(int errCode, String message) {

            }
        });
    }

    /**
     * Walks the nested config and returns at the first missing level (setting, home_ads,
     * list_pop_up_js, map), then skips an empty tag id.
     */
    private void handleSetting(NewsListSetting setting) {
        if (setting == null) {
            return;
        }
        NewsListSetting.HomeAdsBean home_ads = setting.getHome_ads();
        if (home_ads == null) {
            return;
        }
        NewsListSetting.HomeAdsBean.ListPopUpJsBean list_pop_up_js = home_ads.getList_pop_up_js();
        if (list_pop_up_js == null) {
            return;
        }
        NewsListSetting.HomeAdsBean.ListPopUpJsBean.MapBeanXXX map = list_pop_up_js.getMap();
        if (map == null) {
            return;
        }
        String bdId = map.getTagid();
        if (!TextUtils.isEmpty(bdId)) {
            // With no ad callback registered on EvvitraNewsManager, SpotManager shows the pop-up
            // itself; otherwise the manager loads it and this fragment only sends tracking.
            if(EvvitraNewsManager.getInstance().getEvvitraAdCallBack()==null){
                // On this path the listener only logs, and no tracking URLs from the config are
                // sent.
                SpotManager.initSpot().setImageAcceptedSize(600, 600).setAdScalingModel(4097).showSpotView(getActivity(), map.getTagid(), new EvvitraSpotViewListener() {
                    @Override
                    public void onSpotClicked(String s) {
                        AppUtil.log(TAG, "onSpotClicked: adId:" +
                                s);
                    }

                    @Override
                    public void onSpotClosed(String s) {
                        AppUtil.log(TAG, "onSpotClosed: adId:" +
                                s);
                    }

                    @Override
                    public void onSpotRequestFailed(String adId, int code, String message) {
                        AppUtil.log(TAG, "onSpotRequestFailed: adId:" + adId + "," +
                                code + "," + message);
                    }

                    @Override
                    public void onSpotRequestSuccess(String adId, int which, int width,
                                                     int height) {
                        AppUtil.log(TAG, "onSpotRequestSuccess: adId:" + adId + "," +
                                which + "," + width);
                    }

                    @Override
                    public void onSpotShowFailed(String adId, int code, String message) {
                        AppUtil.log(TAG, "onSpotShowFailed: adId:" + adId + "," +
                                code + "," + message);
                    }

                    @Override
                    public void onSpotShowSuccess(String s) {
                        AppUtil.log(TAG, "onShowSuccess: adId:" +
                                s);
                    }
                });
            }else{
                EvvitraNewsManager.getInstance().loadAdSpot(getActivity(), map.getTagid(), new EvvitraSpotAdCallBack() {
                    @Override
                    public void onSpotClicked() {
                        // list_pop_up_js is an effectively final local, so this callback can still
                        // read it whenever the click arrives.
                        spotclickTrckList.clear();
                        spotclickTrckList.add(list_pop_up_js.getClk_tracking());
                        EvvitraMultUtils.submitMulADBehavior(null, spotclickTrckList);
                    }

                    @Override
                    public void onSpotShowSuccess() {
                        // For an impression, the config's own impression list is passed straight
                        // to the submitter, with no copy.
                        EvvitraMultUtils.submitMulADBehavior(null, list_pop_up_js.getImp_tracking());
                    }
                });
            }

        }
    }

    /**
     * 设置切换间距
     * @param tabLayout
     * @param leftDip  左边距
     * @param rightDip 右边距
     */
    public void setTabLayoutWidth(final TabLayout tabLayout, final int leftDip, final int rightDip) {
        //tabLayout内的宽度需要在post中执行
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                Field field;
                try {
                    // Child 0 of a TabLayout is its inner strip, which has one view per tab.
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    Log.e("", "mTabStrip.getChildCount():" + tabStrip.getChildCount());
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        // Reads the tab view's private mTextView field by reflection. If that
                        // field is missing, the NoSuchFieldException ends the loop for all
                        // remaining tabs.
                        field = tabView.getClass().getDeclaredField("mTextView");//mTextView成员变量获取内部的宽度
                        field.setAccessible(true);
                        TextView tabTextView = (TextView) field.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);  //设置为0
                        //实际就是TextView的该属性
                        int width = 0;
                        width = tabTextView.getWidth();
                        if (width == 0) {
                            // A measure spec of 0 is UNSPECIFIED, which gives the text's natural
                            // width when layout has not run yet.
                            tabTextView.measure(0, 0);
                            width = tabTextView.getMeasuredWidth();
                        }
                        // The dip values are converted with the system display metrics, not the
                        // activity's.
                        int leftDipPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
                        int rightDipPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The width covers the text plus both margins. For example, 100 px of text
                        // with 8 dip on each side at density 2 gives 16 px per side and a width of
                        // 132.
                        params.width = width + leftDipPx + rightDipPx;
                        params.leftMargin = leftDipPx;
                        params.rightMargin = rightDipPx;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The total is reported only when getInstance set the static field and the titles produced
        // an adapter; otherwise nothing is sent.
        if (evvitraNewsTabFragment != null && adapter != null) {
            evvitraNewsTabFragment = null;
            adapter.clareFragment();
            AppUtil.log(TAG, "evvitraEndTimeNews: vplay endTime=" + vplay);
            AppUtil.log(TAG, "vplay =" + vplay + "当前=" + System.currentTimeMillis() + "+++startTime=" + startTime);
            AppUtil.log(TAG, "System.currentTimeMillis() - startTime =" + (System.currentTimeMillis() - startTime));
            // vplay here is the on-screen time summed in onPause over each visible period. It is 0
            // if timing never started.
            if (startTime == 0) {
                vplay = 0;
            }

            EvvitraNewsManager.getInstance().setEvvitraFinishNews(vplay);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only time after the titles load counts; e.g. a resume at 1000 and a pause at 4000 add
        // 3000 to vplay.
        if (startTime > 0) {

            vplay += (System.currentTimeMillis() - startTime);
            AppUtil.log(TAG, "onPause: vplay=" + System.currentTimeMillis());
            AppUtil.log(TAG, "onPause: vplay=" + vplay);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // startTime restarts on every resume once timing has started. The new start is reported
        // again only when the manager reports a visit to a news detail.
        if (startTime > 0) {
            startTime = System.currentTimeMillis();
        }
        if (startTime > 0 && EvvitraNewsManager.getInstance().isIntoNewDetail()) {
            startTime = System.currentTimeMillis();
            AppUtil.log(TAG, "onResume: startTime=" + System.currentTimeMillis());
            AppUtil.log(TAG, "onResume: startTime=" + startTime);
            EvvitraNewsManager.getInstance().setEvvitraStartNews(startTime);

        }
    }
}
