/*
 * Opens the tips screen, menu item 3, and walks its four tabs in order, finding each page among
 * TipFragment's child fragments by class. The strength table has 14 rows. The level table has
 * exactly two header rows, which start with "Lv" and use the cell and content colours. The club
 * page's WebView was last asked to load a fixed image address. The hidden traits list has 27 rows.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipFragmentTest {

    private static Fragment page(TipFragment tips, Class<?> type) {
        for (Fragment page : tips.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page;
        }
        // Fails with the class name instead of returning null, so a page not yet created is
        // reported plainly.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static ListView list(Fragment page) {
        // Every list page is expected to use the same listview id.
        return (ListView) page.getView().findViewById(R.id.listview);
    }

    @Test
    public void fourTabsShowTheTablesTheClubPageAndTheHiddenTraits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TipFragment tips = (TipFragment) activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);

        int[] titles = {R.string.strenth, R.string.level, R.string.club, R.string.hidden};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(activity.getString(titles[i]), tabs.getTabAt(i).getText().toString());
        }

        // Selecting a tab and idling lets its page be created before it is looked up.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, list(page(tips, StrenthFragment.class)).getAdapter().getCount());

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView levels = list(page(tips, LevelFragment.class));
        int headers = 0;
        for (int i = 0; i < levels.getAdapter().getCount(); i++) {
            View row = levels.getAdapter().getView(i, null, levels);
            TextView first = (TextView) row.findViewById(R.id.buildup1);
            // A row is a header when its first cell reads "Lv". Its background must then be a
            // ColorDrawable, or the cast fails.
            if ("Lv".equals(first.getText().toString())) {
                headers++;
                assertEquals(activity.getResources().getColor(R.color.colorCell), ((ColorDrawable) first.getBackground()).getColor());
                assertEquals(activity.getResources().getColor(R.color.Content1), first.getCurrentTextColor());
            }
        }
        assertEquals(2, headers);

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's WebView shadow records the URL without fetching it, so only the requested
        // address is checked.
        assertEquals("http://s.nx.com/s2/game/fo3/2015/guide/new_impact/reward1_1.jpg",
                shadowOf(((ClubFragment) page(tips, ClubFragment.class)).webView).getLastLoadedUrl());

        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(27, list(page(tips, HiddenFragment.class)).getAdapter().getCount());
    }
}
