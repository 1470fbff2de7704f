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

import androidx.appcompat.widget.AppCompatTextView;

import com.bramerel.aslkd.text.ViewIds;
import com.zenvafen.translation.qten.ad.AdActivity;
import com.bramerel.aslkd.text.entity.LanguageModel;
import com.bramerel.aslkd.text.f.CameraController;
import com.bramerel.aslkd.text.util.LanguageProvider;
import com.bramerel.aslkd.text.view.LanguageDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.zenvafen.translation.qten.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PhotographActivity extends AdActivity {

    @Override // com.bramerel.aslkd.text.c.BaseActivity
    protected int getLayoutId() {
        return R.layout.activity_photograph;
    }

    @Override // com.bramerel.aslkd.text.c.BaseActivity
    protected boolean isFullScreen() {
        return false;
    }

    @Override // com.bramerel.aslkd.text.c.BaseActivity
    protected void initViews() {
        final int type = getIntent().getIntExtra("TYPE", 0);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.rl_photograph);
        relativeLayout.setVisibility((type == 0 ? 1 : 0) != 0 ? 8 : 0);
        TextureView textureView = (TextureView) findCachedView(ViewIds.texture_view);
        this.cameraController = new CameraController(this, textureView);
        CameraController cameraController = this.cameraController;
        if (cameraController != null) {
            cameraController.startPreview();
        }
        CameraController cameraController2 = this.cameraController;
        if (cameraController2 != null) {
            cameraController2.setPictureCallback(new CameraController.PictureCallback() { // from class: com.bramerel.aslkd.text.activity.PhotographActivity.1
                @Override // com.bramerel.aslkd.text.f.CameraController.PictureCallback
                public void onPictureTaken(String str) {
                    if (type == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("picturePath", str);
                        PhotographActivity.this.setResult(-1, intent);
                    } else {
                        TranslatePictureActivity.Companion.start(PhotographActivity.this.context, str, PhotographActivity.this.fromLanguage, PhotographActivity.this.toLanguage);
                    }
                    PhotographActivity.this.finish();
                }
            });
        }
        ((QMUIAlphaImageButton) findCachedView(ViewIds.qib_close)).setOnClickListener(new View.OnClickListener() { // from class: com.bramerel.aslkd.text.activity.PhotographActivity.2
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PhotographActivity.this.finish();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(ViewIds.qib_flash)).setOnClickListener(new View.OnClickListener() { // from class: com.bramerel.aslkd.text.activity.PhotographActivity.3
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ImageButton imageButton = (QMUIAlphaImageButton) PhotographActivity.this.findCachedView(ViewIds.qib_flash);
                ImageButton imageButton2 = (QMUIAlphaImageButton) PhotographActivity.this.findCachedView(ViewIds.qib_flash);
                imageButton.setSelected(!imageButton2.isSelected());
                ImageButton imageButton3 = (QMUIAlphaImageButton) PhotographActivity.this.findCachedView(ViewIds.qib_flash);
                if (imageButton3.isSelected()) {
                    ((QMUIAlphaImageButton) PhotographActivity.this.findCachedView(ViewIds.qib_flash)).setImageResource(R.mipmap.ic_photograph_flash_t);
                    CameraController camera = PhotographActivity.getCamera(PhotographActivity.this);
                    if (camera != null) {
                        camera.setFlashEnabled(true);
                    }
                } else {
                    ((QMUIAlphaImageButton) PhotographActivity.this.findCachedView(ViewIds.qib_flash)).setImageResource(R.mipmap.ic_photograph_flash_f);
                    CameraController camera2 = PhotographActivity.getCamera(PhotographActivity.this);
                    if (camera2 != null) {
                        camera2.setFlashEnabled(false);
                    }
                }
            }
        });
        ((QMUIAlphaImageButton) findCachedView(ViewIds.qib_shutter)).setOnClickListener(new View.OnClickListener() { // from class: com.bramerel.aslkd.text.activity.PhotographActivity.4
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                CameraController camera = PhotographActivity.getCamera(PhotographActivity.this);
                if (camera != null) {
                    camera.takePicture();
                }
            }
        });
        if (type != 0) {
            initLanguageListeners();
        }
        showBanner((FrameLayout) findCachedView(ViewIds.banner_container), (ViewGroup) findViewById(R.id.bannerView2));
    }

    private final void initLanguageListeners() {
        ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_language1)).setOnClickListener(new View.OnClickListener() { // from class: com.bramerel.aslkd.text.activity.PhotographActivity.5
            @Override
            public final void onClick(View view) {
                LanguageDialog itemClickListener = new LanguageDialog(PhotographActivity.this).addItems(LanguageProvider.getFromLanguages(), new DialogInterface.OnClickListener() { // from class: com.bramerel.aslkd.text.activity.PhotographActivity.5.1
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i2) {
                        dialogInterface.dismiss();
                        LanguageModel languageModel = LanguageProvider.getFromLanguages().get(i2);
                        PhotographActivity.this.fromLanguage = languageModel.getCode();
                        QMUIAlphaTextView findCachedView = (QMUIAlphaTextView) PhotographActivity.this.findCachedView(ViewIds.qtv_language1);
                        findCachedView.setText(languageModel.getTitle());
                    }
                });
                itemClickListener.show();
            }
        });
        ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_language2)).setOnClickListener(new View.OnClickListener() { // from class: com.bramerel.aslkd.text.activity.PhotographActivity.6
            @Override
            public final void onClick(View view) {
                LanguageDialog itemClickListener = new LanguageDialog(PhotographActivity.this).addItems(LanguageProvider.getToLanguages(), new DialogInterface.OnClickListener() { // from class: com.bramerel.aslkd.text.activity.PhotographActivity.6.1
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i2) {
                        dialogInterface.dismiss();
                        LanguageModel languageModel = LanguageProvider.getToLanguages().get(i2);
                        PhotographActivity.this.toLanguage = languageModel.getCode();
                        QMUIAlphaTextView findCachedView = (QMUIAlphaTextView) PhotographActivity.this.findCachedView(ViewIds.qtv_language2);
                        findCachedView.setText(languageModel.getTitle());
                    }
                });
                itemClickListener.show();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(ViewIds.qib_swap)).setOnClickListener(new View.OnClickListener() { // from class: com.bramerel.aslkd.text.activity.PhotographActivity.7
            @Override
            public final void onClick(View view) {
                if (Intrinsics.areEqual(PhotographActivity.this.fromLanguage, "auto")) {
                    return;
                }
                String str2 = PhotographActivity.this.fromLanguage;
                AppCompatTextView appCompatTextView = (QMUIAlphaTextView) PhotographActivity.this.findCachedView(ViewIds.qtv_language1);
                String obj = appCompatTextView.getText().toString();
                QMUIAlphaTextView findCachedView = (QMUIAlphaTextView) PhotographActivity.this.findCachedView(ViewIds.qtv_language1);
                AppCompatTextView appCompatTextView2 = (QMUIAlphaTextView) PhotographActivity.this.findCachedView(ViewIds.qtv_language2);
                findCachedView.setText(appCompatTextView2.getText());
                QMUIAlphaTextView findCachedView2 = (QMUIAlphaTextView) PhotographActivity.this.findCachedView(ViewIds.qtv_language2);
                findCachedView2.setText(obj);
                PhotographActivity.this.fromLanguage = PhotographActivity.this.toLanguage;
                PhotographActivity.this.toLanguage = str2;
            }
        });
    }

    private HashMap viewCache;
    public View findCachedView(int i2) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i2);
        if (view == null) {

            view = findViewById(i2);
            viewCache.put(i2, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraController cameraController = this.cameraController;
        if (cameraController != null) {
            cameraController.release();
        }
        this.cameraController = null;
    }

    public static final CameraController getCamera(PhotographActivity photographActivity) {
        return photographActivity.cameraController;
    }

    public static final Context getContext(PhotographActivity photographActivity) {
        return photographActivity.context;
    }

    private CameraController cameraController;
    private String fromLanguage = "auto";
    private String toLanguage = "en";
}
