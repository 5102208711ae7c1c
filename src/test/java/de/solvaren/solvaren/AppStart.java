/*
 * Runs the app once under Robolectric with native graphics instead of testing it. It starts the
 * backend on port 18080 from the seed file, launches whatever activity the package's launcher
 * intent names, prints that screen's visible texts and draws its decor view into a PNG. The
 * backend is stopped in finally, so it stops even when launching or drawing throws.
 */
package de.solvaren.solvaren;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendStub;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): starts the backend stand-in and the app from its launcher
 * activity as Android starts it, prints the texts on screen and saves a screenshot to
 * target/start.png. Not a test: surefire only runs it when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start(18080, Paths.get("stubs/seed.json"));
        try {
            Intent launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                    .getLaunchIntentForPackage(ApplicationProvider.getApplicationContext().getPackageName());
            // The class comes from the launcher intent, so the manifest's launcher activity is the
            // one built, and it receives that intent as it would on a real start.
            Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class), launcher).setup().get();
            // Runs the messages posted during setup before the screen is read.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(root);
            // Sized from the laid-out decor view; native graphics mode makes draw produce real
            // pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // The quality argument is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } finally {
            backend.stop();
        }
    }

    /**
     * Skips a view that is not VISIBLE together with its whole subtree, and prints only non-empty
     * texts, indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
