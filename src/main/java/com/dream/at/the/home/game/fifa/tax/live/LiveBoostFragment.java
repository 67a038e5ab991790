/*
 * Hosts six league tabs in a ViewPager under a date bar with previous and next buttons. The
 * selected date lives in the static mtoday as year-month-day, which each GridViewFragment reads
 * when it resumes. The buttons replace mtoday with a date from CalUtil offset by 7 or -7, and then
 * call refreshFragment. That method calls onResume on each league fragment MyAdapter has
 * instantiated, so each one downloads again. MyAdapter builds one GridViewFragment per position
 * with a league key and records fragment tags so refreshFragment can look them up.
 */
package com.dream.at.the.home.game.fifa.tax.live;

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
import android.widget.Button;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainFragment;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.util.CalUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class LiveBoostFragment extends MainFragment {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    int mYear, mMonth, mDay, mtoday_Calendar;
    /**
     * Static, so every instance shares them; each onCreateView overwrites them with its own views.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    TextView today;
    Button mNext,mPre;
    /**
     * Tab count used by both getCount and refreshFragment; getItem and getPageTitle only handle
     * positions 0 to 5, so changing it needs matching cases there.
     */
    public static int int_items = 6 ;
    /**
     * Package-visible so GridViewFragment can append it to its URL; months and days are not
     * zero-padded, e.g. June 4 2017 gives "2017-6-4".
     */
    static String mtoday;

    public static LiveBoostFragment newInstance(int whichFragment) {
        LiveBoostFragment LiveBoostFragment = new LiveBoostFragment();
        Bundle args = new Bundle();
        args.putInt("index", whichFragment);
        LiveBoostFragment.setArguments(args);

        return LiveBoostFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View x =  inflater.inflate(R.layout.tab_boost_layout,null);

        // Every onCreateView resets the date to the device's current date, discarding any earlier
        // previous/next navigation.
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, hence the +1.
        mtoday = mYear+"-"+(mMonth+1)+"-"+mDay;
        today = (TextView) x.findViewById(R.id.today);
        today.setText(mtoday);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the date label reloads the current date without changing it.
                refreshFragment();
            }
        });

        mNext = (Button) x.findViewById(R.id.next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String today = CalUtil.getCalculatedDate(mtoday, 7);
                today = CalUtil.getCalculatedDate(mtoday, 7 );

                // Qualified with the outer class because the local String today shadows the
                // TextView field.
                LiveBoostFragment.this.today.setText(today);
                // mtoday must change before refreshFragment, since each resumed grid reads it to
                // build its URL.
                mtoday = today;
                refreshFragment();

            }
        });

        mPre = (Button) x.findViewById(R.id.pre);
        mPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalUtil.getCalculatedDate(mtoday, -7);
                String today = CalUtil.getCalculatedDate(mtoday, -7 );
                LiveBoostFragment.this.today.setText(today);
                mtoday = today;
                refreshFragment();
            }
        });


        tabLayout = (TabLayout) x.findViewById(R.id.tabs);
        viewPager = (ViewPager) x.findViewById(R.id.viewpager);

        // create an adapter with the tab names
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

        // Connect TabLayout with ViewPager
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });


        return x;

    }

    /**
     * Calling onResume directly reruns GridViewFragment's download; positions never instantiated
     * have no recorded tag, so getFragment returns null and they are skipped.
     */
    void refreshFragment() {
        // tab count is int_items
        for (int i = 0; i < int_items; i++) {
            // get an instance of the currently active fragment in viewpager
            // getFragment(i) is custom
            Fragment fragment = ((MyAdapter)viewPager.getAdapter()).getFragment(i);
            if (fragment != null)
                fragment.onResume();
        }
    }

    class MyAdapter extends FragmentPagerAdapter {

        /**
         * Position to fragment tag, filled in instantiateItem and read by getFragment.
         */
        HashMap<Integer, String> mFragmentTags; // need
        FragmentManager mFm;

        public MyAdapter(FragmentManager fm) {

            super(fm);
            mFragmentTags = new HashMap<Integer, String>();
            mFm = fm;
        }

        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            GridViewFragment fragment = new GridViewFragment();

            fragment.setArguments(bundle);

            // The order of league keys here must match the titles in getPageTitle for tabs to
            // label the right data.
            switch (position) {
                case 0:
                    bundle.putString("league", "premier");
                    break;
                case 1:
                    bundle.putString("league", "laliga");
                    break;
                case 2:
                    bundle.putString("league", "seriea");
                    break;
                case 3:
                    bundle.putString("league", "bundesliga");
                    break;
                case 4:
                    bundle.putString("league", "league1");
                    break;
                case 5:
                    bundle.putString("league", "kleague");
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return int_items;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {

                case 0:
                    // getResources() throws IllegalStateException when this fragment is not
                    // attached; the catch breaks out of the switch to the "League" return below.
                    try {
                        return getResources().getString(R.string.premier);
                    } catch (IllegalStateException ex) {
                        break;
                    }
                case 1:
                    try {
                        return getResources().getString(R.string.laliga);
                    } catch (IllegalStateException ex) {
                        break;
                    }
                case 2:
                    try {
                        return getResources().getString(R.string.seriea);
                    } catch (IllegalStateException ex) {
                        break;
                    }
                case 3:
                    try {
                        return getResources().getString(R.string.bundesliga);
                    } catch (IllegalStateException ex) {
                        break;
                    }
                case 4:
                    try {
                        return getResources().getString(R.string.league1);
                    } catch (IllegalStateException ex) {
                        break;
                    }
                case 5:
                    try {
                        return getResources().getString(R.string.kleague);
                    } catch (IllegalStateException ex) {
                        break;
                    }
                // Positions past 5 get a null title.
                default:
                    return null;
            }
            // fallback when the resources are not available
            return "League";
        }
        //sometimes needed for obtaining the reference thru getFragment()
        @Override
        public Object instantiateItem(ViewGroup container, int position){
            // The base class returns the fragment already registered for this position or creates
            // one through getItem; the tag is recorded either way, replacing any earlier entry.
            Object obj = super.instantiateItem(container,position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj ;
        }

        public Fragment getFragment(int position) {
            // Null when this position was never instantiated; findFragmentByTag can still return
            // null if the fragment has since been removed.
            String tag = mFragmentTags.get(position);
            if (tag == null)
                return null;
            return mFm.findFragmentByTag(tag);
        }
    }
}
