/*
 * Builds a tabbed screen where each of the fifteen tabs holds a GridViewFragment. Tab titles come
 * from getPageTitle, and each page gets a "position" string argument chosen by its index in
 * getItem. The adapter records the tag of every page fragment it creates or restores, so
 * refreshFragment can later find the live pages through the child fragment manager and call
 * onResume on each one. The pager and tab strip are static fields that every onCreateView
 * overwrites, so refreshFragment always works on the most recently created view.
 */
package com.dream.at.the.home.game.fifa.tax.rankplayer;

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

import java.util.HashMap;

public class RankPlayerFragment extends MainFragment {
    /**
     * Page count returned by getCount. Both switch statements cover positions 0 to 14, so a larger
     * value would give pages with no "position" argument and a null title.
     */
    public static int int_items = 15;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    public static ViewPager viewPager;
    /**
     * Static, so these hold the views of the last inflated instance; refreshFragment reaches the
     * adapter through viewPager.
     */
    public static TabLayout tabLayout;
    /**
     * Factory that stores the index in the arguments under the key "index".
     */
    public static RankPlayerFragment newInstance(int index) {
        RankPlayerFragment fragment = new RankPlayerFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }
    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the returned view is attached to the container by the fragment
        // manager, not here.
        View x =  inflater.inflate(R.layout.tab_rankpop_layout,null);
        tabLayout = (TabLayout)x.findViewById(R.id.tabs);
        viewPager = (ViewPager)x.findViewById(R.id.viewpager);

        // Pages are nested fragments of the child fragment manager, which is also the manager
        // MyAdapter later searches by tag in getFragment.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));


        // The tab setup is posted to the tab layout's message queue, so it runs after onCreateView
        // has returned rather than during inflation.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {

                tabLayout.setupWithViewPager(viewPager);

            }
        });


        return x;

    }
    class MyAdapter extends FragmentPagerAdapter{

        FragmentManager mFm;
        /**
         * Maps page index to the tag the pager gave that page's fragment, filled in
         * instantiateItem.
         */
        HashMap<Integer, String> mFragmentTags = new HashMap<Integer, String>();
        public MyAdapter(FragmentManager fm) {
            super(fm);
            mFm = fm;
        }
        @Override
        public Fragment getItem(int position) {
            // Initialize a new Fragment to be placed in the ViewPager on the associated tab position.
            Bundle bundle = new Bundle();
            // The bundle is attached to the fragment first and filled in the switch below; an
            // index outside 0 to 14 leaves it empty.
            GridViewFragment fragment = new GridViewFragment();
            fragment.setArguments(bundle);

            // Index to argument: page 0 gets "", page 1 gets "2", page 14 gets "27"; titles for
            // the same indexes come from getPageTitle.
            switch (position){
                case 0:
                    bundle.putString("position", "");
                    break;
                case 1:
                    bundle.putString("position", "2");
                    break;
                case 2:
                    bundle.putString("position", "3");
                    break;
                case 3:
                    bundle.putString("position", "4");
                    break;
                case 4:
                    bundle.putString("position", "7");
                    break;
                case 5:
                    bundle.putString("position", "8");
                    break;
                case 6:
                    bundle.putString("position", "9");
                    break;
                case 7:
                    bundle.putString("position", "12");
                    break;
                case 8:
                    bundle.putString("position", "13");
                    break;
                case 9:
                    bundle.putString("position", "16");
                    break;
                case 10:
                    bundle.putString("position", "17");
                    break;
                case 11:
                    bundle.putString("position", "20");
                    break;
                case 12:
                    bundle.putString("position", "23");
                    break;
                case 13:
                    bundle.putString("position", "25");
                    break;
                case 14:
                    bundle.putString("position", "27");
                    break;
            }

            return fragment;

        }
        @Override
        public int getCount(){
            return int_items;
        }
        /**
         * Same order as getItem, so page 0 is "GK" and page 14 is "LW"; any other index returns
         * null.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            // Generate title based on item position
            String position_title = null;
            switch (position) {
                case 0:
                    position_title = "GK";
                    break;
                case 1:
                    position_title = "RWB";
                    break;
                case 2:
                    position_title = "RB";
                    break;
                case 3:
                    position_title = "CB";
                    break;
                case 4:
                    position_title = "LB";
                    break;
                case 5:
                    position_title = "LWB";
                    break;
                case 6:
                    position_title = "CDM";
                    break;
                case 7:
                    position_title = "RM";
                    break;
                case 8:
                    position_title = "CM";
                    break;
                case 9:
                    position_title = "LM";
                    break;
                case 10:
                    position_title = "CAM";
                    break;
                case 11:
                    position_title = "CF";
                    break;
                case 12:
                    position_title = "RW";
                    break;
                case 13:
                    position_title = "ST";
                    break;
                case 14:
                    position_title = "LW";
                    break;
            }
            return position_title;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may reuse a fragment it already holds for this position instead of
            // calling getItem. The tag is therefore recorded on every call, so it stays correct
            // after the pager rebuilds its pages.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // record the fragment tag here.
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        /**
         * Returns null for a position that has never been instantiated. A recorded tag can still
         * return null if the fragment is no longer in the manager.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null)
                return null;
            return mFm.findFragmentByTag(tag);
        }
    }
    /**
     * Calls onResume directly on every page fragment that exists, so each can reload its data.
     * Positions the pager has never built are skipped. Needs viewPager to hold a MyAdapter, which
     * onCreateView sets.
     */
    void refreshFragment() {
        for (int i = 0; i < int_items; i++) {
            Fragment fragment =  ((MyAdapter)viewPager.getAdapter()).getFragment(i);
            if (fragment != null) {
                fragment.onResume();
            }
        }
    }



}
