/*
 * Hosts two tabs in a ViewPager: a PlayerSearchDetailFragment for search, and the fragment
 * PlayerSearchListFragment.getInstance returns for results. tabLayout and viewPager are static, so
 * each newly created view replaces them for all code that reads them. The tab strip is linked to
 * the pager in a posted Runnable, after the current layout pass. CalUtil sets up the banner ad on
 * the root view.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;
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

public class PlayerFragment extends MainFragment {
	private static final String TAG = PlayerFragment.class.getSimpleName();
	public static TabLayout tabLayout;
	public static ViewPager viewPager;
    /**
     * getCount returns this page count, but getItem only builds pages 0 and 1 and returns null for
     * any other position. Raising the count therefore needs new cases there.
     */
    public static int int_items = 2;
 	Context mContext;

	public static PlayerFragment newInstance(int index) {
		PlayerFragment fragment = new PlayerFragment();
		Bundle b = new Bundle();
		b.putInt("index", index);
		fragment.setArguments(b);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Assigned before the adapter is set, because getItem passes it to
		// PlayerSearchListFragment.getInstance.
		mContext = getContext();
		View x =  inflater.inflate(R.layout.player_tab_layout,null);
		tabLayout = (TabLayout) x.findViewById(R.id.tabs);
		viewPager = (ViewPager) x.findViewById(R.id.viewpager);
		// A limit of 2 keeps both pages alive while the other one is shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));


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
        @Override
        public Fragment getItem(int position) {
			MainFragment fragment = null;
			switch (position) {
			case 0:
				fragment = new PlayerSearchDetailFragment();
	        	break;
			case 1:
				fragment = PlayerSearchListFragment.getInstance(mContext);
		        break;
		    default:
				break;
		    }
            return fragment;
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

	        // getResources throws IllegalStateException when the fragment is not attached; both
	        // tabs then fall back to the literal Search.
	        switch (position){
	            case 0 :
	            	try {
						return getResources().getString(R.string.search);
					} catch (IllegalStateException e) {
					}
	                return "Search";
	            case 1 :
	            	try {
	            		return getResources().getString(R.string.searchresult);
	            	} catch (IllegalStateException e) {
	            	}
	            	return "Search";
	        }
	        return null;
	    }
	}
	
}
