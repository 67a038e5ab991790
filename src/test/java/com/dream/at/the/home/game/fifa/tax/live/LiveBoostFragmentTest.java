/*
 * Tests the live boost screen, opened from drawer item 6 against the in-process data center. The
 * date line starts at today, and the test then sets the static LiveBoostFragment.mtoday to a week
 * the data holds and taps the date to reload. Six league tabs are checked, each a GridViewFragment
 * found through its "league" argument and flattened by players into "name boost;" text. The tests
 * also cover stepping by weeks with next and pre, the message for a week without boosts, and
 * opening the player search from a grid cell. settle gives at least one second of background and
 * looper time after each action.
 */
package com.dream.at.the.home.game.fifa.tax.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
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

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LiveBoostFragmentTest {
    private MainActivity activity;
    private LiveBoostFragment live;

    private GridViewFragment tab(String league) {
        for (Fragment page : live.getChildFragmentManager().getFragments()) {
            // Tabs are told apart by the league key in their arguments, not by their place in the
            // child fragment list.
            if (page instanceof GridViewFragment && league.equals(page.getArguments().getString("league"))) {
                return (GridViewFragment) page;
            }
        }
        throw new AssertionError("no tab " + league);
    }

    private String players(String league) {
        GridView grid = (GridView) tab(league).getView().findViewById(R.id.gridView);
        StringBuilder players = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh cell. The text therefore comes
            // from the adapter's data, not from whatever cell is on screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            players.append(((TextView) cell.findViewById(R.id.grid_item_title)).getText()).append(' ')
                    .append(((TextView) cell.findViewById(R.id.grid_item_boost)).getText()).append(';');
        }
        return players.toString();
    }

    private void settle() {
        // Each pass sleeps 50 ms and then runs 50 ms of looper time, so 20 passes give the loaders
        // about a second.
        Waiting.passes(20);
    }

    private void open() throws Exception {
        DataCenterServer.startInProcess();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(6, 0);
        // Lets the drawer's fragment transaction commit and the first load start before the
        // fragment is looked up.
        settle();
        live = (LiveBoostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    @Test
    public void aWeekOfBoostsPerLeagueSteppedBySevenDaysAndOpenedByName() throws Exception {
        open();
        Calendar now = Calendar.getInstance();
        TextView today = (TextView) activity.findViewById(R.id.today);
        // The first date text is year-month-day from the local calendar, without zero padding.
        // Calendar months count from 0, hence the + 1.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH),
                today.getText().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(6, tabs.getTabCount());
        assertEquals(activity.getString(R.string.premier), tabs.getTabAt(0).getText().toString());

        // a week the boost file holds; a tap on the date reloads every open tab
        LiveBoostFragment.mtoday = "2017-6-14";
        today.performClick();
        settle();
        assertEquals("박지성 3;램파드 2;테리 1;", players("premier"));
        assertEquals("호날두 5;메시 4;", players("laliga"));

        // Tab 4 is the league1 tab. That week has no rows for it, so its grid is hidden and the
        // no-data message is shown.
        tabs.getTabAt(4).select();
        settle();
        View league1 = tab("league1").getView();
        assertEquals(View.GONE, league1.findViewById(R.id.gridView).getVisibility());
        assertEquals("해당 날짜의 라이브 부스트 정보가 없습니다.", ((TextView) league1.findViewById(R.id.noData)).getText().toString());

        tabs.getTabAt(0).select();
        settle();
        // next moves seven days ahead. After a step the date is zero-padded, so "2017-6-14"
        // becomes "2017-06-21".
        activity.findViewById(R.id.next).performClick();
        settle();
        assertEquals("2017-06-21", today.getText().toString());
        assertEquals("테리 4;박지성 1;", players("premier"));
        activity.findViewById(R.id.pre).performClick();
        settle();
        assertEquals("2017-06-14", today.getText().toString());
        assertEquals("박지성 3;램파드 2;테리 1;", players("premier"));

        GridView grid = (GridView) tab("premier").getView().findViewById(R.id.gridView);
        // A click on cell 1 sends that cell's name, the second premier row, as the player-name
        // extra of the search intent.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerSearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("램파드", search.getStringExtra(PlayerSearchDetailFragment.PLAYERNAME));
    }

    @Test
    public void aReloadKeepsItsPlayersUntilItEndsAndQuickPressesListEachPlayerOnce() throws Exception {
        open();
        LiveBoostFragment.mtoday = "2017-6-14";
        activity.findViewById(R.id.today).performClick();
        settle();

        // a tap while the week before (no boosts) loads opens the player still shown
        activity.findViewById(R.id.pre).performClick();
        // pre has just started loading the week before and nothing has settled. The grid still
        // holds the 2017-06-14 rows, so cell 0 is still the first of them.
        GridView grid = (GridView) tab("premier").getView().findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("박지성", shadowOf(activity).getNextStartedActivity().getStringExtra(PlayerSearchDetailFragment.PLAYERNAME));

        // Two presses with no wait go from 06-07 to 06-21. The premier and laliga grids must show
        // that week once each, with no row repeated by the overlapping loads.
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.next).performClick();
        settle();
        assertEquals("테리 4;박지성 1;", players("premier"));
        assertEquals("수아레스 3;라모스 2;", players("laliga"));
    }
}
