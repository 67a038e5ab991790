/*
 * Shows a PlayerSearchListFragment filling containerView, built by newInstance from the PLAYERNAME
 * and PLAYERSEARCH extras.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import com.dream.at.the.home.game.fifa.tax.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PlayerSearchListActivity extends AppCompatActivity {	
	 final String TAG = "PlayerActivity";
	 FragmentManager mFragmentManager;
	 FragmentTransaction mFragmentTransaction;
     DrawerLayout mDrawerLayout;
     NavigationView mNavigationView;
     AdView adView;
	 /**
	  * Static and rewritten from the simul extra on each onCreate, defaulting to false, so every
	  * reader in the process sees the latest activity's value.
	  */
	 public static boolean buildupSimul  = false;
	 public static String buildupSimulID = "";
	 public static String buildupSimulImage = "";
     
     @Override
     protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_play);

			buildupSimul = getIntent().getBooleanExtra("simul", false);
	 
	        mFragmentManager = getSupportFragmentManager();
	        mFragmentTransaction = mFragmentManager.beginTransaction();
	        String title = "";
	        Boolean searchPlayer = false;
	        ArrayList<String>list = new ArrayList<String>();
	        // Without extras the fragment gets an empty name and false. With extras but no
	        // PLAYERNAME key, getString without a default returns null, so the fragment receives
	        // null rather than an empty string.
	        if(getIntent().getExtras()!= null) {
	            title = getIntent().getExtras().getString(PlayerSearchDetailFragment.PLAYERNAME);
	            searchPlayer = getIntent().getExtras().getBoolean(PlayerSearchDetailFragment.PLAYERSEARCH, false);
	        }

	         PlayerSearchListFragment fragment = new PlayerSearchListFragment();
	 		 fragment = PlayerSearchListFragment.newInstance(title, searchPlayer);
	 		 		
	 		mFragmentTransaction.replace(R.id.containerView,fragment).commit();
     }


	    @Override
	    protected void onDestroy()
	    {
	        super.onDestroy();
	    }
}
