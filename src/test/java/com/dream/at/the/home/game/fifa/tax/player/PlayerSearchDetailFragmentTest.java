/*
 * Tests the player search form, the PlayerSearchDetailFragment inside drawer item 4's screen. Its
 * results appear in the PlayerSearchListFragment that the static getInstance(null) returns. The
 * spinners fill from the data center and, after a restart, from a cache. Searches narrow the
 * results. The name field reacts to the done and search keys. With the data center out of reach,
 * the lists are asked for only once. getDetailSearch is checked for the query it builds in
 * detailSearch_String. The data center is put out of reach by setting http.proxyPort to 1, and
 * each such test starts the in-process data center again in finally.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.host.Waiting;

import datacenter.DataCenterServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerSearchDetailFragmentTest {
    private ActivityController<MainActivity> controller;
    private View form;

    @Before
    public void setUp() throws Exception {
        DataCenterServer.startInProcess();
        // The results fragment is a static single instance. Clearing it makes getInstance(null)
        // belong to the screen this test opens.
        PlayerSearchListFragment.playersearchlistfragment = null;
    }

    private void openSearch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((NavigationView) controller.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(4, 0);
        // Four passes let the drawer's fragment and its child fragments commit and start loading.
        Waiting.passes(4);
        // The form is one of the child fragments, found by type rather than by position.
        form = controller.get().getSupportFragmentManager().findFragmentById(R.id.containerView)
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlayerSearchDetailFragment).findFirst().get().getView();
    }

    private Spinner spinner(int id) {
        return (Spinner) form.findViewById(id);
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<String>();
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i).toString());
        return items;
    }

    private void choose(int id, int position) {
        // The spinner shadow delivers the selection later, on layout. The two passes let the
        // listener run before anything else is read.
        spinner(id).setSelection(position);
        Waiting.passes(2);
    }

    private List<String> results() {
        ListView list = (ListView) PlayerSearchListFragment.getInstance(null).getView().findViewById(R.id.listview);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsComeFromTheDataCenterThenFromTheCacheAndASearchNarrowsToTheChoice() throws Exception {
        openSearch();
        // Five seasons is a heading plus four. Seven leagues is a heading plus six.
        Waiting.until(() -> spinner(R.id.spinner_season).getAdapter().getCount() == 5 && spinner(R.id.spinner_league).getAdapter().getCount() == 7);
        assertEquals(Arrays.asList("시즌", "10 시즌", "11 시즌", "13 시즌", "14 시즌"), items(spinner(R.id.spinner_season)));
        assertEquals(Arrays.asList("리그", "프리미어리그", "라리가", "세리에 A", "분데스리가", "리그 1", "K리그"),
                items(spinner(R.id.spinner_league)));

        choose(R.id.spinner_league, 1);
        // Choosing league 1 loads its teams: a heading plus two teams.
        Waiting.until(() -> spinner(R.id.spinner_team).getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("팀", "맨체스터 유나이티드", "첼시"), items(spinner(R.id.spinner_team)));

        form.findViewById(R.id.search).performClick();
        Waiting.until(() -> results().size() == 3);
        // A search switches the pager to page 1, where the results are.
        assertEquals(1, PlayerFragment.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("램파드", "테리", "박지성"), results());

        // Team 2 and season 3 narrow the three earlier rows to two.
        choose(R.id.spinner_team, 2);
        choose(R.id.spinner_season, 3);
        form.findViewById(R.id.search).performClick();
        Waiting.until(() -> results().size() == 2);
        assertEquals(Arrays.asList("램파드", "테리"), results());

        // a restart reads the lists from the cache: the data center is out of reach now
        controller.pause().stop().destroy();
        // The old results fragment went with the destroyed activity, so the static instance is
        // cleared again for the new screen.
        PlayerSearchListFragment.playersearchlistfragment = null;
        System.setProperty("http.proxyPort", "1");
        try {
            openSearch();
            Waiting.passes(10);
            // The same counts as before, now without the data center, so they can only have come
            // from the cache.
            assertEquals(5, spinner(R.id.spinner_season).getAdapter().getCount());
            assertEquals(7, spinner(R.id.spinner_league).getAdapter().getCount());
        } finally {
            DataCenterServer.startInProcess();
        }
    }

    @Test
    public void theNameFieldSearchesOnTheSearchKeyAndForgetsANameTypedAndDeleted() {
        openSearch();
        EditText name = (EditText) form.findViewById(R.id.player);
        name.setText("메시");
        // The done key stores the typed name in the static searchData.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("메시", PlayerSearchDetailFragment.searchData.player);
        name.setText("");
        // The name was cleared before the search key, so no name filter is left and all 15 players
        // are listed.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waiting.until(() -> results().size() == 15);
    }

    @Test
    public void withTheDataCenterOutOfReachTheListsAreAskedForOnce() throws Exception {
        System.setProperty("http.proxyPort", "1");
        try {
            openSearch();
            Waiting.passes(4);
            SpinnerAdapter seasons = spinner(R.id.spinner_season).getAdapter();
            Waiting.passes(10);
            // After ten more passes the spinner still holds the very same adapter, with only its
            // heading item. No second request came back to replace it.
            assertSame(seasons, spinner(R.id.spinner_season).getAdapter());
            assertEquals(1, seasons.getCount());
        } finally {
            DataCenterServer.startInProcess();
        }
    }

    @Test
    public void eachFilterAddsItsParameterAsTheCodeBuildsIt() throws Exception {
        openSearch();
        choose(R.id.spinner_position, 1);
        // Position 1 fills the second position spinner with five items.
        assertEquals(5, spinner(R.id.spinner_position2).getAdapter().getCount());
        choose(R.id.spinner_position2, 2);
        ((EditText) form.findViewById(R.id.ability1)).setText("80");
        ((EditText) form.findViewById(R.id.price3)).setText("900000");
        choose(R.id.spinner_stat, 25);
        ((EditText) form.findViewById(R.id.stat1)).setText("70");
        ((EditText) form.findViewById(R.id.stat2)).setText("3");
        ((EditText) form.findViewById(R.id.birth1)).setText("1980");
        choose(R.id.spinner_weakfoot, 4);
        choose(R.id.spinner_mainfoot, 3);
        // Choosing a main foot sets the weak-foot spinner back to its heading item.
        assertEquals(0, spinner(R.id.spinner_weakfoot).getSelectedItemPosition());
        choose(R.id.spinner_skill1, 3);
        choose(R.id.spinner_point2, 10);

        PlayerSearchListFragment results = PlayerSearchListFragment.getInstance(null);
        // getDetailSearch reads the form as it stands and writes the query into
        // detailSearch_String.
        results.getDetailSearch();
        // One parameter per filter, in a fixed order. Typed values do not all pass through
        // unchanged: stat bound 70 is sent as 65, and 3 is sent as 0.
        assertEquals("&n1vssr=0&strpos=FW&n1pos=23&n1o1=80&n8pg2=900000&n1vstp1=29&n1vsvl1=65&n1vsvl2=0"
                + "&n4bt1=1980&n1fot=2&n1sm1=3&n4p2=10", results.detailSearch_String);

        // a field emptied again drops its bound
        ((EditText) form.findViewById(R.id.ability1)).setText("");
        ((EditText) form.findViewById(R.id.stat1)).setText("");
        // An emptied field drops only its own parameter. The rest stay in the same order.
        results.getDetailSearch();
        assertEquals("&n1vssr=0&strpos=FW&n1pos=23&n8pg2=900000&n1vstp1=29&n1vsvl2=0"
                + "&n4bt1=1980&n1fot=2&n1sm1=3&n4p2=10", results.detailSearch_String);

        // a search by name alone sends only the popularity sort
        results.player_search = true;
        // A search by name alone also clears the static weak-foot choice.
        results.getDetailSearch();
        assertEquals("&n1vssr=3", results.detailSearch_String);
        assertTrue(PlayerSearchDetailFragment.searchData.weakfoot.isEmpty());
    }
}
