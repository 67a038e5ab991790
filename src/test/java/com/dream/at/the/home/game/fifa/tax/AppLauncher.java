/*
 * Runs the app under Robolectric with native graphics, so the real layouts are measured and drawn
 * on the host. start boots the in-process server and builds the launcher activity named by the
 * manifest. It then alternates each action with settle, so loaders and network tasks finish before
 * the view tree is read. printTexts walks that tree, and the decor view is drawn into a bitmap
 * that is saved as a PNG.
 */
package com.dream.at.the.home.game.fifa.tax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import datacenter.DataCenterServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): starts the data-center stand-in with the JVM proxy pointed at it,
 * runs the manifest's launcher activity on this host, opens the navigation entry named by -Dnav if
 * one is given (else it opens the drawer), prints the texts on the screen and writes a screenshot to
 * target/screen.png. It is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Started first, so requests made while the activity is being created find the server
        // already listening.
        DataCenterServer.startInProcess();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolved through the package manager rather than by naming a class, so it follows
        // whichever activity the manifest marks as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible attaches the window so the views get a real size, which the bitmap below depends
        // on.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        settle();

        String nav = System.getProperty("nav", "");
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        Menu menu = navigation.getMenu();
        System.out.println("== navigation:");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("   " + menu.getItem(i).getTitle());
            // Compared exactly with the title text as printed above; a name that matches no entry
            // leaves the first screen showing.
            if (menu.getItem(i).getTitle().toString().equals(nav)) {
                // The menu's callback is the activity's onNavigationItemSelected, so this takes
                // the same show path as a real tap.
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                settle();
            }
        }

        // The drawer is opened only when no entry was requested, so its list appears in the
        // screenshot.
        if (nav.isEmpty()) {
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
            settle();
        }

        View screen = activity.getWindow().getDecorView();
        System.out.println("== screen: " + activity.getTitle());
        printTexts(screen);

        // Sized to the decor view; a width or height of zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // The file is closed even if compress fails; the target directory must already exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /** Lets posted work, loaders and background tasks finish. */
    private static void settle() throws InterruptedException {
        // Each round sleeps 50 ms of real time so background threads can finish, then runs 100 ms
        // of main-looper time so their posted results are delivered: 1.5 s real and 3 s of looper
        // time in all.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
