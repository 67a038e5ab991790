/*
 * Checks the tax calculator the main activity opens with. Typing a price regroups it with commas
 * and fills the result rows. Choosing an event deselects the pc and top buttons, and pressing top
 * afterwards resets the event. A second test leaves the screen with an event set and returns,
 * expecting the defaults again. The main looper is idled after every change, so posted UI work
 * runs before the assertions.
 */
package com.dream.at.the.home.game.fifa.tax.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cal1FragmentTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typingAPriceShowsTaxDiscountsAndTotalAndAnEventClearsTheButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work so the fragment's initial state is in place before the buttons are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Button pc = (Button) activity.findViewById(R.id.pc);
        Button top = (Button) activity.findViewById(R.id.top);
        assertTrue(pc.isSelected() && top.isSelected());

        EditText price = (EditText) activity.findViewById(R.id.sel_price);
        // Digits go in one at a time at the cursor, as typing would, so a text watcher reacts to
        // each insert.
        for (char digit : "1000000".toCharArray()) {
            price.getText().insert(price.getSelectionEnd(), String.valueOf(digit));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1,000,000", price.getText().toString());
        // For 1,000,000 the tax is 30% of the first 500,000 plus 40% of the other 500,000:
        // -350,000.
        assertEquals("-350,000", text(activity, R.id.textView2_2));
        // With both buttons on, half the tax comes back, 175,000, under the p50 label.
        assertEquals("175,000", text(activity, R.id.textView3_2));
        assertEquals(activity.getString(R.string.p50), text(activity, R.id.textView3_1));
        assertEquals("0", text(activity, R.id.textView5_2));
        // The total is 1,000,000 - 350,000 + 175,000 = 825,000.
        assertEquals("825,000", text(activity, R.id.textView7_2));

        ((Spinner) activity.findViewById(R.id.event)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Event 1 clears both buttons. Their row drops to 0 while the event row takes the same
        // 175,000, so the total stays 825,000.
        assertFalse(pc.isSelected());
        assertFalse(top.isSelected());
        assertEquals("0", text(activity, R.id.textView3_2));
        assertEquals("175,000", text(activity, R.id.textView6_2));
        assertEquals("825,000", text(activity, R.id.textView7_2));

        // the top button gives the 30% discount back and clears the event again
        top.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((Spinner) activity.findViewById(R.id.event)).getSelectedItemPosition());
        assertEquals(activity.getString(R.string.p30), text(activity, R.id.textView3_1));
        // 30% of 350,000 is 105,000, so the total becomes 1,000,000 - 350,000 + 105,000 = 755,000.
        assertEquals("105,000", text(activity, R.id.textView3_2));
        assertEquals("755,000", text(activity, R.id.textView7_2));
    }

    @Test
    public void reopenedAfterAnEventItStartsOnItsDefaults() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        // Two rounds, so a second return to the screen is checked as well as the first.
        for (int visit = 0; visit < 2; visit++) {
            ((Spinner) activity.findViewById(R.id.event)).setSelection(2);
            shadowOf(Looper.getMainLooper()).idle();
            // Switching to menu item 1 and back to item 0 replaces the calculator and shows it
            // again.
            navigation.getMenu().performIdentifierAction(1, 0);
            shadowOf(Looper.getMainLooper()).idle();
            navigation.getMenu().performIdentifierAction(0, 0);
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) activity.findViewById(R.id.sel_price)).setText("750000");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.findViewById(R.id.pc).isSelected() && activity.findViewById(R.id.top).isSelected());
            assertEquals(0, ((Spinner) activity.findViewById(R.id.event)).getSelectedItemPosition());
            assertEquals(activity.getString(R.string.p50), text(activity, R.id.textView3_1));
            // 750,000 taxes to 150,000 + 40% of 250,000 = 250,000. Half comes back, 125,000, so
            // the total is 750,000 - 250,000 + 125,000 = 625,000.
            assertEquals("625,000", text(activity, R.id.textView7_2));
        }
    }
}
