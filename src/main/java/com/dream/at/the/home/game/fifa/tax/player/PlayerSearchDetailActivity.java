/*
 * Shows a PlayerSearchDetailFragment filling containerView, built by newInstance from the
 * PLAYERNAME extra. The name defaults to an empty string when the intent has no extras or no such
 * key.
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

public class PlayerSearchDetailActivity extends AppCompatActivity {	
	 final String TAG = "PlayerActivity";  
	 FragmentManager mFragmentManager;
	 FragmentTransaction mFragmentTransaction;
     DrawerLayout mDrawerLayout;
     NavigationView mNavigationView;
     AdView adView;
	 /**
	  * Static, so the value set from the simul extra in onCreate is shared process-wide and is
	  * overwritten by each new instance. It defaults to false when the extra is absent.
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
	   		 if(getIntent().getExtras()!= null) {
	           title = getIntent().getExtras().getString(PlayerSearchDetailFragment.PLAYERNAME, "");
	       
	   		 }
	   		 
	         PlayerSearchDetailFragment fragment = new PlayerSearchDetailFragment();
	 		 fragment = PlayerSearchDetailFragment.newInstance(title);

	 		// The transaction is committed immediately in onCreate, so the fragment is attached as
	 		// the activity starts.
	 		mFragmentTransaction.replace(R.id.containerView,fragment).commit();

     }
    
	    @Override
	    protected void onDestroy()
	    {
	        super.onDestroy();
	    }
}
