/*
 * Robolectric tests for TranslateVoiceActivity's hold-to-record button. A press without
 * permissions must ask for RECORD_AUDIO and MANAGE_EXTERNAL_STORAGE. With those permissions
 * granted, a press shows a dialog whose title, and the recognizer's from and to languages, follow
 * the checked radio button. The last two tests skip real speech recognition: they call the
 * recognizer's SpeechListener directly with an error code or with SpeechResult values, then check
 * the dialogs, the tv_show message and the list's bubbles.
 */
package com.zenvafen.translation.qten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.aslkd.text.activity.TranslateVoiceActivity;
import com.bramerel.aslkd.text.entity.TranslateVoiceModel;
import com.bramerel.aslkd.text.adapter.TranslateVoiceAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import speech.SpeechListener;
import speech.SpeechTranslator;
import speech.model.SpeechResult;

import java.util.Arrays;

public class VoiceTest extends AppTestBase {

    /**
     * Sends one MotionEvent with the given action at (0, 0), with zero down and event times, so
     * the tests only vary the action (ACTION_DOWN to press, ACTION_UP to release).
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        waitFor(() -> true);
    }

    /**
     * The permissions are granted on the application's shadow before the activity is started, so
     * any check the activity makes already finds them granted.
     */
    private static TranslateVoiceActivity voiceWithPermissions() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return start(TranslateVoiceActivity.class);
    }

    @Test
    public void pressingWithoutPermissionAsksForIt() {
        // Started without granting anything, so the press goes to the permission request instead
        // of recording.
        TranslateVoiceActivity voice = start(TranslateVoiceActivity.class);
        touch(voice.findViewById(R.id.qib_record), MotionEvent.ACTION_DOWN);
        // containsAll lets the request hold more permissions than these two, as long as both are
        // present.
        assertTrue(Arrays.asList(shadowOf(voice).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE)));
        assertNull(field(voice, "recordDialog"));
    }

    @Test
    public void holdingRecordsInTheChosenDirectionAndReleasingStops() {
        TranslateVoiceActivity voice = voiceWithPermissions();
        View record = voice.findViewById(R.id.qib_record);
        // The same recognizer object is read after each press, so its from and to fields show
        // which direction each press set.
        SpeechTranslator recognizer = (SpeechTranslator) field(voice, "recognizer");

        touch(record, MotionEvent.ACTION_DOWN);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With nothing chosen yet, the first press records Chinese into English: the title asks
        // for Chinese, and from is zh and to is en.
        assertEquals("说中文", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("zh", field(recognizer, "from"));
        assertEquals("en", field(recognizer, "to"));
        touch(record, MotionEvent.ACTION_UP);
        assertFalse(dialog.isShowing());

        // Checking the second radio button reverses the direction of the next press: the English
        // title, with from en and to zh.
        click(voice.findViewById(R.id.rb_translate_voice2));
        assertTrue(((RadioButton) voice.findViewById(R.id.rb_translate_voice2)).isChecked());
        touch(record, MotionEvent.ACTION_DOWN);
        assertEquals("说英文", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("en", field(recognizer, "from"));
        assertEquals("zh", field(recognizer, "to"));
        touch(record, MotionEvent.ACTION_UP);
        // No result has reached the listener here, so the screen shows the prompt text in tv_show
        // and keeps the list hidden.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.tv_show).getVisibility());
        assertEquals("未识别到内容，请长按下方按钮", ((TextView) voice.findViewById(R.id.tv_show)).getText().toString());
        assertEquals(View.GONE, voice.findViewById(R.id.recycler_translate_voice).getVisibility());
    }

    @Test
    public void aFailedRecognitionHidesTheProgressAndSaysSo() {
        TranslateVoiceActivity voice = voiceWithPermissions();
        View record = voice.findViewById(R.id.qib_record);
        touch(record, MotionEvent.ACTION_DOWN);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // After the release the latest dialog is expected to be showing until a result is
        // delivered by hand below.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ((SpeechListener) field(field(voice, "recognizer"), "listener")).onResult(5, null);
        assertFalse(progress.isShowing());
        assertEquals("语音翻译出错 错误码：5", ((TextView) voice.findViewById(R.id.tv_show)).getText().toString());
        assertEquals(View.GONE, voice.findViewById(R.id.waveView).getVisibility());
    }

    @Test
    public void resultsBecomeLeftBubblesForChineseAndRightBubblesOtherwise() {
        TranslateVoiceActivity voice = voiceWithPermissions();
        SpeechListener listener = (SpeechListener) field(field(voice, "recognizer"), "listener");
        // A zh result is expected to become a left bubble (item 0) and an en result a right bubble
        // (item 1), in delivery order.
        listener.onResult(0, new SpeechResult("你好", 0, "", "zh", "hello"));
        listener.onResult(0, new SpeechResult("thank you", 0, "", "en", "谢谢"));
        RecyclerView list = voice.findViewById(R.id.recycler_translate_voice);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, voice.findViewById(R.id.tv_show).getVisibility());
        TranslateVoiceAdapter adapter = (TranslateVoiceAdapter) list.getAdapter();
        assertEquals(R.layout.item_translate_voice_left, adapter.getItem(0).getItemType());
        assertEquals(R.layout.item_translate_voice_right, adapter.getItem(1).getItemType());
        // The bubble shows the SpeechResult's first argument in tv_content and its last argument
        // in tv_translation.
        View bubble = item(list, 1);
        assertEquals("thank you", ((TextView) bubble.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("谢谢", ((TextView) bubble.findViewById(R.id.tv_translation)).getText().toString());
    }
}
