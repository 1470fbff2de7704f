/*
 * Camera screen with two modes chosen by the TYPE extra. It shows a TextureView preview through
 * CameraController and offers close, flash and shutter buttons. With TYPE 0 the taken picture's
 * path is returned to the caller as a result. Any other TYPE shows a language bar, lets the user
 * choose source and target languages, and passes the path with both codes to
 * TranslatePictureActivity. In both modes the screen finishes after a picture. The controller
 * lives from initViews to onDestroy, and the listeners reach it through the static getCamera
 * accessor.
 */
package com.bramerel.aslkd.text.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvafen.translation.qten.ad.AdActivity;
import com.bramerel.aslkd.text.entity.LanguageModel;
import com.bramerel.aslkd.text.f.CameraController;
import com.bramerel.aslkd.text.util.LanguageProvider;
import com.bramerel.aslkd.text.view.LanguageDialog;
import com.zenvafen.translation.qten.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PhotographActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photograph;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // A missing extra gives 0, the return-a-path mode.
        final int type = getIntent().getIntExtra("TYPE", 0);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.rl_photograph);
        // The language bar is only relevant when the photo goes on to translation, so it is hidden
        // in mode 0.
        relativeLayout.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        TextureView textureView = (TextureView) findCachedView(R.id.texture_view);
        this.cameraController = new CameraController(this, textureView);
        CameraController cameraController = this.cameraController;
        if (cameraController != null) {
            cameraController.startPreview();
        }
        CameraController cameraController2 = this.cameraController;
        if (cameraController2 != null) {
            // The callback captures type, so the mode is fixed at creation. The language fields,
            // however, are read when the picture arrives, so choices made after opening the screen
            // still apply.
            cameraController2.setPictureCallback(new CameraController.PictureCallback() {
                @Override
                public void onPictureTaken(String path) {
                    if (type == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("picturePath", path);
                        // The caller receives RESULT_OK with the file path under "picturePath".
                        PhotographActivity.this.setResult(RESULT_OK, intent);
                    } else {
                        TranslatePictureActivity.Companion.start(PhotographActivity.this.context, path, PhotographActivity.this.fromLanguage, PhotographActivity.this.toLanguage);
                    }
                    PhotographActivity.this.finish();
                }
            });
        }
        findCachedView(R.id.qib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotographActivity.this.finish();
            }
        });
        findCachedView(R.id.qib_flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The button's selected state doubles as the flash flag. It is flipped first and
                // then read: off, then a click, selected becomes true, so the _t icon shows and
                // flash is enabled.
                ImageButton flashButton = (ImageButton) PhotographActivity.this.findCachedView(R.id.qib_flash);
                flashButton.setSelected(!flashButton.isSelected());
                if (flashButton.isSelected()) {
                    flashButton.setImageResource(R.mipmap.ic_photograph_flash_t);
                    // Access goes through getCamera, so after onDestroy has nulled the controller
                    // these calls are skipped.
                    CameraController camera = PhotographActivity.getCamera(PhotographActivity.this);
                    if (camera != null) {
                        camera.setFlashEnabled(true);
                    }
                } else {
                    flashButton.setImageResource(R.mipmap.ic_photograph_flash_f);
                    CameraController camera2 = PhotographActivity.getCamera(PhotographActivity.this);
                    if (camera2 != null) {
                        camera2.setFlashEnabled(false);
                    }
                }
            }
        });
        findCachedView(R.id.qib_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CameraController camera = PhotographActivity.getCamera(PhotographActivity.this);
                if (camera != null) {
                    // The result does not come back here; it arrives through the PictureCallback
                    // set above.
                    camera.takePicture();
                }
            }
        });
        // Language pickers are wired only in translation mode, where the bar is visible.
        if (type != 0) {
            initLanguageListeners();
        }
        showBanner((FrameLayout) findCachedView(R.id.banner_container), (ViewGroup) findViewById(R.id.bannerView2));
    }

    private final void initLanguageListeners() {
        findCachedView(R.id.qtv_language1).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The chosen index is looked up in a fresh getFromLanguages call, so the provider
                // must return the list in the same order each time. The label shows the title,
                // while the field stores the code.
                LanguageDialog languageDialog = new LanguageDialog(PhotographActivity.this).addItems(LanguageProvider.getFromLanguages(), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        LanguageModel languageModel = LanguageProvider.getFromLanguages().get(which);
                        PhotographActivity.this.fromLanguage = languageModel.getCode();
                        ((TextView) PhotographActivity.this.findCachedView(R.id.qtv_language1)).setText(languageModel.getTitle());
                    }
                });
                languageDialog.show();
            }
        });
        findCachedView(R.id.qtv_language2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same as the source picker, but over getToLanguages and writing toLanguage and
                // the second label.
                LanguageDialog languageDialog = new LanguageDialog(PhotographActivity.this).addItems(LanguageProvider.getToLanguages(), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        LanguageModel languageModel = LanguageProvider.getToLanguages().get(which);
                        PhotographActivity.this.toLanguage = languageModel.getCode();
                        ((TextView) PhotographActivity.this.findCachedView(R.id.qtv_language2)).setText(languageModel.getTitle());
                    }
                });
                languageDialog.show();
            }
        });
        findCachedView(R.id.qib_swap).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Swapping is refused while the source is "auto", so the target can never become
                // "auto".
                if (Intrinsics.areEqual(PhotographActivity.this.fromLanguage, "auto")) {
                    return;
                }
                // The old source is held in a local because the field is overwritten below. For
                // example, source "fr" and target "en" become source "en" and target "fr", and the
                // two labels trade text to match.
                String fromLanguage = PhotographActivity.this.fromLanguage;
                TextView fromView = (TextView) PhotographActivity.this.findCachedView(R.id.qtv_language1);
                TextView toView = (TextView) PhotographActivity.this.findCachedView(R.id.qtv_language2);
                String fromTitle = fromView.getText().toString();
                fromView.setText(toView.getText());
                toView.setText(fromTitle);
                PhotographActivity.this.fromLanguage = PhotographActivity.this.toLanguage;
                PhotographActivity.this.toLanguage = fromLanguage;
            }
        });
    }

    private HashMap viewCache;
    /**
     * Same memoizing lookup as in MainActivity: each id is found once and then served from the map
     * unless the stored result is null.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {

            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is released and the field cleared, so any listener firing afterwards finds
        // null through getCamera and does nothing.
        CameraController cameraController = this.cameraController;
        if (cameraController != null) {
            cameraController.release();
        }
        this.cameraController = null;
    }

    /**
     * Static accessor used by the anonymous listeners to read the current controller, which may be
     * null.
     */
    public static final CameraController getCamera(PhotographActivity photographActivity) {
        return photographActivity.cameraController;
    }

    public static final Context getContext(PhotographActivity photographActivity) {
        return photographActivity.context;
    }

    private CameraController cameraController;
    /**
     * Defaults used when no dialog choice is made: source "auto", target "en".
     */
    private String fromLanguage = "auto";
    private String toLanguage = "en";
}
