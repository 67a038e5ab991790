/*
 * Drives the player search screen under Robolectric against an in-process data server. Each test
 * puts a comma-separated name list into the intent, waits for the fragment's progress dialog to
 * close, and then reads rows straight from the list adapter. The tests cover how results are
 * merged and ordered, how checked rows fill the compare slots and start the two- or three-player
 * screens, how a row click opens the single-player screen, the empty result, and which position
 * fields a row shows.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.host.Waiting;

import datacenter.DataCenterServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerSearchListFragmentTest {
    private PlayerSearchListActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        DataCenterServer.startInProcess();
        // searchData is static and outlives a test, so it is cleared here so that each search does
        // not start from what an earlier test left behind.
        PlayerSearchDetailFragment.searchData = null;
    }

    private void search(String names) {
        Intent intent = new Intent().putExtra(PlayerSearchDetailFragment.PLAYERNAME, names);
        activity = Robolectric.buildActivity(PlayerSearchListActivity.class, intent).setup().get();
        list = (ListView) activity.findViewById(R.id.listview);
        Waiting.passes(10);
        // The closing of the progress dialog is taken as the sign that the search finished; the
        // passes before and after give the screen time around it.
        Waiting.until(() -> !((PlayerSearchListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.containerView)).mProgressDialog.isShowing());
        Waiting.passes(4);
    }

    private View row(int position) {
        // A null convertView makes the adapter build a new row on each call, so two calls for the
        // same position return different views bound to the same data.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void namesSeparatedByCommasAreMergedHighestValueFirstAndRowsCanBeCheckedComparedAndOpened() {
        // Results for the three names are merged into one list and ordered by value, highest
        // first, so Messi, at 1,500,000 EP, lands on row 0 although he is named last.
        search("호날두, 박지성, 메시");
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("메시", text(row(0), R.id.name));
        assertEquals("1,500,000 EP", text(row(0), R.id.value));
        assertEquals("호날두", text(row(1), R.id.name));
        assertEquals("박지성", text(row(2), R.id.name));
        // The body line is height, weight and foot, joined by two spaces.
        assertEquals("170cm  72kg  L", text(row(0), R.id.body));
        assertEquals(4f, ((RatingBar) row(0).findViewById(R.id.ratingBar)).getRating(), 0f);

        ((CheckBox) row(2).findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) row(0).findViewById(R.id.checkBox1)).setChecked(true);
        // Row 2 was checked before row 0, yet Messi takes slot 1, so the slots follow list order
        // rather than the order of checking.
        assertEquals("메시", text(activity.findViewById(android.R.id.content), R.id.player1));
        assertEquals("박지성", text(activity.findViewById(android.R.id.content), R.id.player2));
        activity.findViewById(R.id.compare).performClick();
        Intent two = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiPlayerActivity.class.getName(), two.getComponent().getClassName());
        // ID comes from row 0 and ID2 from row 2, matching the slot order shown above.
        assertEquals("10158023", two.getStringExtra("ID"));
        assertEquals("11020801", two.getStringExtra("ID2"));

        ((CheckBox) row(1).findViewById(R.id.checkBox1)).setChecked(true);
        // Checking row 1 puts Ronaldo between the other two, which pushes Park from slot 2 to slot
        // 3.
        assertEquals("호날두", text(activity.findViewById(android.R.id.content), R.id.player2));
        assertEquals("박지성", text(activity.findViewById(android.R.id.content), R.id.player3));
        activity.findViewById(R.id.compare).performClick();
        assertEquals(ThreePlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row(1).performClick();
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(SinglePlayerActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("30037576", single.getStringExtra("ID"));
        // SEASON comes from the clicked row's data and is passed as a string, not an int.
        assertEquals("10", single.getStringExtra("SEASON"));
    }

    @Test
    public void aNameThatMatchesNothingGivesAnEmptyList() {
        search("베컴");
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void rowsShowOnlyThePositionsThePlayerHas() {
        search("말디니");
        View maldini = row(0);
        // Maldini has two positions. The first is filled with its ability, the second stays
        // visible, and the third is hidden with an empty ability text.
        assertEquals("LB", text(maldini, R.id.position1));
        assertEquals("89", text(maldini, R.id.ability1));
        assertEquals("CB", text(maldini, R.id.position2));
        assertEquals(View.VISIBLE, maldini.findViewById(R.id.position2).getVisibility());
        assertEquals(View.GONE, maldini.findViewById(R.id.position3).getVisibility());
        assertEquals("", text(maldini, R.id.ability3));
        // wing-backs are defenders, though their codes hold the wingers'
        assertEquals("DF", Utils.isPosition("RWB"));
        // LW maps to the forward group.
        assertEquals("FW", Utils.isPosition("LW"));
    }
}
