/*
 * Writes sales through TaxDBHelper and reads them back through the content resolver at
 * TaxProvider.CONTENT_URI. The test checks that the columns follow the projection order and that a
 * requery picks up a sale written after the first query.
 */
package com.dream.at.the.home.game.fifa.tax.provider;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaxProviderTest {

    @Test
    public void queryListsTheSalesInProjectionOrderAndFollowsLaterWrites() {
        TaxDBHelper db = new TaxDBHelper(RuntimeEnvironment.getApplication());
        // In both sales the test figures satisfy sell + tax + pctopevent = total, here 1000000 -
        // 350000 + 175000 = 825000.
        db.sellPlayer(1000000, -350000, 175000, 825000);
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(TaxProvider.CONTENT_URI,
                new String[]{"_id", "sell", "tax", "pctopevent", "total"}, null, null, null);
        assertEquals("sell", cursor.getColumnName(1));
        assertEquals("total", cursor.getColumnName(4));
        cursor.moveToFirst();
        assertEquals(1000000, cursor.getLong(1));
        assertEquals(825000, cursor.getLong(4));

        db.sellPlayer(400000, -120000, 60000, 340000);
        // requery reads the table again, so the second sale shows up without a new query; the
        // second total is 400000 - 120000 + 60000 = 340000.
        cursor.requery();
        assertEquals(2, cursor.getCount());
        cursor.moveToLast();
        assertEquals(340000, cursor.getLong(4));
        cursor.close();
    }
}
