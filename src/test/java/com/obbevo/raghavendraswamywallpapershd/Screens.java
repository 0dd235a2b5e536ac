package com.obbevo.raghavendraswamywallpapershd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: walking the app's screens as it starts them, and reading its fav table. */
final class Screens {

    private Screens() {
    }

    /**
     * setup() runs create, start and resume, so the launch work, including filling the fav table,
     * is done.
     */
    static StartPage start() {
        return Robolectric.buildActivity(StartPage.class).setup().get();
    }

    /** Clicks a view of the screen. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Opens the screen that the given one started last, checking that it is of the expected class. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent out of the queue, so each start can be followed
        // once. With nothing started it gives null and this throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // On a device the shown screen's window gets the focus.
        return Robolectric.buildActivity(expected, started).setup().windowFocusChanged(true);
    }

    /** Opens wallpaper N as the app does: from the home screen through the gallery's grid. */
    static FirstPage viewer(int n) {
        StartPage home = start();
        click(home, R.id.maingallery);
        MainPage gallery = follow(home, MainPage.class).get();
        ((GridView) gallery.findViewById(R.id.grid_view)).performItemClick(null, n, 0);
        return follow(gallery, FirstPage.class).get();
    }

    /** Opens the favourites gallery from the home screen. */
    static ActivityController<FavPage> favourites() {
        StartPage home = start();
        click(home, R.id.favgallery);
        return follow(home, FavPage.class);
    }

    /** The wallpaper that a screen's imageView1 shows, by its colour. */
    static int shown(Activity screen) {
        return colour(((ImageView) screen.findViewById(R.id.imageView1)).getDrawable());
    }

    /** The colour of a drawable's first pixel: every picture of the app has its own colour. */
    static int colour(Drawable drawable) {
        // The drawable must be a BitmapDrawable. Any other kind throws ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    static int colour(int drawableId) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId).getPixel(0, 0);
    }

    static int wallpaper(int n) {
        // n must name an existing drawable raghavendraswamyN, or decoding fails.
        return colour(RuntimeEnvironment.getApplication().getResources().getIdentifier(
                "raghavendraswamy" + n, "drawable", RuntimeEnvironment.getApplication().getPackageName()));
    }

    static SQLiteDatabase db() {
        // The name and version 1 must match the app's own helper, so that the same database file
        // opens.
        return new DBHelper(RuntimeEnvironment.getApplication(), "raghavendraswamywallpaper_app", null, 1)
                .getWritableDatabase();
    }

    static int isfav(int countId) {
        try (SQLiteDatabase db = db();
             Cursor c = db.rawQuery("Select isfav from fav where count_id=?", new String[]{"" + countId})) {
            // With no row for countId, moveToFirst fails and getInt throws.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    static int rows() {
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("Select * from fav", null)) {
            return c.getCount();
        }
    }

    static void setFav(int countId) {
        try (SQLiteDatabase db = db()) {
            // This only updates an existing row and never inserts one.
            db.execSQL("Update fav set isfav=1 where count_id=?", new Object[]{countId});
        }
    }
}
