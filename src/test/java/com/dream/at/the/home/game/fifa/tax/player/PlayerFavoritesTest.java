/*
 * Tests the player menu behind drawer item 5: both of its rows start PlayerSearchDetailActivity,
 * which hosts a PlayerSearchDetailFragment with the league spinner. The second test first opens
 * the player search screen from item 4. It then opens this menu's detail search, picks a position
 * and a league, searches, and expects the three names in the detail activity's own result list.
 * Each test starts the in-process data center, and the waits let fragment transactions and loads
 * reach the views.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.host.Waiting;

import datacenter.DataCenterServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerFavoritesTest {

    @Test
    public void bothMenuRowsOpenTheSearchFormScreen() throws Exception {
        DataCenterServer.startInProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(5, 0);
        Waiting.passes(2);
        ListView menu = (ListView) activity.findViewById(R.id.listview);
        assertEquals(2, menu.getAdapter().getCount());
        // The intent from the last row is kept and used to build the detail screen below.
        Intent started = null;
        for (int row = 0; row < 2; row++) {
            // A null convertView gives a freshly inflated row. Its own click listener starts the
            // activity.
            menu.getAdapter().getView(row, null, menu).performClick();
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayerSearchDetailActivity.class.getName(), started.getComponent().getClassName());
        }

        PlayerSearchDetailActivity detail = Robolectric.buildActivity(PlayerSearchDetailActivity.class, started).setup().get();
        // Lets the activity commit its fragment before the container is checked.
        Waiting.passes(2);
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof PlayerSearchDetailFragment);
        assertTrue(detail.findViewById(R.id.spinner_league) != null);
    }

    @Test
    public void theMenusDetailSearchListsItsOwnResultsAfterPlayerSearchWasOpened() throws Exception {
        DataCenterServer.startInProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        // Player search is opened first, so this test shows the detail screen lists its own
        // results even when the player search screen has been opened in the same activity.
        navigation.getMenu().performIdentifierAction(4, 0);
        Waiting.passes(4);
        navigation.getMenu().performIdentifierAction(5, 0);
        Waiting.passes(2);
        ListView menu = (ListView) activity.findViewById(R.id.listview);
        menu.getAdapter().getView(0, null, menu).performClick();
        PlayerSearchDetailActivity detail = Robolectric.buildActivity(PlayerSearchDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Spinner league = (Spinner) detail.findViewById(R.id.spinner_league);
        // The league spinner holds a heading item plus six leagues once the data center has
        // answered.
        Waiting.until(() -> league.getAdapter().getCount() == 7);
        ((Spinner) detail.findViewById(R.id.spinner_position)).setSelection(1);
        // Position 1 and league 2, read through the delayed spinner callbacks during the two
        // passes.
        league.setSelection(2);
        Waiting.passes(2);

        detail.findViewById(R.id.search).performClick();
        List<String> names = new ArrayList<String>();
        // The result list is looked up again on each check, because it may not exist until the
        // search answers. The null check covers that.
        Waiting.until(() -> {
            ListView results = (ListView) detail.findViewById(R.id.listview);
            names.clear();
            for (int i = 0; results != null && i < results.getAdapter().getCount(); i++) {
                names.add(((TextView) results.getAdapter().getView(i, null, results).findViewById(R.id.name)).getText().toString());
            }
            return names.size() == 3;
        });
        // The names come in the order the results list them.
        assertEquals(Arrays.asList("메시", "호날두", "수아레스"), names);
    }
}
