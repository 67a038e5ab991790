/*
 * Shows a SquadPlayerFragment and checks both its horizontal and vertical TwoWayGridView. Each
 * holds eleven cells, the first showing the expected name. Items fill two rows per column, and
 * each cell is half the grid's width less its padding. A tap on a cell starts the player search
 * activity.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.grid.TwoWayGridView;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquadPlayerFragmentTest {

    /**
     * Down time and event time are both the current uptime. A down and an up sent at one point
     * form the tap used below.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void twoGridsOfTwoRowsShowTheElevenAndATapOpensThePlayerSearch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.containerView, new SquadPlayerFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        for (int id : new int[]{R.id.horz_gridview, R.id.vert_gridview}) {
            TwoWayGridView grid = (TwoWayGridView) activity.findViewById(id);
            // Eleven children means every item is laid out at once.
            assertEquals(11, grid.getChildCount());
            assertEquals("펠레", ((TextView) grid.getChildAt(0).findViewById(R.id.horz_gv_tv)).getText().toString());
            // item i stands in row i % 2 of column i / 2
            assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(1).getLeft());
            assertTrue(grid.getChildAt(1).getTop() > grid.getChildAt(0).getTop());
            // Item 2 starts the second column, right of item 0 with no overlap, and item 1 must
            // end within the grid's height.
            assertTrue(grid.getChildAt(2).getLeft() >= grid.getChildAt(0).getRight());
            assertTrue(grid.getChildAt(1).getBottom() <= grid.getHeight());
            // two columns of cells fill the grid's width, each less its padding
            int padding = (int) activity.getResources().getDimension(R.dimen.horz_item_padding);
            // For example, a grid 400 wide with padding 8 gives cells 400 / 2 - 16 = 184 wide.
            assertEquals(grid.getWidth() / 2 - padding * 2, grid.getChildAt(0).getWidth());
        }

        TwoWayGridView grid = (TwoWayGridView) activity.findViewById(R.id.vert_gridview);
        View cell = grid.getChildAt(3);
        // Taps the centre of the fourth cell with a down and an up at the same point.
        float x = (cell.getLeft() + cell.getRight()) / 2f, y = (cell.getTop() + cell.getBottom()) / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerSearchListActivity.class.getName(), started.getComponent().getClassName());
    }
}
