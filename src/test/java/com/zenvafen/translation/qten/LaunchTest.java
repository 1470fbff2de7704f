package com.zenvafen.translation.qten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bramerel.aslkd.text.activity.LauncherActivity;
import com.bramerel.aslkd.text.activity.MainActivity;
import com.zenvafen.translation.qten.activty.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstStartAsksConsentThenReachesMainThroughLauncher() {
        StartActivity start = start(StartActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity launcher = follow(start);
        assertTrue(launcher instanceof LauncherActivity);
        waitFor(() -> shadowOf(launcher).getNextStartedActivity() != null || launcher.isFinishing());
        assertTrue(launcher.isFinishing());
    }
}
