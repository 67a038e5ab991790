/*
 * Pins CalUtil's arithmetic and formatting with worked values. It covers the tax on a price; the
 * parts of it given back by the pc and top buttons, coupons and events; thousands grouping;
 * reading a price field; and stepping dates. Tax is negative, and each discount is a positive
 * share of that negative tax.
 */
package com.dream.at.the.home.game.fifa.tax.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalUtilTest {

    @Test
    public void taxIsThirtyPercentUpToHalfAMillionAndFortyPercentAbove() {
        assertEquals(-120000, CalUtil.calTax(400000));
        assertEquals(-150000, CalUtil.calTax(500000));
        // The 40% applies only above 500,000, and 40% of one unit truncates to 0. 1,000,000 gives
        // 150,000 + 200,000.
        assertEquals(-150000, CalUtil.calTax(500001));
        assertEquals(-350000, CalUtil.calTax(1000000));
        assertEquals(0, CalUtil.calTax(0));
    }

    @Test
    public void pcAndTopGiveFiftyFortyThirtyOrNothingOfTheTaxBack() {
        // Both buttons return 50% of the tax, pc alone 40%, top alone 30%, and neither 0.
        assertEquals(175000, CalUtil.discountPCTOP(-350000, true, true));
        assertEquals(140000, CalUtil.discountPCTOP(-350000, true, false));
        assertEquals(105000, CalUtil.discountPCTOP(-350000, false, true));
        assertEquals(0, CalUtil.discountPCTOP(-350000, false, false));
    }

    @Test
    public void couponGivesTenPercentPerLevelAndEventFourPlusLevelTenths() {
        // Coupon level n returns n tenths of the tax. Event level n returns (4 + n) tenths, so
        // event 1 returns half and event 6 the whole tax.
        assertEquals(35000, CalUtil.discountCoupon(-350000, 1));
        assertEquals(175000, CalUtil.discountCoupon(-350000, 5));
        assertEquals(0, CalUtil.discountCoupon(-350000, 0));
        assertEquals(175000, CalUtil.discountEvent(-350000, 1));
        assertEquals(350000, CalUtil.discountEvent(-350000, 6));
    }

    @Test
    public void amountsAreGroupedByThousands() {
        assertEquals("1,234,567", CalUtil.DecimalFormat(1234567L));
        assertEquals("-350,000", CalUtil.DecimalFormat(-350000L));
        assertEquals("0", CalUtil.DecimalFormat(0L));
        assertEquals("1,000", CalUtil.DecimalFormat("1000"));
    }

    @Test
    public void priceFieldIgnoresSeparatorsAndReadsNothingAsZero() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // Both comma and dot are ignored, so the text reads as 1234000, not 1234.
        field.setText("1,234.000");
        assertEquals(1234000, CalUtil.getPrice(field));
        field.setText("");
        assertEquals(0, CalUtil.getPrice(field));
        field.setText("abc");
        assertEquals(0, CalUtil.getPrice(field));
    }

    @Test
    public void datesStepByDaysAcrossMonthsAndYearsAndAnUnreadableDateStartsFromToday() {
        // A one-digit month is accepted, and the result is zero-padded.
        assertEquals("2017-06-21", CalUtil.getCalculatedDate("2017-6-14", 7));
        assertEquals("2017-06-14", CalUtil.getCalculatedDate("2017-06-21", -7));
        assertEquals("2018-01-04", CalUtil.getCalculatedDate("2017-12-28", 7));
        // 2016 is a leap year, so seven days before March 7 is February 29.
        assertEquals("2016-02-29", CalUtil.getCalculatedDate("2016-03-07", -7));
        java.util.Calendar week = java.util.Calendar.getInstance();
        week.add(java.util.Calendar.DAY_OF_YEAR, 7);
        // An unreadable date steps from today, and the expected value is computed from the current
        // date the same way.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(week.getTime()), CalUtil.getCalculatedDate("next week", 7));
    }
}
