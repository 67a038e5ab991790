/*
 * Checks the per-position overall that playerViewAdapter computes from the stats of the static
 * SinglePlayerActivity.resultp. Each test fills the stats through the stats helper and then calls
 * initStatPlayer so the adapter reads them. The tests show that every position's weights add up to
 * 100%, that a position reads only its own stats and rounds down, and that level and build-up add
 * on top of the weighted sum.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import static org.junit.Assert.assertEquals;

import com.dream.at.the.home.game.fifa.tax.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewAdapterTest {
    /**
     * There are sixteen codes here, the same count as the overall spinner lists on the player
     * screen.
     */
    private static final String[] POSITIONS = {"GK", "SW", "RWB", "RB", "CB", "LB", "LWB", "CDM", "RM", "CM", "LM",
            "CAM", "CF", "RW", "ST", "LW"};
    private final String[] stats = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.spinner_stat);
    private playerViewAdapter adapter;

    @Before
    public void setUp() {
        // resultp is static and shared with the activity, so each test starts from a new Player.
        SinglePlayerActivity.resultp = new Player();
        adapter = new playerViewAdapter(RuntimeEnvironment.getApplication());
    }

    /** Gives every stat the same value, then the named ones their own. */
    private void stats(int all, Object... named) {
        SinglePlayerActivity.resultp.setstatsinit();
        // Entry 0 of the stat array is skipped, so stat i is stored in slot i-1.
        for (int i = 1; i < stats.length; i++) {
            int value = all;
            // named holds (stat name, value) pairs, read two at a time; when a name appears twice,
            // the later pair wins.
            for (int j = 0; j < named.length; j += 2) {
                if (stats[i].equals(named[j])) value = (Integer) named[j + 1];
            }
            SinglePlayerActivity.resultp.setstats(i - 1, stats[i], value, 0, 1, 1);
        }
        // This runs after all the setstats calls, so the adapter picks up the values just set.
        adapter.initStatPlayer();
    }

    @Test
    public void everyPositionWeighsItsStatsToAHundredPercent() {
        SinglePlayerActivity.resultp.setBuildup(0);
        stats(80);
        for (String position : POSITIONS) {
            // With every stat at 80 and build-up 0, any position whose weights add up to 100%
            // comes out at exactly 80.
            assertEquals(position, 80, adapter.getPositionOverall(position));
        }
        // A lower-case code gives the same result as ST, while an unknown code gives 0.
        assertEquals(80, adapter.getPositionOverall("st"));
        assertEquals(0, adapter.getPositionOverall("XX"));
    }

    @Test
    public void aPositionReadsOnlyItsOwnStatsAndRoundsDown() {
        SinglePlayerActivity.resultp.setBuildup(0);
        stats(90, "반응속도", 50, "골결정력", 10);
        // 90 * 89% + 50 * 11% = 85.6
        assertEquals(85, adapter.getPositionOverall("GK"));
        // a striker: finishing 18%, reactions 8%; a centre back: no finishing, reactions 5%
        assertEquals(72, adapter.getPositionOverall("ST"));
        // 90*95% + 50*5% = 88.0.
        assertEquals(88, adapter.getPositionOverall("CB"));
    }

    @Test
    public void levelAddsItselfAndBuildUpAddsItsTableBonus() {
        stats(80);
        int[] bonus = {0, 5, 6, 7, 8, 10, 12, 14, 17, 20, 24};
        for (int build = 0; build <= 10; build++) {
            SinglePlayerActivity.resultp.setBuildup(build);
            SinglePlayerActivity.resultp.setLevel(4);
            // For example, build-up 5 gives 80 + 4 + 10 = 94.
            assertEquals(80 + 4 + bonus[build], adapter.getPositionOverall("CM"));
        }
        // 11 is one past the bonus table's last index.
        assertEquals(11, Utils.getBuildUp(11));
    }
}
