/*
 * Runnable entry point that runs the single Robolectric test in this class through JUnit. The test
 * looks up the manifest's launcher activity, builds it through setup() and walks its view tree. It
 * prints each visible text view and each flipper it finds, then renders the decor view into a PNG.
 * main prints the first failure's stack trace, if any, and exits with status 0 on success and 1
 * otherwise.
 */
package com.obbevo.raghavendraswamywallpapershd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test): Robolectric, the app's host here, starts the activity that the manifest
 * names as launcher, prints what its screen shows and draws it into target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {

    public static void main(String[] args) {
        // JUnit runs this class with its RobolectricTestRunner, so the Android environment exists
        // only inside the run.
        Result result = JUnitCore.runClasses(Host.class);
        if (!result.wasSuccessful()) {
            // Only the first failure is printed.
            System.err.println(result.getFailures().get(0).getTrace());
        }
        // The host's main thread outlives the run: end the JVM with the run's result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager resolves the activity whose manifest entry is the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // decor view has been measured and laid out.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.getSimpleName() + ", which shows:");
        print(screen);

        // Depends on that layout, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A path relative to the working directory. FileOutputStream fails if target does not
        // exist there.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn into " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Views that are not VISIBLE are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A flipper is summarised by its page count and flipping state; its pages are not visited.
        if (view instanceof ViewFlipper) {
            ViewFlipper flipper = (ViewFlipper) view;
            System.out.println("  slideshow of " + flipper.getChildCount() + " pages, flipping: " + flipper.isFlipping());
        } else if (view instanceof TextView) {
            // This branch also covers buttons and other TextView subclasses. Views that are none
            // of these three, such as images, print nothing.
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
