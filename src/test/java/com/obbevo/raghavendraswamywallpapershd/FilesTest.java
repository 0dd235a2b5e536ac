/*
 * Robolectric tests for the save, share and set-as buttons of both wallpaper viewers, checking the
 * files they leave on disk and the intents they start. Each test grants or withholds the storage
 * write permission, opens a viewer through the Screens helpers and clicks an icon. It then decodes
 * the resulting JPEG and compares its first pixel with the drawable's colour, within a small
 * tolerance. The JPEG is read either straight from the saved folder or through a content URI of
 * the app's FileProvider. The @Before step points the public Pictures folder into external storage
 * and empties FileProvider's static root cache, so each test resolves URIs against its own
 * storage.
 */
package com.obbevo.raghavendraswamywallpapershd;

import static com.obbevo.raghavendraswamywallpapershd.Screens.click;
import static com.obbevo.raghavendraswamywallpapershd.Screens.favourites;
import static com.obbevo.raghavendraswamywallpapershd.Screens.follow;
import static com.obbevo.raghavendraswamywallpapershd.Screens.setFav;
import static com.obbevo.raghavendraswamywallpapershd.Screens.start;
import static com.obbevo.raghavendraswamywallpapershd.Screens.viewer;
import static com.obbevo.raghavendraswamywallpapershd.Screens.wallpaper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Jobs 7 to 9: saving, sharing and setting a wallpaper, from the gallery and from favourites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesTest {

    /**
     * Folder where saved JPEGs are expected. It is built anew for every test, since JUnit creates
     * one instance per test method.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "raghavendraswamyApp");

    /**
     * Runs before every test, so each test starts with the same storage layout.
     */
    @Before
    public void deviceLayout() throws Exception {
        // On a device the public Pictures folder lies under external storage, where FileProvider finds it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots in a static cache that outlives each test's external storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field: setAccessible opens it, and get(null) reads it without
        // an instance. Once it is cleared, the next URI request rebuilds its roots from the
        // current directories.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Grants WRITE_EXTERNAL_STORAGE to the application, so the viewer's permission check passes.
     * withoutPermissionItAsksAndStillSaves leaves this out to exercise the request path.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void saveWritesTheWallpaperOnceAndScansIt() {
        grant();
        FirstPage viewer = viewer(12);
        click(viewer, R.id.saveicon);
        File jpeg = new File(saved, "image12.jpg");
        // A save of wallpaper 12 is expected as image12.jpg in the saved folder, with wallpaper
        // 12's colour.
        assertColour(wallpaper(12), colour(jpeg));
        assertEquals(jpeg.getPath(), viewer.imagepath);
        // The first save must leave conn set; aSaveThatCannotWriteIsNotReportedAsSaved checks that
        // a failed write leaves it null.
        assertNotNull(viewer.conn);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());

        // Stamps a known time on the file, so any rewrite by the second save would change it.
        // 1_000_000 ms is a whole second, which file systems with second precision keep exactly.
        assertTrue(jpeg.setLastModified(1_000_000L));
        click(viewer, R.id.saveicon);
        assertEquals("Imange Already Saved", ShadowToast.getTextOfLatestToast());
        // The unchanged time shows that the second click found the file and did not write it
        // again.
        assertEquals(1_000_000L, jpeg.lastModified());
    }

    @Test
    public void shareSendsTheWallpaperThroughTheFileProvider() throws Exception {
        grant();
        FirstPage viewer = viewer(12);
        click(viewer, R.id.shareicon);
        // The viewer starts a chooser, and the real send intent travels inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("For More Apps"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must belong to the app's provider and decode to wallpaper 12.
        assertColour(wallpaper(12), colour(viewer, stream));
        File receipts = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Receipt");
        // One share leaves exactly one file in Pictures/Receipt.
        assertEquals(1, receipts.list().length);
    }

    @Test
    public void setAsAttachesTheWallpaperOrToastsWithoutAnApp() throws Exception {
        grant();
        FirstPage viewer = viewer(12);
        click(viewer, R.id.wallicon);
        Intent attach = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/jpeg", attach.getType());
        // The set-as intent carries the image as its data URI rather than as an extra.
        assertColour(wallpaper(12), colour(viewer, attach.getData()));

        // From here on, starting an activity that nothing resolves throws
        // ActivityNotFoundException. The test expects the viewer to answer with the "Exception
        // generated" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(viewer, R.id.wallicon);
        assertEquals("Exception generated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionItAsksAndStillSaves() {
        // No grant here, so the save must first ask for the permission.
        FirstPage viewer = viewer(12);
        click(viewer, R.id.saveicon);
        assertTrue(ShadowToast.showedToast("you dont have access "));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(viewer).getLastRequestedPermission().requestedPermissions);
        // Even without the grant, the file is expected to exist after the click.
        assertTrue(new File(saved, "image12.jpg").exists());
    }

    @Test
    public void aSaveThatCannotWriteIsNotReportedAsSaved() throws Exception {
        grant();
        // start() is needed because launching fills the fav table; without it setFav's update
        // would match no row.
        start();
        setFav(20);
        // Makes sure the parent exists, so createNewFile can place a plain file where the saved
        // folder belongs.
        assertTrue(saved.getParentFile().isDirectory() || saved.getParentFile().mkdirs());
        // a file where the folder belongs: no JPEG can be written
        assertTrue(saved.createNewFile());
        FirstPage viewer = viewer(12);
        click(viewer, R.id.saveicon);
        // A save that could not write leaves conn null.
        assertNull(viewer.conn);
        FavPage favs = favourites().get();
        ((GridView) favs.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        FirstPageFav favViewer = follow(favs, FirstPageFav.class).get();
        click(favViewer, R.id.saveicon);
        assertNull(favViewer.conn);
        // Neither viewer may report success, even though both clicks went through the save path.
        assertFalse(ShadowToast.showedToast("Image Saved"));
    }

    @Test
    public void favouriteViewerSavesSharesAndSetsItsWallpaper() throws Exception {
        grant();
        start();
        setFav(7);
        setFav(20);
        FavPage favs = favourites().get();
        ((GridView) favs.findViewById(R.id.grid_view)).performItemClick(null, 1, 0);
        FirstPageFav viewer = follow(favs, FirstPageFav.class).get();

        click(viewer, R.id.saveicon);
        File[] files = saved.listFiles();
        // Exactly one file; its name is not checked, only its colour.
        assertEquals(1, files.length);
        assertColour(wallpaper(20), colour(files[0]));
        click(viewer, R.id.shareicon);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertColour(wallpaper(20), colour(viewer, send.getParcelableExtra(Intent.EXTRA_STREAM)));
        click(viewer, R.id.wallicon);
        assertColour(wallpaper(20), colour(viewer, shadowOf(viewer).getNextStartedActivity().getData()));
    }

    private static int colour(Activity screen, Uri uri) throws Exception {
        // Rejects any URI that is not a content URI of the app's provider authority before reading
        // it.
        assertEquals("content://com.obbevo.raghavendraswamywallpapershd.provider", uri.getScheme() + "://" + uri.getAuthority());
        // Reads through the activity's content resolver, the same way a receiving app would.
        // try-with-resources closes the stream.
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    private static int colour(File jpeg) {
        // Decodes the file directly from its path, without going through the provider.
        return BitmapFactory.decodeFile(jpeg.getPath()).getPixel(0, 0);
    }

    /** A JPEG keeps a solid colour to within a step or two. */
    private static void assertColour(int expected, int actual) {
        // Sums the absolute red, green and blue differences and ignores alpha. For example,
        // expected ff336699 against ff346598 gives 1+1+1=3, which passes; the limit is 6.
        int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(expected) + " but was " + Integer.toHexString(actual), off <= 6);
    }
}
