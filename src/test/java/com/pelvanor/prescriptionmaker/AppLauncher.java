/*
 * Starts the app as a launcher would and saves a picture of its first screen. It resolves the
 * activity that answers MAIN with the LAUNCHER category in the app's package, then builds that
 * activity through setup. It measures, lays out and draws the decor view onto a 1080 by 1920
 * bitmap with a white background, and writes the result as a PNG. The chosen activity name and the
 * file's absolute path are printed at the end.
 */
package com.pelvanor.prescriptionmaker;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the app as a launcher would (the MAIN/LAUNCHER activity of the manifest) under Robolectric
 * and writes a PNG of the screen it shows to target/screenshots/launcher.png. Not part of the test
 * run (excluded in the pom); run it with
 * {@code mvn -o test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws IOException, ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // If nothing resolves for the intent, InitActivity is launched instead.
        String launcherName = launcher != null ? launcher.activityInfo.name : InitActivity.class.getName();
        Class<? extends android.app.Activity> type =
                Class.forName(launcherName).asSubclass(android.app.Activity.class);
        android.app.Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Idling runs work posted during creation before the screen is drawn.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        // The decor view is measured and laid out by hand with EXACTLY specs at the bitmap's size,
        // so drawing does not rely on any window layout pass.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first, so areas the views leave transparent appear white in the PNG.
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);

        File file = new File("target/screenshots/launcher.png");
        // Creates target/screenshots if it is missing; the boolean result is ignored, and opening
        // the stream fails if the folder could not be made.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher " + launcherName + " shown; screenshot: " + file.getAbsolutePath());
    }
}
