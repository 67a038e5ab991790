package com.dream.at.the.home.game.fifa.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensOnTheCalculatorAndTheDrawerListsTheScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof Cal1Fragment);

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        int[] screens = {R.string.menu_cal1, R.string.menu_cal2, R.string.menu_news, R.string.menu_tip,
                R.string.menu_player, R.string.menu_favorites, R.string.menu_live, R.string.menu_rank,
                R.string.menu_buildup};
        assertEquals(screens.length, menu.size());
        for (int i = 0; i < screens.length; i++) {
            assertEquals(activity.getString(screens[i]), menu.getItem(i).getTitle().toString());
        }

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        activity.onNavigationItemSelected(menu.getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof Cal1Fragment);
        assertEquals(activity.getString(R.string.menu_cal1), activity.getTitle().toString());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
