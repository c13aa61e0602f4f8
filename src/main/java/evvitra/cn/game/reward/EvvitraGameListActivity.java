/*
 * Shows a tabbed pager of game pages, one tab per NewpageBean passed in the launching Intent under
 * "NewBeanNewpage". onCreate reads that list, closes the activity when it is missing or empty,
 * then builds a PageAdapter that creates one EvvitraGameListFragment per page up front. TabLayout
 * takes its tab titles from the adapter through setupWithViewPager, and selecting a tab moves the
 * pager to the same index without animation.
 */
package evvitra.cn.game.reward;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import evvitra.cn.game.R;
import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;

/**
 * 游戏分类列表页
 */
public class EvvitraGameListActivity extends FragmentActivity {
    public TabLayout tabLayout;
    public List<EvvitraGameRewardListBean.ListBean.NewBean.NewpageBean> pageBeans;

    public ViewPager viewPager;

    public static ViewPager getViewPager(EvvitraGameListActivity evvitraGameListActivity) {
        return evvitraGameListActivity.viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evvitra_activity_category_list);

        // The extra must have been stored as an ArrayList of NewpageBean; the cast is not checked
        // against the element type.
        pageBeans = (ArrayList<EvvitraGameRewardListBean.ListBean.NewBean.NewpageBean>) getIntent().getSerializableExtra("NewBeanNewpage");
        if (pageBeans == null || pageBeans.isEmpty()){
            finish();
            return;
        }
        tabLayout = findViewById(R.id.tl_category_item);

        viewPager = findViewById(R.id.vp_category_item);
        // Keeps up to 8 pages on each side of the current one alive, so with nine or fewer pages
        // every fragment stays attached while swiping.
        viewPager.setOffscreenPageLimit(8);
        viewPager.setAdapter(new PageAdapter(pageBeans));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Passing false skips the smooth-scroll animation.
                getViewPager(EvvitraGameListActivity.this).setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public class PageAdapter extends FragmentPagerAdapter {
        public List<EvvitraGameListFragment> fragments;

        public List<EvvitraGameRewardListBean.ListBean.NewBean.NewpageBean> pageBeans;


        public PageAdapter(List<EvvitraGameRewardListBean.ListBean.NewBean.NewpageBean> pageBeans) {
            super(getSupportFragmentManager());
            this.pageBeans = pageBeans;

            if (pageBeans != null && pageBeans.size() > 0) {
                fragments = new ArrayList<>();
                for (int i = 0; i < pageBeans.size(); i++) {
                    EvvitraGameRewardListBean.ListBean.NewBean.NewpageBean newpageBean = pageBeans.get(i);
                    // The second argument is true for every page, and the third is true only for
                    // index 0, the first page.
                    fragments.add(EvvitraGameListFragment.newInstance(newpageBean.getList(),true, i == 0));
                }
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null page entry gets an empty tab title instead of throwing.
            return pageBeans.get(position) == null ? "" : pageBeans.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager treat every page as changed when
            // notifyDataSetChanged is called, so it drops and re-requests items rather than
            // keeping old ones.
            return POSITION_NONE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
