/*
 * Covers the camera screen, picture translation and text recognition. Before each test, an 8x8
 * JPEG is written to the cache directory and camera permission is granted, so every test has a
 * readable picture and the camera can open. Tests that need a service reply start a BackendServer
 * through serve with a canned JSON body and stop it in finally. Tests that don't call serve expect
 * the screens' failure messages. Both screens count launches in the "sp" preferences under the
 * shared key "times".
 */
package com.zenvafen.translation.qten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bramerel.aslkd.text.activity.DistinguishActivity;
import com.bramerel.aslkd.text.activity.PhotographActivity;
import com.bramerel.aslkd.text.activity.TranslatePictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;

public class PhotoTest extends AppTestBase {
    /**
     * Path of the JPEG written before each test.
     */
    private String picture;

    @Before
    public void takePicture() throws IOException {
        File file = new File(App.getInstance().getCacheDir(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is blank, so the picture's content doesn't matter. Only a readable image
            // file is needed.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        picture = file.getPath();
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * TYPE 1 shows rl_photograph with the language controls, and TYPE 0 hides it.
     */
    private static PhotographActivity camera(int type) {
        return start(PhotographActivity.class, new Intent(App.getInstance(), PhotographActivity.class).putExtra("TYPE", type));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pick(Activity activity, int id, int position) {
        click(activity.findViewById(id));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
    }

    @Test
    public void photoTranslationPicksSwapsLanguagesAndOpensTheTranslation() {
        PhotographActivity camera = camera(1);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.rl_photograph).getVisibility());
        click(camera.findViewById(R.id.qib_swap));
        // While the source is still auto-detect, a swap is expected to leave it where it is.
        assertEquals("自动检测", text(camera, R.id.qtv_language1));

        pick(camera, R.id.qtv_language1, 1);
        pick(camera, R.id.qtv_language2, 3);
        assertEquals("中文", text(camera, R.id.qtv_language1));
        // Row 1 of the source list and row 3 of the target list give these two labels.
        assertEquals("韩语", text(camera, R.id.qtv_language2));
        click(camera.findViewById(R.id.qib_swap));
        assertEquals("韩语", text(camera, R.id.qtv_language1));
        assertEquals("中文", text(camera, R.id.qtv_language2));

        click(camera.findViewById(R.id.qib_shutter));
        Intent translate = shadowOf(camera).getNextStartedActivity();
        assertEquals(TranslatePictureActivity.class.getName(), translate.getComponent().getClassName());
        assertEquals("kor", translate.getStringExtra("languageFrom"));
        // The extras carry the codes of the swapped labels, "kor" and "zh", rather than the labels
        // themselves.
        assertEquals("zh", translate.getStringExtra("languageTo"));
        assertTrue(new File(translate.getStringExtra("picturePath")).exists());
        // The shutter hands the saved file to the translation screen and then closes the camera.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void flashToggles() {
        PhotographActivity camera = camera(1);
        ImageView flash = camera.findViewById(R.id.qib_flash);
        click(flash);
        assertTrue(flash.isSelected());
        // The selected state and the drawable resource must change together in both directions.
        assertEquals(R.mipmap.ic_photograph_flash_t, shadowOf(flash.getDrawable()).getCreatedFromResId());
        click(flash);
        assertFalse(flash.isSelected());
        assertEquals(R.mipmap.ic_photograph_flash_f, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void textRecognitionCameraReturnsThePicturePath() {
        PhotographActivity camera = camera(0);
        assertEquals(View.GONE, camera.findViewById(R.id.rl_photograph).getVisibility());
        click(camera.findViewById(R.id.qib_shutter));
        // With TYPE 0 the shutter returns RESULT_OK and a path to an existing file instead of
        // starting another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("picturePath")).exists());
    }

    /**
     * languageTo is always "en". A null from makes getStringExtra return null for languageFrom.
     */
    private TranslatePictureActivity translate(String from) {
        return start(TranslatePictureActivity.class, new Intent(App.getInstance(), TranslatePictureActivity.class)
                .putExtra("picturePath", picture).putExtra("languageFrom", from).putExtra("languageTo", "en"));
    }

    @Test
    public void pictureTranslationNeedsAllItsExtrasAndShowsTheServicesError() {
        TranslatePictureActivity missing = translate(null);
        // Any missing extra gives the parameter-error toast and closes the screen at once.
        assertEquals("翻译参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());

        TranslatePictureActivity failed = translate("zh");
        // With no served reply, the screen closes itself after showing the no-text message.
        waitFor(failed::isFinishing);
        assertEquals("图片中未检测到可翻译的文字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureTranslationShowsTheTranslatedPictureAndExportsIt() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        BackendServer server = serve("{\"pictureTranslate\":{\"error_code\":0,\"error_msg\":\"success\",\"data\":{\"pasteImg\":\""
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}}}");
        try {
            TranslatePictureActivity shown = translate("zh");
            View export = shown.findViewById(R.id.qib_export);
            // The export button only becomes visible once the translated image has been shown.
            waitFor(() -> export.getVisibility() == View.VISIBLE);
            assertNotNull(((ImageView) shown.findViewById(R.id.photo_view)).getDrawable());
            // Storage permission is granted just before export so that saving the image can go
            // ahead.
            shadowOf(App.getInstance()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            click(export);
            waitFor(() -> "图片导出成功~".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void pictureTranslationCountsLaunchesAndTheSixthClearsTheCount() {
        for (int launch = 1; launch <= 5; launch++) {
            translate("zh");
        }
        // After five launches the count reads 6, one more than the number of launches.
        assertEquals(6, App.getInstance().getSharedPreferences("sp", Context.MODE_PRIVATE).getInt("times", 1));
        // Clearing the latest dialog means the null check below only concerns the sixth launch.
        ShadowDialog.reset();
        TranslatePictureActivity sixth = translate("zh");
        // The sixth launch removes the key, shows no dialog and leaves the screen open.
        assertFalse(App.getInstance().getSharedPreferences("sp", Context.MODE_PRIVATE).contains("times"));
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(sixth.isFinishing());
    }

    private DistinguishActivity distinguish(String path) {
        return start(DistinguishActivity.class, new Intent(App.getInstance(), DistinguishActivity.class).putExtra("PicturePath", path));
    }

    @Test
    public void textRecognitionClosesWithoutAPictureAndSaysWhenNothingIsFound() {
        // Without a picture path the screen closes at once.
        assertTrue(distinguish(null).isFinishing());

        DistinguishActivity page = distinguish(picture);
        // The blank picture with no served reply gives the nothing-found message. Copy and share
        // then both refuse with their own messages.
        waitFor(() -> showing("未识别到内容"));
        click(page.findViewById(R.id.btn_copy));
        assertTrue(showing("无内容可复制"));
        click(page.findViewById(R.id.btn_share));
        assertTrue(showing("无内容可分享"));
    }

    @Test
    public void anUnreadablePictureSaysSoAndHidesTheProgress() {
        distinguish(new File(App.getInstance().getCacheDir(), "missing.jpg").getPath());
        // A path to a file that was never written gives the file-error message, and the progress
        // text must be hidden.
        waitFor(() -> showing("文件错误"));
        assertFalse(showing("正在提取..."));
    }

    @Test
    public void recognisedTextIsShownAndCopied() {
        // Two OCR words are expected to be joined in order with "\n" into "hello\nworld".
        BackendServer server = serve("{\"ocr\":{\"words_result_num\":2,\"words_result\":[{\"words\":\"hello\"},{\"words\":\"world\"}]}}");
        try {
            DistinguishActivity page = distinguish(picture);
            EditText text = page.findViewById(R.id.et_distinguish);
            waitFor(() -> text.length() > 0);
            assertEquals("hello\nworld", text.getText().toString());
            click(page.findViewById(R.id.btn_copy));
            ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copy puts exactly the shown text into the first item of the primary clip.
            assertEquals("hello\nworld", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            click(page.findViewById(R.id.btn_share));
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
        } finally {
            server.stop();
        }
    }

    @Test
    public void textRecognitionCountsAndTheFifthClearsTheCount() {
        for (int call = 1; call <= 4; call++) {
            distinguish(picture);
        }
        // Four calls leave the count at 5. The fifth call removes the key, one launch sooner than
        // picture translation does.
        assertEquals(5, App.getInstance().getSharedPreferences("sp", Context.MODE_PRIVATE).getInt("times", 1));
        distinguish(picture);
        assertFalse(App.getInstance().getSharedPreferences("sp", Context.MODE_PRIVATE).contains("times"));
    }
}
