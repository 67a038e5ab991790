/*
 * Builds single rows of the two- and three-player comparison adapters. The players are taken from
 * the static PlayerSearchListFragment fields resultp, resultp2 and resultp3, and each player holds
 * only a finishing stat. The diffs helper turns each difference field into its text plus a marker
 * for its colour. The tests check the signs and colours of the differences, and the bands
 * Utils.getStatColor uses.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatDifferenceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Player player(int finishing) {
        Player player = new Player();
        player.setBuildup(0);
        // Only stat slot 0 is set, so row 0 compares finishing alone.
        player.setstats(0, "골결정력", finishing, 0, 1, 1);
        return player;
    }

    private String diffs(View row, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            TextView diff = (TextView) row.findViewById(id);
            int colour = diff.getCurrentTextColor();
            // The stat_120 colour is written as "+", stat_50 as "-", and any other colour as "?".
            text.append(diff.getText()).append(colour == context.getResources().getColor(R.color.stat_120) ? "+ "
                    : colour == context.getResources().getColor(R.color.stat_50) ? "- " : "? ");
        }
        // trim drops the space left after the last marker.
        return text.toString().trim();
    }

    private View twoRow(int one, int two) {
        PlayerSearchListFragment.resultp = player(one);
        PlayerSearchListFragment.resultp2 = player(two);
        // Only resultp's stat list is passed in, but the row reads resultp2 through the static
        // field as well, so both fields must be set first.
        return new MultistatsListViewAdapter(context, R.layout.listview_diffplayerstat,
                PlayerSearchListFragment.resultp.getstats()).getView(0, null, null);
    }

    private View threeRow(int one, int two, int three) {
        PlayerSearchListFragment.resultp = player(one);
        PlayerSearchListFragment.resultp2 = player(two);
        PlayerSearchListFragment.resultp3 = player(three);
        return new MultistatsthreeListViewAdapter(context, R.layout.listview_diffplayerstatthree,
                PlayerSearchListFragment.resultp.getstats()).getView(0, null, null);
    }

    @Test
    public void twoPlayersShowEachOthersDifferenceColouredUpOnlyWhenAbove() {
        // With 85 and 80, the first field reads -5 in the stat_50 colour and the second reads 5 in
        // the stat_120 colour; with a tie, both read 0 in the stat_50 colour.
        assertEquals("-5- 5+", diffs(twoRow(85, 80), R.id.diff1, R.id.diff2));
        assertEquals("0- 0-", diffs(twoRow(80, 80), R.id.diff1, R.id.diff2));
    }

    @Test
    public void threePlayersAreMeasuredFromTheMiddleValueAndATieAtTheTopFromTheOneBelow() {
        // The middle value is 85, so the fields read 70-85 = -15, 0 and 90-85 = 5, and only the
        // positive one gets the stat_120 colour.
        assertEquals("-15- 0- 5+", diffs(threeRow(70, 85, 90), R.id.diff1, R.id.diff2, R.id.diff3));
        // The middle value is 80, so the fields read 0, 0 and 10.
        assertEquals("0- 0- 10+", diffs(threeRow(80, 80, 90), R.id.diff1, R.id.diff2, R.id.diff3));
        // The top two are tied, so both are measured from the 80 below: 10, 10 and 0.
        assertEquals("10+ 10+ 0-", diffs(threeRow(90, 90, 80), R.id.diff1, R.id.diff2, R.id.diff3));
        assertEquals("0- 0- 0-", diffs(threeRow(75, 75, 75), R.id.diff1, R.id.diff2, R.id.diff3));
    }

    @Test
    public void statColoursChangeEveryTenPointsFromSixtyToOneHundredThirty() {
        // Values below 60 use the stat_50 colour, including negative ones.
        assertEquals(R.color.stat_50, Utils.getStatColor(59));
        assertEquals(R.color.stat_60, Utils.getStatColor(60));
        assertEquals(R.color.stat_90, Utils.getStatColor(99));
        // 129 is still in the stat_120 band; from 130 on, the colour is stat_130.
        assertEquals(R.color.stat_120, Utils.getStatColor(129));
        assertEquals(R.color.stat_130, Utils.getStatColor(130));
        assertEquals(R.color.stat_50, Utils.getStatColor(-3));
    }
}
