/*
 * Robolectric tests for the gallery grid, the wallpaper viewer's next and previous buttons, drag
 * and pinch on its image, the interstitial request and both sides of favourites. Screens are
 * reached the way the app reaches them: each click's started intent is followed and that activity
 * is built. Wallpapers are identified by their first-pixel colour, and favourite marks are read
 * from and written to the fav table through the Screens helpers. The favourites grid is refreshed
 * with pause() and resume() after the table changes, and the tests check that it then lists only
 * the marked wallpapers, in count_id order.
 */
package com.obbevo.raghavendraswamywallpapershd;

import static com.obbevo.raghavendraswamywallpapershd.Screens.click;
import static com.obbevo.raghavendraswamywallpapershd.Screens.colour;
import static com.obbevo.raghavendraswamywallpapershd.Screens.favourites;
import static com.obbevo.raghavendraswamywallpapershd.Screens.follow;
import static com.obbevo.raghavendraswamywallpapershd.Screens.isfav;
import static com.obbevo.raghavendraswamywallpapershd.Screens.setFav;
import static com.obbevo.raghavendraswamywallpapershd.Screens.shown;
import static com.obbevo.raghavendraswamywallpapershd.Screens.start;
import static com.obbevo.raghavendraswamywallpapershd.Screens.viewer;
import static com.obbevo.raghavendraswamywallpapershd.Screens.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 2 to 6 and 12: the gallery, the wallpaper viewer, favourites and the ads on the way. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    @Test
    public void galleryGridOpensTheTappedWallpaperAndBackCloses() {
        StartPage home = start();
        click(home, R.id.maingallery);
        MainPage gallery = follow(home, MainPage.class).get();
        GridView grid = gallery.findViewById(R.id.grid_view);
        // The grid holds 49 cells, positions 0 to 48.
        assertEquals(49, grid.getAdapter().getCount());
        // Cell 12's background must be icon 12, which ties grid positions to the icons.
        assertEquals(colour(R.drawable.raghavendraswamyicons12),
                colour(grid.getAdapter().getView(12, null, grid).getBackground()));

        grid.performItemClick(null, 12, 0);
        FirstPage viewer = follow(gallery, FirstPage.class).get();
        // The tapped position reaches the viewer as its "id" extra.
        assertEquals(12, viewer.getIntent().getIntExtra("id", -1));
        assertEquals(wallpaper(12), shown(viewer));
        // back1 on the gallery finishes that screen.
        click(gallery, R.id.back1);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void nextAndPreviousStayWithinTheEnds() {
        FirstPage viewer = viewer(47);
        // Starting at 47, the first next click reaches 48 and the second stays there, since 48 is
        // the last.
        click(viewer, R.id.two);
        click(viewer, R.id.two);
        assertEquals(wallpaper(48), shown(viewer));
        // One previous click from 48 returns to 47.
        click(viewer, R.id.one);
        assertEquals(wallpaper(47), shown(viewer));

        viewer = viewer(1);
        // Three previous clicks from 1 stop at 0 rather than going below it.
        click(viewer, R.id.one);
        click(viewer, R.id.one);
        click(viewer, R.id.one);
        assertEquals(wallpaper(0), shown(viewer));
        // The fav icon acts on the wallpaper now shown, here 0, not the one the viewer opened
        // with.
        click(viewer, R.id.favicon);
        assertEquals(1, isfav(0));
        click(viewer, R.id.two);
        assertEquals(wallpaper(1), shown(viewer));
        click(viewer, R.id.back1);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void dragMovesAndPinchZoomsTheImageFromItsFit() {
        FirstPage viewer = viewer(3);
        ImageView image = viewer.findViewById(R.id.imageView1);
        float[] fit = values(image);
        // A scale above 1 shows the image was scaled up to fit the view.
        assertTrue(fit[Matrix.MSCALE_X] > 1f);
        // A one-finger drag of (20, 30) adds exactly that to the translation and keeps the scale.
        float[] m = dragged(image, 20, 30);
        assertEquals(fit[Matrix.MTRANS_X] + 20f, m[Matrix.MTRANS_X], 0.01f);
        assertEquals(fit[Matrix.MTRANS_Y] + 30f, m[Matrix.MTRANS_Y], 0.01f);
        assertEquals(fit[Matrix.MSCALE_X], m[Matrix.MSCALE_X], 0.01f);

        // The first finger goes down at (0, 0).
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        // The second finger goes down at (100, 0). Its pointer index 1 is packed into the action
        // above ACTION_POINTER_INDEX_SHIFT.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        // Moving the second finger to (150, 0) widens the gap from 100 to 150. That ratio, 1.5, is
        // the zoom expected below.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 150, 0));
        m = values(image);
        assertEquals(1.5f * fit[Matrix.MSCALE_X], m[Matrix.MSCALE_X], 0.01f);
        assertEquals(1.5f * fit[Matrix.MSCALE_Y], m[Matrix.MSCALE_Y], 0.01f);

        // the next wallpaper is fitted afresh, and a drag starts from that fit, not from the zoom
        click(viewer, R.id.two);
        // After next, a drag of 5 starts from the fit's scale and translation, so the earlier zoom
        // is dropped.
        m = dragged(image, 5, 0);
        assertEquals(fit[Matrix.MSCALE_X], m[Matrix.MSCALE_X], 0.01f);
        assertEquals(fit[Matrix.MTRANS_X] + 5f, m[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void everyFifthWallpaperAsksForAnInterstitialThatIsNotServed() {
        FirstPage viewer = viewer(4);
        // No interstitial request has been built while wallpaper 4 is shown.
        assertNull(viewer.adRequestInter);
        click(viewer, R.id.two);
        // Moving to wallpaper 5 builds the request.
        assertNotNull(viewer.adRequestInter);
        // The viewer still moves on to wallpaper 5 even though no ad is shown.
        assertEquals(wallpaper(5), shown(viewer));
    }

    @Test
    public void favIconFlipsTheFlagAndFollowsTheShownWallpaper() {
        FirstPage viewer = viewer(7);
        // fav is the unmarked icon and fav1 the marked one.
        assertEquals(colour(R.drawable.fav), colour(viewer.findViewById(R.id.favicon).getBackground()));
        click(viewer, R.id.favicon);
        assertEquals(1, isfav(7));
        assertFavIcon(viewer, R.drawable.fav1);
        // Wallpaper 8 is unmarked, so the icon switches back. Returning to 7 shows fav1 again,
        // read from the table.
        click(viewer, R.id.two);
        assertFavIcon(viewer, R.drawable.fav);
        click(viewer, R.id.one);
        assertFavIcon(viewer, R.drawable.fav1);

        // A fresh viewer reads the stored mark, so it opens with fav1.
        viewer = viewer(7);
        assertFavIcon(viewer, R.drawable.fav1);
        click(viewer, R.id.favicon);
        assertEquals(0, isfav(7));
        assertFavIcon(viewer, R.drawable.fav);
    }

    @Test
    public void favouritesGalleryListsTheMarkedWallpapersInOrder() {
        ActivityController<FavPage> favs = favourites();
        GridView grid = favs.get().findViewById(R.id.grid_view);
        // With nothing marked, the hint text is visible and the grid is empty.
        assertEquals(View.VISIBLE, favs.get().findViewById(R.id.favtextview).getVisibility());
        assertEquals(0, grid.getAdapter().getCount());

        // 20 is marked before 7, to show that the list order does not follow marking order.
        setFav(20);
        setFav(7);
        // pause() then resume() makes the screen reread the table.
        favs.pause().resume();
        assertEquals(View.GONE, favs.get().findViewById(R.id.favtextview).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // The adapter's items are drawable ids, ordered by count_id: 7 first, then 20.
        assertEquals(R.drawable.raghavendraswamyicons7, grid.getAdapter().getItem(0));
        assertEquals(R.drawable.raghavendraswamyicons20, grid.getAdapter().getItem(1));
        grid.performItemClick(null, 1, 0);
        // Tapping position 1 opens the favourite viewer with id 20.
        assertEquals(20, follow(favs.get(), FirstPageFav.class).get().getIntent().getIntExtra("id", -1));
    }

    @Test
    public void favouriteViewerUnmarksAndRemarksAndTheListFollows() {
        // Launching first fills the fav table, so the setFav updates find their rows.
        start();
        setFav(7);
        setFav(20);
        ActivityController<FavPage> favs = favourites();
        GridView grid = favs.get().findViewById(R.id.grid_view);
        grid.performItemClick(null, 1, 0);
        FirstPageFav viewer = follow(favs.get(), FirstPageFav.class).get();
        assertEquals(wallpaper(20), shown(viewer));
        assertFavIcon(viewer, R.drawable.fav1);
        ImageView image = viewer.findViewById(R.id.imageView1);
        float[] fit = values(image);
        // The favourite viewer supports the same one-finger drag as the gallery viewer.
        assertEquals(fit[Matrix.MTRANS_X] + 20f, dragged(image, 20, 0)[Matrix.MTRANS_X], 0.01f);

        click(viewer, R.id.favicon);
        assertEquals(0, isfav(20));
        assertFavIcon(viewer, R.drawable.fav);
        click(viewer, R.id.favicon);
        assertEquals(1, isfav(20));
        assertFavIcon(viewer, R.drawable.fav1);
        // This third click leaves 20 unmarked again before leaving the viewer.
        click(viewer, R.id.favicon);
        click(viewer, R.id.back1);
        assertTrue(viewer.isFinishing());

        // After the refresh, only 7 remains in the list.
        favs.pause().resume();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(R.drawable.raghavendraswamyicons7, grid.getAdapter().getItem(0));
    }

    private static void assertFavIcon(Activity viewer, int icon) {
        // Compares icons by the first-pixel colour of the button's background.
        assertEquals(colour(icon), colour(viewer.findViewById(R.id.favicon).getBackground()));
    }

    private static float[] values(ImageView image) {
        // Android's matrix has 9 values; MSCALE_X, MTRANS_X and so on index into this array.
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        return m;
    }

    /** Drags the image by one finger and returns its matrix. */
    private static float[] dragged(ImageView image, float dx, float dy) {
        // Down at (10, 10), a move by (dx, dy) and then up. The test expects the image matrix to
        // move by the same offset.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10 + dx, 10 + dy));
        return values(image);
    }

    /** A touch event with one pointer for each pair of coordinates. */
    private static MotionEvent touch(int action, float... xy) {
        // Each pointer takes one x and one y, so an odd trailing value is ignored.
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0, 1 and so on, matching their indexes, so the moving second finger
            // keeps id 1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // downTime and eventTime are 0; metaState and buttonState are 0; x and y precision are 1;
        // deviceId, edgeFlags, source and flags are 0.
        return MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
