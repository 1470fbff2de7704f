/*
 * Validates the picture path and the two language codes from the intent and checks a launch
 * counter kept in preferences, then sends the picture to TranslateApi.translate. The JSON reply is
 * parsed into PictureTranslateModel, its pasted image is decoded and shown in the PhotoView, and
 * an export button appears that saves that bitmap on a worker thread once permission is granted.
 * Companion.start packs the three extras that initViews reads back, and every view lookup goes
 * through findCachedView.
 */
package com.bramerel.aslkd.text.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.zenvafen.translation.qten.ad.AdActivity;
import com.bramerel.aslkd.text.entity.PictureTranslateModel;
import com.bramerel.aslkd.text.util.ImageUtils;
import com.bramerel.aslkd.text.util.PermissionUtils;
import com.bramerel.aslkd.text.util.PermissionUtils.PermissionCallback;
import com.bramerel.aslkd.text.util.PreferenceHelper;
import com.bramerel.aslkd.text.util.translate.OcrCallback;
import com.bramerel.aslkd.text.util.translate.TranslateApi;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.zenvafen.translation.qten.R;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Shows the server-rendered translation of a picture and lets the user save it; the picture path
 * and both language codes come from intent extras set by Companion.start.
 */
public final class TranslatePictureActivity extends AdActivity {

    /**
     * Created lazily by findCachedView; maps a view id, boxed to Integer, to the View that
     * findViewById returned for it.
     */
    private HashMap viewCache;

    /**
     * The loading dialog shown here is dismissed first in both callbacks. Error code 0 shows the
     * result, while any other code, an OCR error or a parse failure ends in a toast, and the last
     * two of these also close the activity.
     */
    private final void requestTranslation(String path, String lFrom, String lTo) {
        this.showLoadingDialog("正在翻译...");
        TranslateApi.translate(this, path, lFrom, lTo, new OcrCallback() {
            @Override
            public void onError(String msg) {
                TranslatePictureActivity.this.dismissLoadingDialog();
                // The 0 is Toast.LENGTH_SHORT, as in every toast in this class.
                Toast.makeText(TranslatePictureActivity.this.context, msg, 0).show();
            }

            @Override
            public void onSuccess(String result) {
                TranslatePictureActivity.this.dismissLoadingDialog();
                try {
                    Gson gson = new Gson();
                    // A reply that is not valid JSON, or that leaves model or data null, throws
                    // here or in the next lines and is handled by the catch below, which closes
                    // the activity.
                    PictureTranslateModel model = gson.fromJson(result, PictureTranslateModel.class);
                    if (model.getError_code() == 0) {
                        PictureTranslateModel.DataModel data = model.getData();
                        // Final so the export listener below can capture the decoded bitmap; the
                        // same object is displayed and later saved.
                        final Bitmap bitmap = ImageUtils.decodeImage(data.getPasteImg());
                        ((PhotoView) TranslatePictureActivity.this.findCachedView(R.id.photo_view)).setImageBitmap(bitmap);
                        QMUIAlphaImageButton exportButton = (QMUIAlphaImageButton) TranslatePictureActivity.this.findCachedView(R.id.qib_export);
                        // The export button is made visible only on this path, after a response
                        // with error code 0.
                        exportButton.setVisibility(View.VISIBLE);
                        exportButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // Saving happens only inside onGranted, so a press does nothing
                                // more until the permission is granted.
                                PermissionUtils.requestPermissions(TranslatePictureActivity.this.activity, new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        TranslatePictureActivity.this.showLoadingDialog("导出中...");
                                        // Writing the image runs off the main thread so the UI
                                        // does not block; dismissing the dialog and showing the
                                        // toast are posted back with runOnUiThread because views
                                        // may only be touched on the main thread.
                                        Thread exportThread = new Thread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                ImageUtils.saveImage(TranslatePictureActivity.this.context, bitmap);
                                                TranslatePictureActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public final void run() {
                                                        TranslatePictureActivity.this.dismissLoadingDialog();
                                                        Toast.makeText(TranslatePictureActivity.this.context, "图片导出成功~", 0).show();
                                                    }
                                                });
                                            }
                                        });
                                        exportThread.start();
                                    }
                                }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                            }
                        });
                    } else {
                        Toast.makeText(TranslatePictureActivity.this.context, model.getError_msg(), 0).show();
                        // With a nonzero error code the message from the reply is shown and the
                        // activity closes instead of leaving an empty viewer.
                        TranslatePictureActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TranslatePictureActivity.this.context, "识别失败！", 0).show();
                    TranslatePictureActivity.this.finish();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate_picture;
    }

    @Override
    protected void initViews() {
        QMUIAlphaImageButton back = (QMUIAlphaImageButton) this.findCachedView(R.id.qib_picture_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        // These keys must match those packed by Companion.start.
        String picturePath = this.getIntent().getStringExtra("picturePath");
        String languageFrom = this.getIntent().getStringExtra("languageFrom");
        String languageTo = this.getIntent().getStringExtra("languageTo");
        // Any missing or empty extra aborts before the launch counter is read; for example, a
        // picturePath of "" gives the error toast and closes the screen.
        if (picturePath == null || picturePath.length() == 0 || languageFrom == null || languageFrom.length() == 0 || languageTo == null || languageTo.length() == 0) {
            Toast.makeText(this, "翻译参数错误！", 0).show();
            this.finish();
        }
        else {
            // Counts launches in "times"; from the sixth on the preferences are cleared and nothing is translated
            PreferenceHelper pre = new PreferenceHelper(activity, "sp");
            // The default is 1, so the first launch reads 1 and stores 2. Launches reading 1
            // through 5 translate. The launch reading 6 clears the whole "sp" file, so the launch
            // after it reads the default 1 again.
            int time = pre.getInt("times",1);
            if (time>=6){
                pre.clear();
                // Returning here skips both the translation and the banner, and the activity stays
                // open on its bare layout.
                return;
            }else {
                pre.putInt("times",time+1);
            }
            //请求翻译
            requestTranslation(picturePath, languageFrom, languageTo);
            //显示广告
            showBanner((FrameLayout)this.findCachedView(R.id.bannerView),(ViewGroup)this.findViewById(R.id.bannerView2));
        }
    }
    //拍照翻译入口
    public static final class Companion {
        /**
         * Private constructor; the single instance is the static Companion field.
         */
        private Companion() {
        }

        /**
         * A null context is ignored without error. The path and codes are not checked here;
         * initViews rejects null or empty ones.
         */
        public final void start(Context context, String path, String lFrom, String lTo) {
            if (context != null) {
                // Anko builds an Intent for the class, adds each Pair as a string extra and starts
                // it from the given context.
                AnkoInternals.internalStartActivity(context, TranslatePictureActivity.class, new Pair[]{TuplesKt.to("picturePath", path), TuplesKt.to("languageFrom", lFrom), TuplesKt.to("languageTo", lTo)});
            }

        }
    }
    public static final TranslatePictureActivity.Companion Companion = new TranslatePictureActivity.Companion();

    /**
     * Memoizes findViewById by id, which is valid only after the layout is set. Entries are never
     * dropped, and a null result is stored but read back as a miss, so the lookup is tried again
     * next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
