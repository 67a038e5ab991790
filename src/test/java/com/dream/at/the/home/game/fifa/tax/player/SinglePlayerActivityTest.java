/*
 * Opens the single-player screen with the extras a search row passes, against an in-process data
 * server and Firebase auth. The tests check the header and the four ViewPager pages (stats,
 * traits, prices, comments) filled from the player's detail page. They also check that the level
 * spinner raises every position overall, and that the buttons move the pager and keep exactly one
 * of them selected. Comment posting is exercised by signing in with a hand-built, unsigned Google
 * ID token. The last test shows that the screen keeps what its extras filled in when there is no
 * detail page.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.widget.EditText;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.host.Waiting;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import datacenter.DataCenterServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerActivityTest {
    private SinglePlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        DataCenterServer.startInProcess();
    }

    /** Opens the player screen with the extras a search row gives. */
    static SinglePlayerActivity open(String id, String name, String height, String weight, String season) {
        // VALUE is left empty, and the image address is built from the player id.
        Intent intent = new Intent().putExtra("ID", id).putExtra("NAME", name).putExtra("VALUE", "")
                .putExtra("IMAGE", "http://s.nx.com/s2/game/fo3/obt/externalassets/players/p" + id + ".png")
                .putExtra("WEIGHT", weight).putExtra("HEIGHT", height).putExtra("SEASON", season);
        final SinglePlayerActivity activity = Robolectric.buildActivity(SinglePlayerActivity.class, intent).setup().get();
        // The pager having an adapter is taken as the sign that the detail page has loaded.
        Waiting.until(() -> ((ViewPager) activity.findViewById(R.id.pager)).getAdapter() != null);
        Waiting.passes(2);
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View page(int layoutChild) {
        return activity.findViewById(layoutChild);
    }

    private static List<String> overalls(Spinner spinner) {
        List<String> values = new ArrayList<String>();
        SpinnerAdapter adapter = spinner.getAdapter();
        // The loop starts at 1 and skips the spinner's first entry, so the sixteen position
        // overalls come back in order.
        for (int i = 1; i < adapter.getCount(); i++) {
            values.add(((TextView) adapter.getView(i, null, spinner).findViewById(R.id.textView2)).getText().toString());
        }
        return values;
    }

    @Test
    public void headerAndPagesComeFromTheDetailPage() {
        activity = open("11041190", "말디니", "186", "85", "11");
        assertEquals("말디니", text(R.id.playername));
        assertEquals("이탈리아", text(R.id.playernation));
        assertEquals("AC 밀란", text(R.id.playerteam));
        assertEquals("1968-06-26", text(R.id.birthday));
        // Unlike the search row, the body line here uses four spaces between its parts.
        assertEquals("186cm    85kg    R", text(R.id.body1View));
        assertEquals("LB", text(R.id.position1));
        assertEquals("89", text(R.id.ability1));
        assertEquals("CB", text(R.id.position2));

        ListView stats = (ListView) page(R.id.statlist);
        // The stat list has 33 rows, with finishing first.
        assertEquals(33, stats.getAdapter().getCount());
        assertEquals("골결정력", ((TextView) stats.getAdapter().getView(0, null, stats).findViewById(R.id.statnameView)).getText().toString());

        Spinner level = (Spinner) page(R.id.spinnerenchant);
        Spinner overall = (Spinner) page(R.id.spinnereachstat);
        List<String> before = overalls(overall);
        // Level 4 should add exactly 4 to each overall, in line with the level rule in
        // PlayerViewAdapterTest.
        level.setSelection(4);
        Waiting.passes(2);
        List<String> after = overalls((Spinner) page(R.id.spinnereachstat));
        assertEquals(16, after.size());
        for (int i = 0; i < before.size(); i++) {
            assertEquals(Integer.parseInt(before.get(i)) + 4, Integer.parseInt(after.get(i)));
        }

        activity.findViewById(R.id.charbutton).performClick();
        Waiting.passes(2);
        ListView traits = (ListView) page(R.id.characteristiclist);
        // the rows as the list lays them out, top first: "히든" stands by the first hidden trait
        traits.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        traits.layout(0, 0, 480, 800);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < traits.getChildCount(); i++) {
            labels.add(((TextView) traits.getChildAt(i).findViewById(R.id.hiddenView)).getText().toString());
        }
        // Of the five rows, the first shows the trait label and the fourth shows the hidden-trait
        // label; the others show no label.
        assertEquals(java.util.Arrays.asList("특성", "", "", "히든", ""), labels);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < traits.getAdapter().getCount(); i++) {
            rows.add(((TextView) traits.getAdapter().getView(i, null, traits).findViewById(R.id.hiddennameView)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("대인 마크", "리더십", "", "주장", "팀의 에이스"), rows);
        assertEquals("보통", text(R.id.participation1));
        assertEquals("높음", text(R.id.participation2));

        activity.findViewById(R.id.pricebutton).performClick();
        Waiting.passes(2);
        ListView prices = (ListView) page(R.id.pricelist);
        // There are ten price rows, one per build-up step, and the first is +1 at 830,000.
        assertEquals(10, prices.getAdapter().getCount());
        View first = prices.getAdapter().getView(0, null, prices);
        assertEquals("+1", ((TextView) first.findViewById(R.id.buildupView)).getText().toString());
        assertEquals("830,000", ((TextView) first.findViewById(R.id.buildupPriceView2)).getText().toString());
    }

    @Test
    public void theFourButtonsSwitchThePagesAndOnlyTheChosenOneStaysSelected() {
        activity = open("11041190", "말디니", "186", "85", "11");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The traits button comes again at the end, so the last step returns to a page that has
        // already been shown.
        int[] buttons = {R.id.statlistbutton, R.id.charbutton, R.id.pricebutton, R.id.commentbutton, R.id.charbutton};
        int[] pages = {0, 1, 2, 3, 1};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Waiting.passes(2);
            assertEquals(pages[i], pager.getCurrentItem());
            for (int other : new int[]{R.id.statlistbutton, R.id.charbutton, R.id.pricebutton, R.id.commentbutton}) {
                // After each click, only the clicked button reports selected.
                assertEquals(other == buttons[i], activity.findViewById(other).isSelected());
            }
        }
        // the traits page, built again on the way back, lists each trait once
        ListView traits = (ListView) page(R.id.characteristiclist);
        // Five traits, the same count as on the first visit.
        assertEquals(5, traits.getAdapter().getCount());
    }

    /**
     * Builds an unsigned JWT: a header with alg none, the claims as the payload, and an empty
     * signature after the final dot. The picture claim is left out when picture is null.
     */
    private static String idToken(String name, String email, String picture) {
        String claims = "{\"name\":\"" + name + "\",\"email\":\"" + email + "\""
                + (picture != null ? ",\"picture\":\"" + picture + "\"}" : "}");
        // A JWT needs URL-safe base64 segments with no padding and no line breaks.
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(), flags) + "."
                + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), flags) + ".";
    }

    private AlertDialog commentDialog() {
        // While a user is signed in, the floating button opens the comment dialog; while signed
        // out, it starts Google sign-in instead.
        activity.findViewById(R.id.myfab).performClick();
        Waiting.passes(1);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void signedInUsersPostCommentsThatStayWithThePlayer() {
        activity = open("10020717", "이동국", "185", "80", "10");
        activity.findViewById(R.id.commentbutton).performClick();
        Waiting.passes(2);
        ListView comments = (ListView) page(R.id.list_message);
        // The sign-in panel shows while no user is signed in.
        assertEquals(View.VISIBLE, page(R.id.signinL).getVisibility());
        activity.findViewById(R.id.myfab).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(signIn.getComponent().getClassName().endsWith("SignInHubActivity"));

        // The credential is built from the hand-made ID token with no access token.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("테스터", "tester@example.com", "http://example.com/me.png"), null));
        Waiting.passes(1);
        try {
            assertEquals(View.GONE, page(R.id.signinL).getVisibility());
            AlertDialog dialog = commentDialog();
            ((EditText) dialog.findViewById(R.id.edit_message)).setText("great");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Waiting.passes(2);
            assertEquals(1, comments.getAdapter().getCount());
            View row = comments.getAdapter().getView(0, null, comments);
            assertEquals("테스터", ((TextView) row.findViewById(R.id.comment_name)).getText().toString());
            assertEquals("great", ((TextView) row.findViewById(R.id.comment_message)).getText().toString());

            // A new dialog's text is empty, and sending it adds no comment, so the count stays at
            // 1.
            commentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Waiting.passes(2);
            assertEquals(1, comments.getAdapter().getCount());

            // The neutral button logs the user out.
            commentDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            try {
                Waiting.passes(1);
            } catch (IllegalStateException e) {
                // the host's limit: Play services are missing here, so the Google client never
                // connects and Google's half of the logout refuses after the app's own sign-out
                assertEquals("GoogleApiClient is not connected yet.", e.getMessage());
            }
            // The Firebase user is gone whether or not the Google step threw.
            assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
            assertEquals(View.VISIBLE, page(R.id.signinL).getVisibility());
        } finally {
            // FirebaseAuth is a process-wide instance, so signing out here keeps the user from
            // leaking into later tests.
            FirebaseAuth.getInstance().signOut();
        }

        // A new activity for the same player still lists the comment, so comments are kept on the
        // server side and not in the screen.
        activity = open("10020717", "이동국", "185", "80", "10");
        activity.findViewById(R.id.commentbutton).performClick();
        Waiting.passes(2);
        comments = (ListView) page(R.id.list_message);
        assertEquals(1, comments.getAdapter().getCount());
    }

    private void comment(String message) {
        AlertDialog dialog = commentDialog();
        ((EditText) dialog.findViewById(R.id.edit_message)).setText(message);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waiting.passes(2);
    }

    @Test
    public void aUserWithoutAPhotoCommentsAndThePageBuiltAgainListsEachCommentOnce() {
        activity = open("11020473", "피를로", "177", "68", "11");
        activity.findViewById(R.id.commentbutton).performClick();
        Waiting.passes(2);
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("무사진", "nophoto@example.com", null), null));
        Waiting.passes(1);
        try {
            comment("first");
            // Leaving the comments page and coming back rebuilds it before the second comment is
            // posted.
            activity.findViewById(R.id.statlistbutton).performClick();
            Waiting.passes(2);
            activity.findViewById(R.id.commentbutton).performClick();
            Waiting.passes(2);
            comment("second");
            ListView comments = (ListView) page(R.id.list_message);
            assertEquals(2, comments.getAdapter().getCount());
            // The newer comment sits at index 1, after the first one.
            assertEquals("second", ((TextView) comments.getAdapter().getView(1, null, comments).findViewById(R.id.comment_message)).getText().toString());
        } finally {
            FirebaseAuth.getInstance().signOut();
        }
    }

    @Test
    public void withoutTheDetailPageTheScreenKeepsWhatItsExtrasFilledIn() {
        // The server has no detail page for this id.
        activity = open("99999999", "무명", "180", "70", "13");
        assertFalse(activity.isFinishing());
        assertEquals("무명", text(R.id.playername));
        // With no detail page, the foot part of the body line stays empty.
        assertEquals("180cm    70kg    ", text(R.id.body1View));
        // With no detail page, the stat list is empty.
        assertEquals(0, ((ListView) page(R.id.statlist)).getAdapter().getCount());
    }
}
