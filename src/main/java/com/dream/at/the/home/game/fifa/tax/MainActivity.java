/*
 * Builds a navigation drawer from an ordered list of title and icon entries, then swaps one screen
 * fragment into the container each time an entry is picked. onCreate fills navigationItems, turns
 * each entry into a checkable menu item whose id is its list index, and wires the drawer toggle to
 * the action bar. onNavigationItemSelected passes that id to show. show asks screen for a new
 * fragment, replaces the container, then copies the entry's title to the activity and the checked
 * state to the menu. The list order, the menu ids and the switch in screen must stay aligned,
 * because one index drives all three.
 */
package com.dream.at.the.home.game.fifa.tax;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dream.at.the.home.game.fifa.tax.bottomnavigation.AHBottomNavigationItem;
import com.dream.at.the.home.game.fifa.tax.buildup.BuildupSimulFragment;
import com.dream.at.the.home.game.fifa.tax.live.LiveBoostFragment;
import com.dream.at.the.home.game.fifa.tax.news.NewsFragment;
import com.dream.at.the.home.game.fifa.tax.player.PlayerFavorites;
import com.dream.at.the.home.game.fifa.tax.player.PlayerFragment;
import com.dream.at.the.home.game.fifa.tax.rankplayer.RankPlayerFragment;
import com.dream.at.the.home.game.fifa.tax.tax.Cal1Fragment;
import com.dream.at.the.home.game.fifa.tax.tax.Cal2Fragment;
import com.dream.at.the.home.game.fifa.tax.tip.TipFragment;

import java.util.ArrayList;

/**
 * Hosts the top-level screens. The drawer lists one navigation item per screen; choosing one
 * replaces the container with that screen. The tax calculator is shown first.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Filled once in onCreate and read by index in show, so an index at or past its size throws
     * there.
     */
    final ArrayList<AHBottomNavigationItem> navigationItems = new ArrayList<AHBottomNavigationItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        // Each entry keeps its icon's own colour instead of one grey tint.
        mNavigationView.setItemIconTintList(null);

        // The order here is the index that screen(int) switches on.
        navigationItems.add(new AHBottomNavigationItem(getString(R.string.menu_cal1), R.drawable.ic_menu_cal1));
        navigationItems.add(new AHBottomNavigationItem(getString(R.string.menu_cal2), R.drawable.ic_menu_cal2));
        navigationItems.add(new AHBottomNavigationItem(getString(R.string.menu_news), R.drawable.ic_menu_news));
        navigationItems.add(new AHBottomNavigationItem(getString(R.string.menu_tip), R.drawable.ic_menu_tip));
        navigationItems.add(new AHBottomNavigationItem(getString(R.string.menu_player), R.drawable.ic_menu_player));
        navigationItems.add(new AHBottomNavigationItem(getString(R.string.menu_favorites), R.drawable.ic_menu_favorites));
        navigationItems.add(new AHBottomNavigationItem(getString(R.string.menu_live), R.drawable.ic_menu_live));
        navigationItems.add(new AHBottomNavigationItem(getString(R.string.menu_rank), R.drawable.ic_menu_rank));
        navigationItems.add(new AHBottomNavigationItem(getString(R.string.menu_buildup), R.drawable.ic_menu_buildup));

        Menu menu = mNavigationView.getMenu();
        for (int i = 0; i < navigationItems.size(); i++) {
            AHBottomNavigationItem item = navigationItems.get(i);
            // Both the item id and its order are i, so onNavigationItemSelected can hand getItemId
            // straight to show; for example the fourth entry gets id 3, which screen maps to
            // TipFragment.
            menu.add(Menu.NONE, i, i, item.getTitle(this)).setIcon(item.getDrawable(this)).setCheckable(true);
        }
        mNavigationView.setNavigationItemSelectedListener(this);

        // The toggle listens to the drawer's open and close events and drives the action bar's
        // home icon to match.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Shows the home button whose presses onOptionsItemSelected passes to the toggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Run after the listener is registered, so the icon starts out matching the drawer's
        // current state.
        mDrawerToggle.syncState();

        // After a configuration change the fragment manager restores the container's fragment by
        // itself, so only a fresh start calls show(0); calling it here every time would replace
        // the restored screen with the calculator.
        if (savedInstanceState == null) {
            show(0);
        }
    }

    /**
     * Builds a new fragment on every call, so revisiting a screen starts it fresh. Index 0, and
     * any index without a case, fall through to Cal1Fragment. The newInstance screens receive
     * their own index as the argument.
     */
    Fragment screen(int index) {
        switch (index) {
            case 1:
                return new Cal2Fragment();
            case 2:
                return NewsFragment.newInstance(index);
            case 3:
                return TipFragment.newInstance(index);
            case 4:
                return PlayerFragment.newInstance(index);
            case 5:
                return PlayerFavorites.newInstance(index);
            case 6:
                return LiveBoostFragment.newInstance(index);
            case 7:
                return RankPlayerFragment.newInstance(index);
            case 8:
                return new BuildupSimulFragment();
            default:
                return new Cal1Fragment();
        }
    }

    void show(int index) {
        // replace removes whatever fragment the container holds, so only one screen is attached at
        // a time. commit is asynchronous: the fragment attaches when the main looper next runs,
        // which is why the test idles the looper before checking.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerView, screen(index)).commit();
        // The title and the checked entry come from the same index, which keeps the action bar,
        // the drawer and the container in step.
        setTitle(navigationItems.get(index).getTitle(this));
        mNavigationView.setCheckedItem(index);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The item id is the list index assigned in onCreate.
        show(item.getItemId());
        // Closed after the switch, so the new screen is what the user sees once the drawer slides
        // away.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Returning true lets NavigationView display the item as selected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button and opens or closes the drawer; any other item falls
        // through to the default handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only otherwise takes the default path, which can
        // finish the activity.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
