/*
 * Builds a tabbed screen of five web news pages. A TabLayout and a ViewPager are inflated, the
 * pager gets an adapter that creates one page fragment per position, and the tabs are linked to
 * the pager after a post. tabLayout, viewPager and int_items are static, so every instance shares
 * them and each onCreateView overwrites the views with its own. A banner ad is attached to the
 * inflated view before it is returned.
 */
package com.dream.at.the.home.game.fifa.tax.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dream.at.the.home.game.fifa.tax.MainFragment;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.util.CalUtil;

public class NewsFragment extends MainFragment {

    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * Page count reported by getCount. It must match the five cases in getItem and getPageTitle,
     * because any higher position would get a null fragment and a null title.
     */
    public static int int_items = 5;


    /**
     * Stores the index in the arguments under "index". Nothing shown in this class reads it back.
     */
    public static NewsFragment newInstance(int index) {
        NewsFragment fragment = new NewsFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View x = inflater.inflate(R.layout.news_tab_layout, null);
        tabLayout = (TabLayout) x.findViewById(R.id.tabs);
        viewPager = (ViewPager) x.findViewById(R.id.viewpager);

        // The child fragment manager nests the page fragments in this fragment, so their lifecycle
        // follows this fragment rather than the activity.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

        // The tabs are linked later through post, on the UI thread. The tabs are then built from
        // the adapter's page titles and stay in sync with swipes.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        CalUtil.showBannerAd(x);
        return x;
    }

    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            // Each call creates a new page. FragmentPagerAdapter asks for a position only when it
            // holds no fragment for it yet.
            switch (position) {
                case 0: fragment = new NewsDaumFragment(); break;
                case 1: fragment = new NewsNaverFragment(); break;
                case 2: fragment = new NewsMecaFragment(); break;
                case 3: fragment = new NewsInvenFragment(); break;
                case 4: fragment = new NewsChosunFragment(); break;
            }
            return fragment;
        }
        @Override
        public int getCount() {
            return int_items;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String str = null;
            // The titles come from string resources, in the same order as the fragments in
            // getItem.
            switch (position) {
                case 0: str = getResources().getString(R.string.daum); break;
                case 1: str = getResources().getString(R.string.naver); break;
                case 2: str = getResources().getString(R.string.meca); break;
                case 3: str = getResources().getString(R.string.inven); break;
                case 4: str = getResources().getString(R.string.chosun); break;
            }
            return str;
        }
    }
}
