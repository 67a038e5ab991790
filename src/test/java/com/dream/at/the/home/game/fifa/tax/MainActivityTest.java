/*
 * Checks MainActivity under Robolectric. It covers the starting screen, the menu titles and icons
 * in the same order as the switch in screen, and that picking an entry changes the title. It also
 * checks how the drawer reacts to a selection, to the home button and to back. frames is called
 * after every drawer action, because the slide moves forward only as computeScroll is called.
 */
package com.dream.at.the.home.game.fifa.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;

import com.dream.at.the.home.game.fifa.tax.tax.Cal1Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A second of display frames: the drawer slides as the screen is drawn. */
    private static void frames(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            // 60 steps of 16 ms advance the main looper by about one second, and computeScroll on
            // each step moves the drawer's slide forward.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void launcherOpensOnTheCalculatorAndTheDrawerListsTheScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // show commits asynchronously, and idling runs the pending transaction so the fragment is
        // in the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof Cal1Fragment);

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        int[] screens = {R.string.menu_cal1, R.string.menu_cal2, R.string.menu_news, R.string.menu_tip,
                R.string.menu_player, R.string.menu_favorites, R.string.menu_live, R.string.menu_rank,
                R.string.menu_buildup};
        // An exact size check catches extra entries as well as missing ones.
        assertEquals(screens.length, menu.size());
        for (int i = 0; i < screens.length; i++) {
            assertEquals(activity.getString(screens[i]), menu.getItem(i).getTitle().toString());
            assertNotNull(menu.getItem(i).getIcon());
        }
        // Id 1 is the second entry, because onCreate gives each item its list index as its id.
        menu.performIdentifierAction(1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.menu_cal2), activity.getTitle().toString());

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        frames(drawer);
        // Confirms the drawer really finished opening, so the later check that a selection closes
        // it means something.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Choosing index 0 from the open drawer must both switch back to the calculator and close
        // the drawer.
        activity.onNavigationItemSelected(menu.getItem(0));
        frames(drawer);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof Cal1Fragment);
        assertEquals(activity.getString(R.string.menu_cal1), activity.getTitle().toString());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // the action bar's home button opens the drawer; back closes it before leaving
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back only closed the drawer; the activity is still running.
        assertFalse(activity.isFinishing());
    }
}
