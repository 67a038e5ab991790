/*
 * Checks the one-row settings table of TaxDBHelper.
 */
package com.dream.at.the.home.game.fifa.tax.provider;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaxDBHelperTest {
    private final TaxDBHelper db = new TaxDBHelper(RuntimeEnvironment.getApplication());

    private String settings() {
        Cursor c = db.getSetting();
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            // Columns 1 to 4 are appended with no separator, which is readable only because every
            // value in these tests is a single digit.
            rows.append(c.getInt(1)).append(c.getInt(2)).append(c.getInt(3)).append(c.getInt(4))
                    .append(' ').append(c.getLong(5)).append(';');
        }
        c.close();
        return rows.toString();
    }

    @Test
    public void settingsStartWithPcAndTopOnAndKeepOneRowThroughUpdates() {
        // PC and TOP start at 1, while coupon, event and asset start at 0. Reading twice still
        // gives one row, so reading the settings adds no row.
        assertEquals("1100 0;", settings());
        assertEquals("1100 0;", settings());
        db.updatePC(false);
        db.updateTOP(true);
        db.updateCoupon(3);
        db.updateEvent(2);
        db.updateAsset(1234567L);
        // The five updates all change the same single row: PC 0, TOP 1, coupon 3, event 2, asset
        // 1234567.
        assertEquals("0132 1234567;", settings());
    }
}
