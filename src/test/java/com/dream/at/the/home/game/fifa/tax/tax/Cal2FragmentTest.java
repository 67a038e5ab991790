/*
 * Exercises the sales ledger on menu item 1. Each checkout adds a row of sale, tax, discount and
 * net money, and the footer sums the columns. A row's delete button removes it, and changing the
 * coupon or a button recomputes every row. An asset amount is added into the money sum. Both tests
 * also leave and reopen the screen, expecting rows, coupon, event, buttons and asset to come back
 * unchanged. The helpers join the rows and the footer into strings, so a whole ledger is compared
 * in one assertion.
 */
package com.dream.at.the.home.game.fifa.tax.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Cal2FragmentTest {
    private MainActivity activity;

    /**
     * Six rounds of a 20 ms real sleep followed by 50 ms of looper time. This gives work off the
     * main thread real time to finish, and runs delayed main-thread tasks up to 300 ms of
     * simulated time.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void open(int entry) throws InterruptedException {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
        settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String rows() {
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        StringBuilder rows = new StringBuilder();
        // The adapter's count includes footer views, so they are subtracted to read data rows
        // only.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.sell)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tax)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.pctopevent)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.money)).getText()).append(';');
        }
        return rows.toString();
    }

    private String sums() {
        return text(R.id.sell_sum) + " " + text(R.id.tax_sum) + " " + text(R.id.pctopevent_sum) + " " + text(R.id.money_sum);
    }

    /**
     * The amount field takes text with or without separators, as the first two checkouts show.
     */
    private void checkout(String amount) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.total_amount)).setText(amount);
        activity.findViewById(R.id.checkout).performClick();
        settle();
    }

    @Test
    public void salesAreRecordedSummedDeletedRecomputedAndKept() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        open(1);
        assertTrue(activity.findViewById(R.id.pc).isSelected() && activity.findViewById(R.id.top).isSelected());

        checkout("1,000,000");
        checkout("400000");
        // 1,000,000 gives tax -350,000, half back 175,000, net 825,000. 400,000 gives -120,000,
        // 60,000, net 340,000.
        assertEquals("1,000,000 -350,000 175,000 825,000;400,000 -120,000 60,000 340,000;", rows());
        // Each footer value is its column's sum: 1,400,000, -470,000, 235,000 and 1,165,000.
        assertEquals("1,400,000 -470,000 235,000 1,165,000", sums());

        // An empty amount adds no row and leaves the sums as they were.
        checkout("");
        assertEquals("1,400,000 -470,000 235,000 1,165,000", sums());

        ListView list = (ListView) activity.findViewById(R.id.listView1);
        // Presses delete on a view the adapter builds for position 1, the 400,000 sale.
        list.getAdapter().getView(1, null, list).findViewById(R.id.delete).performClick();
        settle();
        assertEquals("1,000,000 -350,000 175,000 825,000;", rows());
        assertEquals("1,000,000 -350,000 175,000 825,000", sums());

        ((Spinner) activity.findViewById(R.id.coupon)).setSelection(1);
        settle();
        // Coupon level 1 adds 10% of the tax, 35,000, to the discount: 175,000 + 35,000 = 210,000,
        // net 860,000.
        assertEquals("1,000,000 -350,000 210,000 860,000;", rows());

        // the asset joins the money sum when a touch lands outside its field
        ((EditText) activity.findViewById(R.id.asset)).setText("100000");
        View form = activity.findViewById(R.id.mychecklist);
        // Calls the form's touch listener directly with a bare ACTION_DOWN at (0, 0), outside the
        // asset field.
        shadowOf(form).getOnTouchListener().onTouch(form, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // 860,000 net plus the 100,000 asset gives 960,000.
        assertEquals("960,000", text(R.id.money_sum));

        // Leaving for item 0 and returning must restore the row, coupon, buttons, asset and money
        // sum.
        open(0);
        open(1);
        assertEquals("1,000,000 -350,000 210,000 860,000;", rows());
        assertEquals(1, ((Spinner) activity.findViewById(R.id.coupon)).getSelectedItemPosition());
        assertTrue(activity.findViewById(R.id.pc).isSelected() && activity.findViewById(R.id.top).isSelected());
        assertEquals("100,000", text(R.id.asset));
        assertEquals("960,000", text(R.id.money_sum));

        // a button pressed with a coupon on, then the coupon set back to none: the rows lose it
        activity.findViewById(R.id.pc).performClick();
        settle();
        // With pc off only top's 30%, 105,000, remains, plus the coupon's 35,000: 140,000 and net
        // 790,000.
        assertEquals("1,000,000 -350,000 140,000 790,000;", rows());
        ((Spinner) activity.findViewById(R.id.coupon)).setSelection(0);
        settle();
        // Without the coupon the discount falls to 105,000, net 755,000.
        assertEquals("1,000,000 -350,000 105,000 755,000;", rows());
    }

    @Test
    public void reopeningKeepsTheChosenEventAndALargeAsset() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        open(1);
        checkout("750000");
        // 2,345,678 taxes to 150,000 + 40% of 1,845,678, which truncates to -888,271.
        checkout("2345678");
        ((Spinner) activity.findViewById(R.id.coupon)).setSelection(2);
        settle();
        ((Spinner) activity.findViewById(R.id.event)).setSelection(4);
        settle();
        ((EditText) activity.findViewById(R.id.asset)).setText("3000000000");
        View form = activity.findViewById(R.id.mychecklist);
        shadowOf(form).getOnTouchListener().onTouch(form, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // With event 4 each discount equals 80% of the tax, with the coupon not added: 250,000 ×
        // 0.8 = 200,000, and 888,271 × 0.8 truncates to 710,616.
        assertEquals("750,000 -250,000 200,000 700,000;2,345,678 -888,271 710,616 2,168,023;", rows());

        // Two visits to item 2 and back, so the state must survive a reopening that follows
        // another.
        for (int visit = 0; visit < 2; visit++) {
            open(2);
            open(1);
            assertEquals(4, ((Spinner) activity.findViewById(R.id.event)).getSelectedItemPosition());
            assertEquals("750,000 -250,000 200,000 700,000;2,345,678 -888,271 710,616 2,168,023;", rows());
            assertEquals("3,000,000,000", text(R.id.asset));
            // The money sum is 700,000 + 2,168,023 + 3,000,000,000 = 3,002,868,023.
            assertEquals("3,095,678 -1,138,271 910,616 3,002,868,023", sums());
        }
    }
}
