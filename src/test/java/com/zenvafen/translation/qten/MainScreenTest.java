/*
 * Checks MainActivity's three tabs, its entry buttons and settings rows, the personalised-ads
 * toggle and the feedback form. Each test clicks views and reads the resulting intents, toasts or
 * drawable resource ids. The photograph entries pass an int extra "TYPE": 1 for photo translation
 * and 0 for the recognition camera, whose result is passed on to DistinguishActivity. The toggle
 * test finishes the activity and starts a new one, so its state must be stored outside the
 * activity.
 */
package com.zenvafen.translation.qten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.bramerel.aslkd.text.activity.DistinguishActivity;
import com.bramerel.aslkd.text.activity.FeedbackActivity;
import com.bramerel.aslkd.text.activity.MainActivity;
import com.bramerel.aslkd.text.activity.PhotographActivity;
import com.bramerel.aslkd.text.activity.TranslateVoiceActivity;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zenvafen.translation.qten.activty.AboutActivity;
import com.zenvafen.translation.qten.activty.PrivacyActivity;
import com.zenvafen.translation.qten.ad.PersonalizedAdSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    @Test
    public void threeTabsEachShowTheirPage() {
        MainActivity main = start(MainActivity.class);
        QMUITabSegment tabs = main.findViewById(R.id.tab_segment);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        String[] pages = {"拍照翻译", "图片文字提取", "关于我们"};
        for (int i = 0; i < 3; i++) {
            tabs.selectTab(i);
            waitFor(() -> true);
            // Selecting tab i must move the pager to page i. The title is searched in the whole
            // window through the root view.
            assertEquals(i, pager.getCurrentItem());
            assertTrue(texts(pager.getChildAt(0).getRootView()).contains(pages[i]));
        }
    }

    @Test
    public void translateAndToolsEntriesOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.btn_photo_translate));
        Intent photo = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotographActivity.class.getName(), photo.getComponent().getClassName());
        // The photo-translation camera is started with TYPE 1, which keeps its translation
        // controls.
        assertEquals(1, photo.getIntExtra("TYPE", -1));

        click(main.findViewById(R.id.btn_voice_translate));
        assertEquals(TranslateVoiceActivity.class.getName(), nextStarted(main));

        click(main.findViewById(R.id.btn_distinguish));
        Intent camera = shadowOf(main).getNextStartedActivity();
        // The recognition camera gets TYPE 0 and is started for a result, so receiveResult can
        // hand back a picture path.
        assertEquals(0, camera.getIntExtra("TYPE", -1));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("picturePath", "/tmp/p.jpg"));
        Intent distinguish = shadowOf(main).getNextStartedActivity();
        assertEquals(DistinguishActivity.class.getName(), distinguish.getComponent().getClassName());
        // The result key is "picturePath", but the path is passed on under "PicturePath" with a
        // capital P, so the two keys differ in case.
        assertEquals("/tmp/p.jpg", distinguish.getStringExtra("PicturePath"));
    }

    @Test
    public void settingsRowsOpenAboutFeedbackAndThePolicies() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.layoutAbout));
        Activity about = follow(main);
        assertTrue(about instanceof AboutActivity);
        assertTrue(texts(about.getWindow().getDecorView()).contains("版本 1.0"));

        click(main.findViewById(R.id.feedback));
        assertEquals(FeedbackActivity.class.getName(), nextStarted(main));
        int[] rows = {R.id.layoutPrivacy, R.id.policy};
        // The loop index doubles as the expected "type" extra: layoutPrivacy sends 0 and policy
        // sends 1, and both open PrivacyActivity.
        for (int type = 0; type < 2; type++) {
            click(main.findViewById(rows[type]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void personalisedAdsToggleFlipsAndIsKeptAcrossRestarts() {
        MainActivity main = start(MainActivity.class);
        ImageView toggle = main.findViewById(R.id.qib_user_notice);
        // The default state is on. The state is checked through the resource id that the toggle's
        // drawable was created from.
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        click(toggle);
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        main.finish();
        // The new instance must show the closed icon, so the choice is read back from storage when
        // the activity is created.
        MainActivity again = start(MainActivity.class);
        ImageView restored = again.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(restored.getDrawable()).getCreatedFromResId());
        click(restored);
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        // Switching back on must be visible through PersonalizedAdSettings.isEnabled(), not only
        // through the icon.
        assertTrue(PersonalizedAdSettings.isEnabled());
    }

    @Test
    public void feedbackSubmitThanksClearsAndCloses() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        EditText content = feedback.findViewById(R.id.etContent);
        EditText contact = feedback.findViewById(R.id.etContent1);
        content.setText("翻译很准确");
        contact.setText("me@example.com");
        // A successful submit is expected to show a toast, empty both fields and finish the
        // activity.
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", content.getText().toString());
        assertEquals("", contact.getText().toString());
        assertTrue(feedback.isFinishing());
    }
}
