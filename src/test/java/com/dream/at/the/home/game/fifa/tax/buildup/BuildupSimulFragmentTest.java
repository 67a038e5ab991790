/*
 * Tests the build-up simulator screen, opened from drawer item 8 of MainActivity, against the
 * in-process data center. Every test starts from the default player: setUp clears the static
 * search choice, opens the screen and waits until that player's name is shown. The level buttons,
 * the point switch, the try button, the reset button and the change-player round trip are pressed,
 * and the current, target and result cards are read back. The last test calls updateBuildupProb
 * and buildupPoint on the fragment directly, so its numbers do not depend on button order.
 */
package com.dream.at.the.home.game.fifa.tax.buildup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.host.Waiting;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchDetailFragment;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchListActivity;

import datacenter.DataCenterServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BuildupSimulFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private BuildupSimulFragment simulator;

    @Before
    public void setUp() throws Exception {
        // The data center must answer before the activity is built, because the screen asks it for
        // the default player while it is being set up.
        DataCenterServer.startInProcess();
        // searchData is static and outlives a test within one run. Resetting it keeps a player
        // chosen in another test from replacing the default one.
        PlayerSearchDetailFragment.searchData = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(8, 0);
        // The drawer action commits the fragment through a transaction. One pass lets it land
        // before findFragmentById reads the container.
        Waiting.pass();
        simulator = (BuildupSimulFragment) activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
        // The name appears only once the loaded player data reaches the views. Until then the
        // cards hold nothing worth asserting.
        Waiting.until(() -> "호날두".equals(text(R.id.playername)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id, int times) {
        // Each click runs its listener at once. A single pass after the whole loop lets any posted
        // work catch up.
        for (int i = 0; i < times; i++) activity.findViewById(id).performClick();
        Waiting.pass();
    }

    @Test
    public void cardsShowTheDefaultPlayerAndTheChanceOfTheirLevels() {
        assertEquals("호날두", text(R.id.playername3));
        assertEquals("LW", text(R.id.position));
        assertEquals("1,200,000", text(R.id.price));
        assertEquals("1,800,000", text(R.id.price3));
        // Any of three ranges is accepted instead of one exact string, so the shown chance may
        // differ between runs. The failure message is the shown text.
        assertTrue(text(R.id.probility), Arrays.asList("80.0 % ~ 83.2 %", "81.6 % ~ 84.9 %", "78.4 % ~ 81.6 %")
                .contains(text(R.id.probility)));

        // Trace: the current level goes from 1 to 0 and the target from 1 to 4. A level-0 card
        // shows price 0 and ability 87, and the chance from level 0 is shown as 100 %.
        click(R.id.decrease, 1);
        click(R.id.increase2, 3);
        assertEquals("0", text(R.id.build1));
        assertEquals("4", text(R.id.build2));
        assertEquals("100 %", text(R.id.probility));
        assertEquals("0", text(R.id.price));
        assertEquals("4,200,000", text(R.id.price2));
        assertEquals("87", text(R.id.ability));

        // the point switch raises the chance by half and shows the points of the result price
        click(R.id.increase, 2);
        ((Switch) activity.findViewById(R.id.buildUpPointSW)).setChecked(true);
        Waiting.pass();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buildUpPointtext).getVisibility());
        // levels 2 and 4 make a +5 card
        assertEquals("7,200,000", text(R.id.price3));
        // The point text is filled only once the switch is on and shows the points for the result
        // price, here 50,000.
        assertEquals("50,000", text(R.id.buildUpPointtext));
        // Only the number before the first space is parsed, so "44.4 % ~ …" gives 44.4.
        double chance = Double.parseDouble(text(R.id.probility).split(" ")[0]);
        // Around 29.6 raised by half, which is 44.4. The bounds allow two 2 % swings plus
        // rounding: about 42.54 to 44.48.
        assertTrue(text(R.id.probility), chance >= 29.6 * 1.5 * 0.98 * 0.98 - 0.1 && chance <= 29.6 * 1.5 * 1.02 * 0.98 + 0.1);
    }

    @Test
    public void aTryEndsInSuccessOrFailureWithTheMatchingResultCardAndResetReturnsToIdle() {
        // The current level is raised from 1 to 3 before the try.
        click(R.id.increase, 2);
        activity.findViewById(R.id.button).performClick();
        // The button stays disabled while the try plays out, so a second press cannot start an
        // overlapping try.
        assertTrue(!activity.findViewById(R.id.button).isEnabled());
        // Six seconds of main-looper time lets the delayed steps of the try run to the end and
        // enable the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.findViewById(R.id.button).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LinearLayoutimageView4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.LinearLayoutimageView).getVisibility());
        ImageView result = (ImageView) activity.findViewById(R.id.imageView4);
        // The outcome is not fixed, so the branch is chosen by the result price. A failure shows
        // price 0 with ability 87 on a colour-filtered image. A success shows the unfiltered
        // 4,200,000 card with ability 95.
        if (text(R.id.price4).equals("0")) {
            assertNotNull(result.getColorFilter());
            assertEquals("87", text(R.id.ability4));
        } else {
            assertNull(result.getColorFilter());
            assertEquals("4,200,000", text(R.id.price4));
            assertEquals("95", text(R.id.ability4));
        }

        // Reset hides the result panel and brings back the level panel together with the position
        // text.
        click(R.id.button2, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.LinearLayoutimageView4).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LinearLayoutimageView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.position).getVisibility());
    }

    @Test
    public void changePlayerSearchesAndTheChosenRowComesBackToTheSimulator() {
        click(R.id.changePlayer, 1);
        // Robolectric records the intent instead of starting the activity, so the test builds the
        // search screen from that same intent.
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerSearchListActivity.class.getName(), change.getComponent().getClassName());
        PlayerSearchListActivity search = Robolectric.buildActivity(PlayerSearchListActivity.class, change).setup().get();
        ((EditText) search.findViewById(R.id.player)).setText("말디니");
        search.findViewById(R.id.search).performClick();
        ListView rows = (ListView) search.findViewById(R.id.listview);
        Waiting.until(() -> rows.getAdapter().getCount() == 1);
        // The row's own click listener picks the player and finishes the search screen.
        rows.getAdapter().getView(0, null, rows).performClick();
        assertTrue(search.isFinishing());

        // The main activity was built with its own controller, so the return to it is played by
        // pausing and resuming it. That is the moment the simulator picks up the chosen player.
        controller.pause().resume();
        Waiting.until(() -> "말디니".equals(text(R.id.playername)));
        assertEquals("LB", text(R.id.position3));
        assertEquals("830,000", text(R.id.price));
    }

    @Test
    public void abilitiesPricesAndPointsFollowTheLevels() {
        // The three cards are current, target and result. Levels 3 and 5 give abilities 94, 97 and
        // 99.
        simulator.updateBuildupProb(3, 5);
        assertEquals("94", text(R.id.ability));
        assertEquals("97", text(R.id.ability2));
        assertEquals("99", text(R.id.ability3));
        assertEquals("2,640,000", text(R.id.price));
        assertEquals("7,200,000", text(R.id.price2));
        assertEquals("12,000,000", text(R.id.price3));

        // With both levels at 0 the result card falls back to ability 87 and price 0, the same as
        // a level-0 card.
        simulator.updateBuildupProb(0, 0);
        assertEquals("87", text(R.id.ability3));
        assertEquals("0", text(R.id.price3));
        assertEquals("0", text(R.id.price4));

        simulator.updateBuildupProb(9, 9);
        assertEquals("111", text(R.id.ability3));

        // The pairs trace buildupPoint: 0 gives 0 and 10,000 gives 200. 150,000 gives 2,000 and
        // 1,800,000 gives 20,000, so the rate shrinks as the price grows. 600,000,000 is held at
        // 500,000.
        assertEquals(0, simulator.buildupPoint(0));
        assertEquals(200, simulator.buildupPoint(10000));
        assertEquals(2000, simulator.buildupPoint(150000));
        assertEquals(20000, simulator.buildupPoint(1800000));
        assertEquals(500000, simulator.buildupPoint(600000000));
    }
}
