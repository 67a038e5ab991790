/*
 * Hosts a tabbed pager of tip pages with a banner ad below. onCreateView inflates the tab layout,
 * gives the ViewPager a MyAdapter built on the child fragment manager, links the TabLayout to the
 * pager in a posted runnable and loads the banner through CalUtil. MyAdapter maps each position to
 * a new page fragment and a title string, and getCount limits the pager to the first int_items
 * positions.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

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

public class TipFragment extends MainFragment {


    /**
     * Static, so each new view created by any TipFragment replaces these references; the posted
     * runnable reads them when it runs, not when it is posted.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * Page count shown by the pager; at 4, only positions 0 to 3 are requested from getItem and
     * getPageTitle.
     */
    public static int int_items = 4 ;

    /**
     * Stores sectionNumber under the key "index" in the arguments bundle, which survives fragment
     * recreation.
     */
    public static TipFragment newInstance(int sectionNumber) {

        TipFragment fragment = new TipFragment();
        Bundle b = new Bundle();
        b.putInt("index",sectionNumber);


        fragment.setArguments(b);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        /**
         *Inflate tab_layout and setup Views.
         */
        View x =  inflater.inflate(R.layout.tip_tab_layout,null);
        tabLayout = (TabLayout) x.findViewById(R.id.tabs);
        viewPager = (ViewPager) x.findViewById(R.id.viewpager);

        /**
         *Set an Apater for the View Pager
         */
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

        /**
         * Link the tabs to the pager once the tab layout has been laid out.
         */

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        CalUtil.showBannerAd(x);

        return x;

    }


    class MyAdapter extends FragmentPagerAdapter{

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Return fragment with respect to Position .
         */

        @Override
        public Fragment getItem(int position)
        {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet,
            // so each case returns a fresh instance; unknown positions yield null.
            switch (position){
                case 0 : return new StrenthFragment();
                case 1 : return new LevelFragment();
                case 2 : return new ClubFragment();
                case 3 : return new HiddenFragment();
                case 4 : return new SquadFragment();
                case 5 : return new SquadPlayerFragment();

            }
            return null;
        }

        @Override
        public int getCount() {

            return int_items;

        }

        /**
         * This method returns the title of the tab according to the position.
         */

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position){
                case 0 : return getResources().getString(R.string.strenth);
                case 1 : return getResources().getString(R.string.level);
                case 2 : return getResources().getString(R.string.club);
                case 3 : return getResources().getString(R.string.hidden);
                case 4 : return getResources().getString(R.string.share_review);
                case 5 : return getResources().getString(R.string.share_review);
            }
            return null;
        }
    }
}
