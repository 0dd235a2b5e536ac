/*
 * Robolectric tests for the home screen: how launching seeds the fav table, the image slideshow,
 * the rate button and the about page. The table checks reopen the database through the Screens
 * helpers after each launch. The rate and about checks follow the intents that the home screen
 * starts.
 */
package com.obbevo.raghavendraswamywallpapershd;

import static com.obbevo.raghavendraswamywallpapershd.Screens.click;
import static com.obbevo.raghavendraswamywallpapershd.Screens.colour;
import static com.obbevo.raghavendraswamywallpapershd.Screens.db;
import static com.obbevo.raghavendraswamywallpapershd.Screens.follow;
import static com.obbevo.raghavendraswamywallpapershd.Screens.isfav;
import static com.obbevo.raghavendraswamywallpapershd.Screens.rows;
import static com.obbevo.raghavendraswamywallpapershd.Screens.setFav;
import static com.obbevo.raghavendraswamywallpapershd.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1, 10 and 11: the home screen, rating the app and the about page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPageTest {

    @Test
    public void launchFillsFavTableOnceAndKeepsItsRows() {
        start();
        // After one launch, the table holds 49 rows with count_id 0 to 48, in order, and every
        // isfav is 0.
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("Select count_id, isfav from fav order by count_id", null)) {
            assertEquals(49, c.getCount());
            // i follows the row position, so each count_id must equal its index.
            for (int i = 0; c.moveToNext(); i++) {
                assertEquals(i, c.getInt(0));
                assertEquals(0, c.getInt(1));
            }
        }
        setFav(7);
        // A second launch must keep the 49 rows and the mark on 7.
        start();
        assertEquals(49, rows());
        assertEquals(1, isfav(7));
    }

    @Test
    public void tableOfAnotherRowCountIsRefilled() {
        start();
        setFav(7);
        try (SQLiteDatabase db = db()) {
            // Leaves 48 rows, a count other than the expected 49.
            db.execSQL("Delete from fav where count_id=48");
        }
        // The relaunch refills the table to 49 rows, and the mark on 7 is lost.
        start();
        assertEquals(49, rows());
        assertEquals(0, isfav(7));
        assertEquals(0, isfav(48));
    }

    @Test
    public void slideshowShowsFivePagesFlippingEveryTwoSeconds() {
        ViewFlipper flipper = start().findViewById(R.id.viewflipper);
        // The expected pages, in flipper order: the background image, then wallpapers 5, 1, 3 and
        // 6.
        int[] pages = {R.drawable.imagebg, R.drawable.raghavendraswamy5, R.drawable.raghavendraswamy1,
                R.drawable.raghavendraswamy3, R.drawable.raghavendraswamy6};
        assertEquals(pages.length, flipper.getChildCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(colour(pages[i]), colour(((ImageView) flipper.getChildAt(i)).getDrawable()));
        }
        assertTrue(flipper.isFlipping());
        assertEquals(2000, flipper.getFlipInterval());
        // Advances the main looper clock by one flip interval, so the flipper moves one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, flipper.getDisplayedChild());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(2, flipper.getDisplayedChild());
    }

    @Test
    public void rateOpensTheStorePageOrToastsWithoutAStore() {
        StartPage home = start();
        click(home, R.id.rateapp);
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The store link is built from the app's package name.
        assertEquals(Uri.parse("market://details?id=com.obbevo.raghavendraswamywallpapershd"), market.getData());
        // A successful start shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // From here on, an intent that nothing resolves makes startActivity throw, and the test
        // expects the home screen to toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(home, R.id.rateapp);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheBundledPageWithoutTitleAndBackCloses() throws Exception {
        StartPage home = start();
        click(home, R.id.moreapp);
        ApplicationAbout about = follow(home, ApplicationAbout.class).get();
        // The about screen runs without an action bar.
        assertNull(about.getActionBar());
        WebView page = about.findViewById(R.id.webview);
        // The web view loads the page bundled in the app's assets.
        assertEquals("file:///android_asset/appabout.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws if appabout.html is not bundled, so this checks that the loaded
        // URL points at a real file.
        about.getAssets().open("appabout.html").close();
        assertFalse(about.isFinishing());
        click(about, R.id.back1);
        assertTrue(about.isFinishing());
    }
}
