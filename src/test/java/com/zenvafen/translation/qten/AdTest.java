/*
 * Checks that the pacing wrappers in AdFragment and AdActivity always go on to the screen's
 * action, whether or not an ad runs. openedExamTypes taps each of the five exam entries on the
 * exam tab and records the "Type" extra of each ExamActivity it starts. The tab test runs this
 * with ads off and then on and expects the same types both times. The activity test taps the notes
 * screen's top-bar button with ads on and expects the note editor to open.
 */
package com.zenvafen.translation.qten;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.aslkd.text.c.AppConfig;
import com.zenvafen.translation.qten.activty.ExamActivity;
import com.zenvafen.translation.qten.activty.LogActivity;
import com.zenvafen.translation.qten.activty.ShowLogActivity;
import com.zenvafen.translation.qten.fragment.Tab3Frament;

import org.junit.Test;

public class AdTest extends AppTestBase {

    /** Taps each exam entry and returns the exam types that opened. */
    private static int[] openedExamTypes() {
        Tab3Frament tab = startFragment(new Tab3Frament());
        RecyclerView list = tab.getView().findViewById(R.id.rv);
        int[] types = new int[5];
        for (int i = 0; i < 5; i++) {
            click(item(list, i));
            // The condition is already true, so this idles the main looper for a single 25 ms step
            // and returns.
            waitFor(() -> true);
            Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
            assertEquals(ExamActivity.class.getName(), intent.getComponent().getClassName());
            // A missing extra reads as 0, which none of the expected types use, so a lost extra
            // fails the comparison.
            types[i] = intent.getIntExtra("Type", 0);
        }
        return types;
    }

    @Test
    public void tabFragmentAdEndsInItsActionWithAdsOffAndOn() {
        // One type per entry, in the order getData2 lists the exams, from practice to the mock
        // exam.
        int[] expected = {-1, 3, 6, 2, 5};
        AppConfig.adDisabled = true;
        // With ads off, isAdDue() is expected to fail and the action to run at once; with ads on,
        // the same types must come back through the ad callback.
        org.junit.Assert.assertArrayEquals(expected, openedExamTypes());
        AppConfig.adDisabled = false;
        org.junit.Assert.assertArrayEquals(expected, openedExamTypes());
    }

    @Test
    public void activityAdEndsInOnAdFinishedWithAdsOn() {
        AppConfig.adDisabled = false;
        ShowLogActivity notes = start(ShowLogActivity.class);
        // The assertion shows that the ad path still leads to LogActivity.
        click(notes.findViewById(R.id.topbar_right_btn));
        waitFor(() -> true);
        assertEquals(LogActivity.class.getName(), nextStarted(notes));
    }
}
