/*
 * Tests the player comparison screens. compare sends a comma-separated list of names to
 * PlayerSearchListActivity as the player-name extra and waits for one row per name. It ticks every
 * row, presses compare and builds whichever screen that press starts: MultiPlayerActivity for two
 * players, ThreePlayerActivity for three. It then waits until the stats list has more than its
 * first row. The tests read the player headers in mInsideView, the stat rows and their
 * differences, the level and build-up spinners, the prices, and the ID and image extras that a
 * header image sends to SinglePlayerActivity.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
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
public class ComparePlayersTest {

    @Before
    public void setUp() throws Exception {
        DataCenterServer.startInProcess();
        // The static search choice is cleared, so a search from another test cannot change the
        // rows this one gets.
        PlayerSearchDetailFragment.searchData = null;
    }

    /** Searches the names, checks every row and presses compare; returns the screen it opens. */
    private static <T extends Activity> T compare(Class<T> screen, String names) {
        // The two-argument form keeps each player's image.
        return compare(screen, names, false);
    }

    private static <T extends Activity> T compare(Class<T> screen, String names, boolean withoutImages) {
        Intent intent = new Intent().putExtra(PlayerSearchDetailFragment.PLAYERNAME, names);
        PlayerSearchListActivity search = Robolectric.buildActivity(PlayerSearchListActivity.class, intent).setup().get();
        ListView list = (ListView) search.findViewById(R.id.listview);
        // "a, b" splits into two parts, so the wait ends once two rows are shown.
        Waiting.until(() -> list.getAdapter().getCount() == names.split(",").length);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.checkBox1)).setChecked(true);
            // Clears the image in the static result list before compare reads it. This is how the
            // empty IMAGE extra of the second test comes about.
            if (withoutImages) PlayerSearchListFragment.playersList.get(i).setImage("");
        }
        search.findViewById(R.id.compare).performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        ListView stats = (ListView) activity.findViewById(R.id.listview_versusVS);
        // Row 0 is not a stat. More than one row means the stats for the chosen players have
        // arrived.
        Waiting.until(() -> stats.getAdapter() != null && stats.getAdapter().getCount() > 1);
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int number(View view, int id) {
        return Integer.parseInt(text(view, id));
    }

    @Test
    public void twoPlayersSideBySideWithDifferencesLevelsPricesAndTheirOwnScreens() {
        MultiPlayerActivity activity = compare(MultiPlayerActivity.class, "라모스, 테리");
        // the list is sorted by value: 라모스 (640,000) first
        assertEquals("라모스", text(activity.mInsideView, R.id.diffplayername));
        assertEquals("스페인", text(activity.mInsideView, R.id.diffplayernation));
        assertEquals("테리", text(activity.mInsideView, R.id.diffplayername2));
        assertEquals("첼시", text(activity.mInsideView, R.id.diffplayerteam2));
        assertEquals("CB", text(activity.mInsideView, R.id.diffposition12));

        ListAdapter stats = ((ListView) activity.findViewById(R.id.listview_versusVS)).getAdapter();
        ListView list = (ListView) activity.findViewById(R.id.listview_versusVS);
        // One leading row plus 33 stat rows.
        assertEquals(1 + 33, stats.getCount());
        for (int pos = 1; pos < stats.getCount(); pos++) {
            View row = stats.getView(pos, null, list);
            // Each side shows its lead over the other. For stats 80 and 75, diff2 is 5 and diff1
            // is -5.
            assertEquals(number(row, R.id.statnumView) - number(row, R.id.statnumView2), number(row, R.id.diff2));
            assertEquals(number(row, R.id.statnumView2) - number(row, R.id.statnumView), number(row, R.id.diff1));
        }

        // The overall spinner lists a value per position, and item 5 is the CB line.
        Spinner overall = (Spinner) activity.mInsideView.findViewById(R.id.spinnerstat);
        View cb = overall.getAdapter().getView(5, null, overall);
        assertEquals("CB", text(cb, R.id.textView1));
        int ramosCb = number(cb, R.id.textView0);

        int before = number(stats.getView(1, null, list), R.id.statnumView);
        ((Spinner) activity.mInsideView.findViewById(R.id.spinnerenchant1)).setSelection(3);
        ((Spinner) activity.mInsideView.findViewById(R.id.spinnerlevel)).setSelection(5);
        // The spinner shadow reports a selection only on layout, not inside setSelection. Two
        // passes let both selections reach the listeners before the stats are read again.
        Waiting.passes(2);
        // level 4 adds 3, build-up +5 gives 10 instead of +1's 5
        assertEquals(before + 3 + 5, number(stats.getView(1, null, list), R.id.statnumView));
        overall = (Spinner) activity.mInsideView.findViewById(R.id.spinnerstat);
        // The CB overall rises by the same 8 as the first stat.
        assertEquals(ramosCb + 8, number(overall.getAdapter().getView(5, null, overall), R.id.textView0));
        assertEquals("+5", text(activity.mInsideView, R.id.build));
        // The prices follow the chosen levels: the first player's card at +5, and 450,000 EP for
        // the second player.
        assertEquals("3,840,000 EP", text(activity.mInsideView, R.id.price));
        assertEquals("450,000 EP", text(activity.mInsideView, R.id.price2));

        // The second player's image opens that player alone, with the player's ID as the extra.
        activity.mInsideView.findViewById(R.id.diffplayerimage2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SinglePlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13178509", started.getStringExtra("ID"));
    }

    @Test
    public void playersWithoutAnImageAreComparedAndOpenedToo() {
        MultiPlayerActivity activity = compare(MultiPlayerActivity.class, "라모스, 테리", true);
        assertEquals("테리", text(activity.mInsideView, R.id.diffplayername2));
        activity.mInsideView.findViewById(R.id.diffplayerimage2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The image extra is the empty string that compare set, and SinglePlayerActivity still
        // opens and shows the name.
        assertEquals("", started.getStringExtra("IMAGE"));
        SinglePlayerActivity single = Robolectric.buildActivity(SinglePlayerActivity.class, started).setup().get();
        assertEquals("테리", ((TextView) single.findViewById(R.id.playername)).getText().toString());
    }

    @Test
    public void threePlayersGetThreeHeadersAndDifferencesFromTheMiddleOne() {
        ThreePlayerActivity activity = compare(ThreePlayerActivity.class, "호날두, 메시, 네이마르");
        // The third name travels in its own NAME3 extra.
        assertEquals("네이마르", activity.getIntent().getStringExtra("NAME3"));
        assertEquals("메시", text(activity.mInsideView, R.id.diffplayername));
        assertEquals("호날두", text(activity.mInsideView, R.id.diffplayername2));
        assertEquals("네이마르", text(activity.mInsideView, R.id.diffplayername3));
        assertEquals("파리 생제르맹", text(activity.mInsideView, R.id.diffplayerteam3));
        assertTrue(text(activity.mInsideView, R.id.hidden3).contains("트릭스터"));

        ListView list = (ListView) activity.findViewById(R.id.listview_versusVS);
        for (int pos = 1; pos < list.getAdapter().getCount(); pos++) {
            View row = list.getAdapter().getView(pos, null, list);
            int one = number(row, R.id.statnumView), two = number(row, R.id.statnumView2), three = number(row, R.id.statnumView3);
            int diff1 = number(row, R.id.diff1), diff2 = number(row, R.id.diff2), diff3 = number(row, R.id.diff3);
            // One difference is always 0, so every row is measured from one of the three players.
            assertTrue(diff1 == 0 || diff2 == 0 || diff3 == 0);
            // The three differences share a single base: diff1 - diff2 equals one - two, and diff3
            // - diff2 equals three - two.
            assertEquals(one - two, diff1 - diff2);
            assertEquals(three - two, diff3 - diff2);
        }

        activity.mInsideView.findViewById(R.id.diffplayerimage3).performClick();
        // The third header's image opens the third player by ID.
        assertEquals("14190871", shadowOf(activity).getNextStartedActivity().getStringExtra("ID"));
    }
}
