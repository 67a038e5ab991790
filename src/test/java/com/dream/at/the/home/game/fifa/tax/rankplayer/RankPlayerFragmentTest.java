/*
 * Opens the ranking screen through navigation menu item 7, with an in-process HTTP server
 * answering the app's requests, and checks three things: the tab strip, the player names in the
 * grid of the page whose position argument is "25", and that tapping a grid cell starts the player
 * search activity with that cell's name. The grid is read only after Waiting.until sees it filled.
 */
package com.dream.at.the.home.game.fifa.tax.rankplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.host.Waiting;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchDetailFragment;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchListActivity;

import datacenter.DataCenterServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankPlayerFragmentTest {

    @Test
    public void eachPositionTabListsTheDataCentersPlayersForItAndATapSearchesTheName() throws Exception {
        // Called before the activity is built, so the proxy properties it sets are in place before
        // anything is loaded.
        DataCenterServer.startInProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(7, 0);
        Waiting.passes(4);
        RankPlayerFragment rank = (RankPlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // There are 15 tabs, and the 14th, at index 13, must read ST. Selecting it makes its page
        // the one read below.
        assertEquals(15, tabs.getTabCount());
        assertEquals("ST", tabs.getTabAt(13).getText().toString());
        tabs.getTabAt(13).select();

        // A one-element array lets the lambda assign the grid, since a captured local must be
        // effectively final.
        GridView[] st = new GridView[1];
        Waiting.until(() -> {
            for (Fragment page : rank.getChildFragmentManager().getFragments()) {
                // Pages are matched by their "position" argument, not by tab index. "25" is the
                // index of ST in the server's position code table. A page whose view is not
                // created yet is skipped.
                if ("25".equals(page.getArguments().getString("position")) && page.getView() != null) {
                    st[0] = (GridView) page.getView().findViewById(R.id.gridView);
                }
            }
            // Polling stops only once the grid exists and its adapter holds at least one item.
            return st[0] != null && st[0].getAdapter().getCount() > 0;
        });
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < st[0].getAdapter().getCount(); i++) {
            // Each item view is built by the adapter without a recycled view. Titles are joined
            // with ';', so the order is checked as well as the names.
            names.append(((TextView) st[0].getAdapter().getView(i, null, st[0]).findViewById(R.id.grid_item_title)).getText()).append(';');
        }
        // the stand-in's strikers, most popular first
        assertEquals("메시;호날두;네이마르;수아레스;이브라히모비치;레반도프스키;이동국;", names.toString());

        // Clicks position 4, the fifth name in the list above. That name must reach the search
        // activity as the PLAYERNAME extra.
        st[0].performItemClick(st[0].getChildAt(4), 4, 4);
        // Robolectric records started activities instead of launching them. This reads the one the
        // click started.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerSearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("이브라히모비치", search.getStringExtra(PlayerSearchDetailFragment.PLAYERNAME));
    }
}
