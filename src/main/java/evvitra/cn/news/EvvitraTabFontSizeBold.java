/*
 * Styles TabLayout tabs by replacing each tab's view with an inflated custom TextView. The tab
 * chosen as selected gets the large text style and every other tab gets the small one.
 * setInitTabfoontSize must run first, because setTabTextStyle only restyles tabs whose custom view
 * is already a TextView. setTabClick toggles whether one tab view is clickable and dims or
 * restores the whole layout.
 */
package evvitra.cn.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class EvvitraTabFontSizeBold {

    public static void setInitTabfoontSize(TabLayout mTabLayout, Context mActivity, int index) {
        //遍历设置每个Tab的样式
        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            //获取Tab
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            // Each call inflates a new view and setCustomView replaces the previous one, so
            // calling this again rebuilds every tab.
            TextView textView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.evvitra_tab_item, mTabLayout, false);
            textView.setText(tab.getText());

            // Only the tab at index gets the big style; e.g. index 0 enlarges the first tab.
            if (i == index) {//选中的状态
                textView.setTextAppearance(mActivity, R.style.EvvitraTabLayoutTextBigStyle);
            } else {
                textView.setTextAppearance(mActivity, R.style.EvvitraTabLayoutTextSmallStyle);
            }
            tab.setCustomView(textView);

        }
    }

    /**
     * 点击是否能用
     *
     * @param mTabLayout
     * @param b
     */
    public static void setTabClick(TabLayout mTabLayout, boolean b, int index) {

        // The first child is taken as the tab strip. An index outside 0 to count-1 changes no tab
        // but still sets the alpha.
        LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            if (index == i) {
                View tabView = tabStrip.getChildAt(index);
                if (tabView != null) {
                    tabView.setClickable(b);
                }
            }
        }
        // Alpha applies to the whole layout, dropping to 0.5 when b is false.
        if (b) {
            mTabLayout.setAlpha(1.0f);
        } else {
            mTabLayout.setAlpha(0.5f);
        }
    }

    /**
     * 设置Tab的风格, 选中的Tab使用大号样式，其余使用小号样式
     *
     * @param mActivity
     * @param mTabLayout
     * @param selectTab
     * @param isSelected
     */
    public static void setTabTextStyle(Context mActivity, TabLayout mTabLayout, TabLayout.Tab selectTab, boolean isSelected, int index) {
        //遍历设置每个Tab的样式
        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            //获取Tab
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View customView = null;
            if (tab != null) {
                customView = tab.getCustomView();
            }
            // The big style goes to whichever tab equals selectTab; neither isSelected nor index
            // is read in this loop.
            if (customView instanceof TextView) {
                //是否是选中的Tab
                boolean isSelectTab = selectTab.equals(tab);
                //设置文字风格
                if (isSelectTab) {//选中
                    ((TextView) customView).setTextAppearance(mActivity, R.style.EvvitraTabLayoutTextBigStyle);
                } else {//未选中状态
                    ((TextView) customView).setTextAppearance(mActivity, R.style.EvvitraTabLayoutTextSmallStyle);
                }

            }
        }
    }
}
