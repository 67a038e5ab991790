/*
 * Tests the news screen, opened from drawer item 2. Its five tabs each show a child fragment whose
 * WebView loads a fixed site with JavaScript enabled. A link tapped inside a page loads in the
 * same WebView, and the back key steps back through the page history before it finishes the
 * activity. page picks a tab's fragment by its class. back delivers the key the way a device does,
 * through the WebView's key listener.
 */
package com.dream.at.the.home.game.fifa.tax.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.dream.at.the.home.game.fifa.tax.MainActivity;
import com.dream.at.the.home.game.fifa.tax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private static void idle() {
        // idle runs only the tasks due now and does not advance the clock, which is enough here
        // because the news pages post no delayed work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NewsBaseFragment page(NewsFragment news, Class<?> type) {
        for (Fragment fragment : news.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (NewsBaseFragment) fragment;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The back key as a device hands it to the focused WebView's key listener. */
    private static void back(WebView webView) {
        // View has no public getter for its key listener. The listener is read from the private
        // mListenerInfo holder instead.
        View.OnKeyListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        // Both the down and the up event are sent, so the listener sees a full key press whichever
        // action it handles.
        listener.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        listener.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void fiveSitesLoadInTheirTabsAndBackWalksThePageHistoryThenLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(2, 0);
        idle();
        NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);

        int[] titles = {R.string.daum, R.string.naver, R.string.meca, R.string.inven, R.string.chosun};
        Class<?>[] pages = {NewsDaumFragment.class, NewsNaverFragment.class, NewsMecaFragment.class,
                NewsInvenFragment.class, NewsChosunFragment.class};
        String[] addresses = {"http://m.sports.media.daum.net/m/sports/record/epl",
                "http://sports.news.naver.com/wfootball/record/index.nhn",
                "http://m.gamemeca.com/gmc/fifa3/mecareport.php",
                "http://www.inven.co.kr/webzine/news/?site=fifaonline3",
                "http://m.gamechosun.co.kr/board/list.php?site=fifa3&bid=report"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(activity.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            // Selecting the tab and idling creates that page's fragment before its WebView is
            // read.
            tabs.getTabAt(i).select();
            idle();
            WebView webView = page(news, pages[i]).webView;
            // The shadow records the last loadUrl call, so this checks the address each page asked
            // for.
            assertEquals(addresses[i], shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
        }

        tabs.getTabAt(0).select();
        idle();
        WebView daum = page(news, NewsDaumFragment.class).webView;
        // the host's WebView fetches nothing and keeps no history of its own: record the pages
        shadowOf(daum).pushEntryToHistory(addresses[0]);
        String link = "http://m.sports.media.daum.net/m/sports/news";
        // true means the page's client handled the link itself by loading it in the same WebView,
        // as the next line checks.
        assertTrue(shadowOf(daum).getWebViewClient().shouldOverrideUrlLoading(daum, link));
        assertEquals(link, shadowOf(daum).getLastLoadedUrl());
        shadowOf(daum).pushEntryToHistory(link);

        // The first back returns to the first page because the history holds two entries. The
        // activity stays open.
        back(daum);
        assertEquals(addresses[0], daum.getUrl());
        assertFalse(activity.isFinishing());
        // With no page left to go back to, back finishes the activity.
        back(daum);
        assertTrue(activity.isFinishing());
    }
}
