/*
 * start() either launches the named activity through launch() or attaches the named fragment to a
 * bare FragmentActivity. It then polls the screen in rounds, and whenever an intent inside the
 * app's package has been started, it rebuilds that activity and restarts the count. launch()
 * builds a new activity from a class, copying only the extras of the intent it is given. The end
 * state is printed as SCREEN, TEXTS and optional DIALOG lines.
 */
package com.zenvafen.translation.qten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The app's host for the README's start command (not a test): starts the screen named by -Dscreen
 * (an activity, or a fragment in a plain host activity) with the backend replacement up, runs the
 * main looper, follows the screens it opens, then prints the showing screen with its texts and
 * writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.fromDataFile().start();
        Class<?> screen = Class.forName(System.getProperty("screen"));
        Activity activity;
        // A fragment needs a FragmentActivity host and a public no-argument constructor. commitNow
        // attaches it right away, so its view exists before idling starts.
        if (Fragment.class.isAssignableFrom(screen)) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) screen.getDeclaredConstructor().newInstance()).commitNow();
            activity = host;
        } else {
            activity = launch(screen.asSubclass(Activity.class), new Intent());
        }
        // Each round runs 50 ms of looper time and then sleeps 50 ms of real time, so background
        // threads can post their results. Forty rounds in a row with no new screen end the loop.
        // After a handover, quiet becomes 0 and the loop's increment makes it 1, so 39 more rounds
        // follow.
        for (int quiet = 0; quiet < 40; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents for other packages, such as choosers and pickers, are left alone. Only
            // screens of this app are followed.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                quiet = 0;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("SCREEN: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("TEXTS: " + AppTestBase.texts(activity.getWindow().getDecorView()));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("DIALOG: " + AppTestBase.texts(dialogView));
            // Alpha 120 darkens the screen behind the dialog. The translate call centres the
            // dialog: for a 1080 px root and a 900 px dialog, the offset is 90 px.
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT: " + png.getAbsolutePath());
    }

    /**
     * Only the extras are copied onto a new explicit intent. Action, data and flags of the
     * original are not kept.
     */
    private static Activity launch(Class<? extends Activity> cls, Intent intent) {
        Bundle extras = intent.getExtras();
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (extras != null) start.putExtras(extras);
        return Robolectric.buildActivity(cls, start).setup().visible().get();
    }
}
