/*
 * Puts a SquadFragment into the main activity's container and checks its board: a DrawView first,
 * then eleven tagged player views handled by drag and drop. A drop inside an empty zone moves and
 * relabels the player. A drop on an occupied zone swaps the two, the other taking the dragged
 * one's previous spot. Drops on a zone edge or outside every zone change nothing, and a drop
 * inside the player's own zone only shifts him. Drop points are fractions of the board's width and
 * height, and the fragment's positionHash is read directly to see which player key each position
 * holds.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class SquadFragmentTest {
    private SquadFragment squad;
    private FrameLayout board;

    @Before
    public void setUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        squad = new SquadFragment();
        // commitNow runs the transaction at once, so the board exists when it is looked up.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.containerView, squad).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        board = (FrameLayout) activity.findViewById(R.id.squadPlayerdraw);
    }

    private View playerView(String key) {
        for (int i = 0; i < board.getChildCount(); i++) {
            // Player views carry their key as a String tag. The DrawView and any untagged child
            // never match.
            if (key.equals(board.getChildAt(i).getTag())) return board.getChildAt(i);
        }
        throw new AssertionError("no player " + key);
    }

    private static String label(View player) {
        return ((TextView) player.findViewById(R.id.position)).getText().toString();
    }

    /** A long click on the player, then a drop at (x, y) on the board, as the drag framework delivers them. */
    private void drag(View player, int x, int y) {
        // The long click must report that it was handled before the drag events are sent.
        assertTrue(player.performLongClick());
        ClipData clip = ClipData.newPlainText(player.getTag().toString(), player.getTag().toString());
        // Events go in the order the framework delivers them. Each carries the same point, the
        // dragged view as local state, and a clip holding the player's tag.
        int[] actions = {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED};
        for (int action : actions) {
            board.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y)
                    .setLocalState(player).setClipData(clip).setClipDescription(clip.getDescription()).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void elevenPlayersStandOnThePitchAndADropMovesOrSwaps() {
        // The pitch drawing is child 0, so players come after it.
        assertTrue(board.getChildAt(0) instanceof DrawView);
        int players = 0;
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i).getTag() != null) players++;
        }
        assertEquals(11, players);
        // Every drop point below is a fraction of the laid-out board size.
        int w = board.getWidth(), h = board.getHeight();

        View lw = playerView("1");
        assertEquals("LW", label(lw));
        // onto the empty LS zone: he moves there and LW is left empty
        drag(lw, w * 3 / 10, h * 2 / 16);
        assertEquals("LS", label(lw));
        assertEquals(View.VISIBLE, lw.getVisibility());
        assertEquals(1, squad.positionHash.get(Squad.LS).getKeyPlayer());
        // -1 marks a position with no player.
        assertEquals(-1, squad.positionHash.get(Squad.LW).getKeyPlayer());

        // onto the ST zone: the striker takes his old place
        View st = playerView("2");
        drag(lw, w / 2, h * 2 / 16);
        assertEquals("ST", label(lw));
        assertEquals("LS", label(st));
        assertEquals(1, squad.positionHash.get(Squad.ST).getKeyPlayer());
        assertEquals(2, squad.positionHash.get(Squad.LS).getKeyPlayer());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) st.getLayoutParams();
        int half = (int) board.getResources().getDimension(R.dimen.squadimageli) / 2;
        // The striker is centred where LW stood after the first drag: the drop x, 3/10 of the
        // width, less half the squadimageli size.
        assertEquals(w * 3 / 10 - half, params.leftMargin);

        // from his starting spot onto an occupied zone: the other one takes that very spot
        View lcm = playerView("4"), rcm = playerView("5");
        FrameLayout.LayoutParams start = (FrameLayout.LayoutParams) lcm.getLayoutParams();
        // The start margins are saved before the drag, so the swap is checked against LCM's
        // starting layout position rather than a drop point.
        int left = start.leftMargin, top = start.topMargin;
        // Half the height at 7/10 of the width lies in the RCM zone.
        drag(lcm, w * 7 / 10, h / 2);
        assertEquals("RCM", label(lcm));
        assertEquals("LCM", label(rcm));
        params = (FrameLayout.LayoutParams) rcm.getLayoutParams();
        assertEquals(left, params.leftMargin);
        assertEquals(top, params.topMargin);
    }

    @Test
    public void aPlayerMarkDrawsItsCircleAndLabel() {
        player mark = new player(board.getContext());
        mark.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Passes if drawing the mark onto a 200 × 200 bitmap completes without an exception.
        mark.draw(new Canvas(bitmap));
    }

    @Test
    public void aDropOnAZoneEdgeOrOutsideTheZonesMovesNobody() {
        int w = board.getWidth(), h = board.getHeight();
        View lw = playerView("1");
        // 1/5 of the width at the LS height is a zone edge. 1/10 of the width at 1/32 of the
        // height lies outside all zones.
        drag(lw, w / 5, h * 2 / 16);
        drag(lw, w / 10, h / 32);
        assertEquals("LW", label(lw));
        assertEquals(1, squad.positionHash.get(Squad.LW).getKeyPlayer());
        assertEquals(-1, squad.positionHash.get(Squad.LS).getKeyPlayer());
    }

    @Test
    public void aDropOnHisOwnZoneOnlyMovesHimWithinIt() {
        int w = board.getWidth(), h = board.getHeight();
        View gk = playerView("11");
        drag(gk, w / 2 + 3, h * 15 / 16);
        assertEquals("GK", label(gk));
        assertEquals(11, squad.positionHash.get(Squad.GK).getKeyPlayer());
        // The drop is 3 pixels right of centre near the bottom, still in GK. He keeps the
        // position, and the stored x becomes the drop x.
        assertEquals(w / 2 + 3, squad.positionHash.get(Squad.GK).getpX());
    }
}
