/*
 * Shows a section's game groups as tabs over a pager, with one GameListFragment page per group.
 * All pages share the section's click URL and in-button setting. bind builds a new fragment-backed
 * pager adapter from the list and links the tab strip to the pager. It then asks the custom pager
 * to measure again at position 0 once layout has run, and again at each position the user selects.
 */
package evvitra.cn.game.custom.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import evvitra.cn.game.R;
import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.custom.fragment.GameListFragment;
import evvitra.cn.game.ui.EvvitraShowViewPager;

public class GameCategoryHolder extends RecyclerView.ViewHolder {
    private Context context;
    private FragmentActivity activity;
    private EvvitraShowViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentManager fragmentManager;

    public GameCategoryHolder(@NonNull View itemView, Context context, FragmentActivity activity, FragmentManager fragmentManager) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.vp_item);
        tabLayout = itemView.findViewById(R.id.tab_item);
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void bind(List<RewardCustomBean.ListBean.SettingBean.GameListBean> games, String url, RewardCustomBean.ListBean.SettingBean.InButtonBean inButton) {
        // Keeps every group's page alive instead of the default of one neighbour per side, so
        // switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(games.size());

        // A new id on every bind keeps each section's pages in its own pager and apart from
        // the pages of an earlier bind.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new GameTabPagerAdapter(games, url, inButton));
        tabLayout.setupWithViewPager(viewPager);
        // Posted so the first remeasure runs after the pager has taken its new adapter and been
        // laid out.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setMeasureAgain(true);
                viewPager.setPosition(0);
                viewPager.requestLayout();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the first-page remeasure for the newly selected page.
                viewPager.setMeasureAgain(true);
                viewPager.setPosition(position);
                viewPager.requestLayout();
                viewPager.getChildAt(position);

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Builds all fragments up front in the constructor and getItem only returns them, so page i
     * always shows group i of the list passed to bind.
     */
    private class GameTabPagerAdapter extends FragmentPagerAdapter {
        private List<RewardCustomBean.ListBean.SettingBean.GameListBean> games;
        private List<GameListFragment> fragments;

        public GameTabPagerAdapter(List<RewardCustomBean.ListBean.SettingBean.GameListBean> games, String url, RewardCustomBean.ListBean.SettingBean.InButtonBean inButton) {
            // Uses the holder's fragment manager, so the pages are added to whatever host owns
            // that manager.
            super(fragmentManager);
            this.games = games;
            // A null or empty list leaves fragments null, which getCount reports as zero pages.
            if (games != null && games.size() > 0) {
                fragments = new ArrayList<>();
                for (int i = 0; i < games.size(); i++) {
                    fragments.add(GameListFragment.newInstance(games.get(i).getList(), url, inButton));
                }
            }
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        /**
         * page标题
         *
         * @param position position
         * @return title
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A null group entry gets an empty tab title instead of a name.
            return games.get(position) == null ? "" : games.get(position).getName();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every page as stale on notifyDataSetChanged, so pages are
            // rebuilt rather than kept by position.
            return POSITION_NONE;
        }
    }
}
