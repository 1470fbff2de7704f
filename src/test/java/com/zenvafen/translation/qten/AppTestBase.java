package com.zenvafen.translation.qten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramerel.aslkd.text.c.AppConfig;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.zenvafen.translation.qten.ad.AdActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend replacement once and resets the app's static switches before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * One shared server for the whole JVM; tests that need other data start their own with
     * serve().
     */
    static final BackendServer BACKEND;

    static {
        try {
            BACKEND = BackendServer.fromDataFile();
            BACKEND.start();
        } catch (Exception e) {
            // A start failure fails class loading, so no test runs against a server that never
            // started.
            throw new ExceptionInInitializerError(e);
        }
    }

    @Before
    public void resetSwitches() {
        // Points settings back at the shared server, since an earlier test may have pointed them
        // elsewhere.
        BACKEND.pointSettingsHere();
        // Cleared so that a slot id or config key set by one test does not leak into the next.
        System.clearProperty("ad.splashCodeId");
        System.clearProperty("ad.configKey");
        // ButterKnife re-enables clicks through a posted task, which a finished test's looper drops
        try {
            // If ButterKnife renames this field, every test fails here.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Ads start off and pacing is back at its 60 s default; tests that need ads turn them on
        // themselves.
        AppConfig.adDisabled = true;
        AppConfig.adMode = 0;
        AdActivity.adDelayMillis = 60 * 1000;
        AdActivity.lastAdTimestamp = 0;
        AdActivity.firstLaunch = true;
    }

    /** Runs the main looper, letting background work finish, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // 600 rounds, each advancing the looper 25 ms and sleeping 25 ms of real time, so about 15
        // s of each before the test fails.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            try {
                // The real sleep gives background threads time to run; idling only moves the main
                // looper's clock.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Starts a backend replacement answering from the given data, in place of the default one. */
    public static BackendServer serve(String json) {
        // The caller owns this server and must stop it, as the tests do in finally blocks.
        BackendServer server = new BackendServer(json);
        try {
            server.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        // Runs 100 ms of posted looper work after creation, so the screen has settled before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** Shows the fragment in a plain host activity, as the host would. */
    public static <F extends Fragment> F startFragment(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return fragment;
    }

    /** The list's row at the position, scrolled into view. */
    public static View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // If the row was not laid out after scrolling, there is no holder and this throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A user's tap: the click, then what it posted. */
    public static void click(View view) {
        view.performClick();
        // idle() runs only tasks that are due now; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the given one started last, started in turn as the host would. */
    public static Activity follow(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with a message instead of returning null.
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            // Started with the same intent, so its extras reach the new screen.
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null when nothing was started; each call consumes the intent it returns.
     */
    public static String nextStarted(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A private field's value, for what a screen keeps to itself. */
    public static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, so an inherited field throws.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a dialog showing the text is up. */
    public static boolean showing(String text) {
        // Looks through every dialog ever shown, but counts only those still showing.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text));
    }

    /** Texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden views and their children are skipped; empty text views add nothing.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        // QMUIQQFaceView is not a TextView, so its text is read separately.
        if (view instanceof QMUIQQFaceView && ((QMUIQQFaceView) view).getText() != null) out.add(((QMUIQQFaceView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
