package com.dream.at.the.home.game.fifa.tax.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.ListView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.host.Waiting;

import datacenter.DataCenterServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerFavoritesTest {

    @Test
    public void bothMenuRowsOpenTheSearchFormScreen() throws Exception {
        DataCenterServer.startInProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(5, 0);
        Waiting.passes(2);
        ListView menu = (ListView) activity.findViewById(R.id.listview);
        assertEquals(2, menu.getAdapter().getCount());
        Intent started = null;
        for (int row = 0; row < 2; row++) {
            menu.getAdapter().getView(row, null, menu).performClick();
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayerSearchDetailActivity.class.getName(), started.getComponent().getClassName());
        }

        PlayerSearchDetailActivity detail = Robolectric.buildActivity(PlayerSearchDetailActivity.class, started).setup().get();
        Waiting.passes(2);
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof PlayerSearchDetailFragment);
        assertTrue(detail.findViewById(R.id.spinner_league) != null);
    }
}
