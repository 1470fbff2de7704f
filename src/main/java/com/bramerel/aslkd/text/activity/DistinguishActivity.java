/*
 * Screen that extracts text from a picture whose path arrives in the "PicturePath" intent extra,
 * shows the picture, and puts the recognized text into an editable field. initViews shows the
 * banner, loads the image with Glide and calls recognizeText, which may start RecognizeTask on a
 * background thread. That task reads and Base64-encodes the file, then goes back to the UI thread
 * to call OcrActivityLauncher, whose callback fills et_distinguish or shows a tip. Copy and share
 * buttons read the field's current text. Every view lookup goes through getCachedView, which
 * shares viewCache across all these callbacks.
 */
package com.bramerel.aslkd.text.activity;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvafen.translation.qten.ad.AdActivity;
import com.bramerel.aslkd.text.util.PreferenceHelper;
import com.bramerel.aslkd.text.f.ShareUtils;
import com.bramerel.aslkd.text.f.u.Base64Encoder;
import com.bramerel.aslkd.text.f.u.OcrActivityLauncher;
import com.bramerel.aslkd.text.util.translate.OcrCallback;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.App;
import com.zenvafen.translation.qten.R;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class DistinguishActivity extends AdActivity {
    /**
     * Maps a view resource id to the View found for it, filled lazily by getCachedView.
     */
    private HashMap viewCache;

    // Whether the text field's content can scroll vertically
    private final boolean isTextScrollable() {
        // Compares the text's full layout height with the visible height inside the compound
        // padding to find how far the field can scroll.
        int textFieldId = R.id.et_distinguish;

        EditText textView = (EditText) this.getCachedView(textFieldId);
        int scrollYOffset = textView.getScrollY();

        EditText textView1 = (EditText) this.getCachedView(textFieldId);
        Layout layout = textView1.getLayout();
        int totalTextHeight = layout.getHeight();

        EditText textView2 = (EditText) this.getCachedView(textFieldId);
        int viewHeight = textView2.getHeight();

        EditText textView3 = (EditText) this.getCachedView(textFieldId);
        int contentHeight = viewHeight - textView3.getCompoundPaddingTop();

        EditText textView4 = (EditText) this.getCachedView(textFieldId);
        // For example, a layout 1200 px tall in a 500 px view with 20 px top and 30 px bottom
        // padding gives 1200 - (480 - 30) = 750.
        int maxScroll = totalTextHeight - (contentHeight - textView4.getCompoundPaddingBottom());

        // When there is nothing to scroll (maxScroll 0) this is false, so the touch listener
        // leaves the parent's touch handling alone.
        return maxScroll != 0 && (scrollYOffset > 0 || scrollYOffset < maxScroll - 1);
    }

    /**
     * Keeps a counter "times" in the "sp" preferences, defaulting to 1. Calls that read 1 to 4
     * store 2 to 5 and start recognition. A call that reads 5 or more clears the whole file
     * instead and starts nothing, so the next call begins again from the default.
     */
    private final void recognizeText(String filePath) {
        PreferenceHelper prefHelper = new PreferenceHelper(context, "sp");
        if (prefHelper.getInt("times", 1) >= 5) {
            prefHelper.clear();
        } else {
            prefHelper.putInt("times", prefHelper.getInt("times", 1) + 1);
            showLoadingDialog("正在提取...");
            // Kotlin's thread helper starts a non-daemon thread right away with the default name
            // and priority and runs RecognizeTask.invoke on it.
            ThreadsKt.thread(true, false, null, null, -1, new RecognizeTask(filePath));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distinguish;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        final int topBarId = R.id.topBar;

        // Initialize top bar
        ((QMUITopBarLayout) this.getCachedView(topBarId)).setTitle("图片文字提取");
        ((QMUITopBarLayout) this.getCachedView(topBarId))
                .addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });

        // Retrieve file path from intent extras
        final String filePath = this.getIntent().getStringExtra("PicturePath");
        // A null or empty path leaves nothing to recognize, so the else branch closes the screen.
        if (filePath != null && filePath.length() != 0) {
            // File path exists, proceed with initialization
            this.showBanner(
                    (FrameLayout) this.getCachedView(R.id.bannerView),
                    (ViewGroup) this.findViewById(R.id.bannerView2)
            );

            // Load image using Glide
            Glide.with(this)
                    .load(filePath)
                    .into((ImageView) this.getCachedView(R.id.iv_picture));

            // Start text recognition
            this.recognizeText(filePath);

            // Handle text scrolling on touch for otherwise limited-scroll EditText
            this.getCachedView(R.id.et_distinguish)
                    .setOnTouchListener(new View.OnTouchListener() {
                        public final boolean onTouch(View v, MotionEvent event) {
                            // Only while the text can scroll does the field take the gesture from
                            // its parent, so the surrounding layout does not scroll or steal the
                            // drag instead.
                            if (DistinguishActivity.canScrollText(DistinguishActivity.this)) {
                                int editTextId = R.id.et_distinguish;

                                // Disallow parent intercepting touch events
                                EditText editText = (EditText) DistinguishActivity.this.getCachedView(editTextId);
                                editText.getParent().requestDisallowInterceptTouchEvent(true);

                                // The parent gets touch interception back once the finger lifts.
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    // Re-enable parent touch interception on action up
                                    EditText editText1 = (EditText) DistinguishActivity.this.getCachedView(editTextId);
                                    editText1.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                            // Returning false lets the EditText go on handling the event itself,
                            // for cursor placement and its own scrolling.
                            return false;
                        }
                    });

            // Copy text to clipboard
            this.getCachedView(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    EditText editText = (EditText) DistinguishActivity.this.getCachedView(R.id.et_distinguish);
                    String content = editText.getText().toString();

                    // An empty field shows a tip on the top bar instead of copying an empty
                    // string.
                    if (content.length() == 0) {
                        DistinguishActivity.this.showDelayedTip(
                                (QMUITopBarLayout) DistinguishActivity.this.getCachedView(R.id.topBar),
                                "无内容可复制"
                        );
                    } else {
                        App.getInstance().copyToClipboard(content);
                    }
                }
            });

            // Share text
            this.getCachedView(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    EditText editText = (EditText) DistinguishActivity.this.getCachedView(R.id.et_distinguish);
                    String content = editText.getText().toString();

                    // This mirrors the copy button: text is shared only when non-empty, and
                    // otherwise a tip is shown on the top bar.
                    if (!(content.length() == 0)) {
                        ShareUtils.shareText(DistinguishActivity.this, content);
                    } else {
                        DistinguishActivity.this.showDelayedTip(
                                (QMUITopBarLayout) DistinguishActivity.this.getCachedView(R.id.topBar),
                                "无内容可分享"
                        );
                    }
                }
            });
        } else {
            // If file path is empty, close the activity
            this.finish();
        }
    }

    /**
     * Looks up each id with findViewById once and serves it from viewCache afterwards. A null
     * lookup result is stored too, but get returns null for it again, so that id is looked up anew
     * on the next call.
     */
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }

    /**
     * These static forwarders give the anonymous listeners and RecognizeTask access to the private
     * and inherited helpers through an explicit activity argument.
     */
    public static final boolean canScrollText(DistinguishActivity activity) {
        return activity.isTextScrollable();
    }

    public static final void showError(DistinguishActivity activity, View view, String message) {
        activity.showErrorTip(view, message);
    }

    public static final void showMessage(DistinguishActivity activity, View view, String message) {
        activity.showDelayedTip(view, message);
    }

    /**
     * Implements Kotlin's Function0 so it can be handed to ThreadsKt.thread; invoke runs execute
     * on that background thread.
     */
    private final class RecognizeTask extends Lambda<Unit> implements Function0<Unit> {
        final String filePath;

        RecognizeTask(String filePath) {
            super(0);
            this.filePath = filePath;
        }

        public void execute() {
            // File reading happens here, off the UI thread. A null result means the file could not
            // be read.
            byte[] bytes = ShareUtils.readFileBytes(filePath);

            // 文件错误
            if (bytes == null) {
                // Dialogs and views may only be touched on the UI thread, so the loading dialog is
                // dismissed and the error shown through runOnUiThread.
                DistinguishActivity.this.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                DistinguishActivity.showError(
                                        DistinguishActivity.this,
                                        (QMUITopBarLayout) DistinguishActivity.this.getCachedView(R.id.topBar),
                                        "文件错误"
                                );
                            }
                        }
                );
                return;
            }

            // The image bytes are encoded on the background thread, so only the finished string is
            // passed to the UI thread.
            final String base64String = Base64Encoder.encode(bytes);

            DistinguishActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Recognition is started from the UI thread. Each of its callbacks
                            // dismisses the loading dialog that recognizeText opened before it
                            // does anything else.
                            OcrActivityLauncher.recognize(
                                    DistinguishActivity.this,
                                    base64String,
                                    new OcrCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            dismissLoadingDialog();
                                            // An empty result leaves the field's existing text
                                            // untouched and only shows a tip.
                                            if (result.length() == 0) {
                                                DistinguishActivity.showMessage(DistinguishActivity.this,
                                                        (QMUITopBarLayout) DistinguishActivity.this.getCachedView(R.id.topBar),
                                                        "未识别到内容"
                                                );
                                            } else {
                                                EditText editText = (EditText) DistinguishActivity.this.getCachedView(R.id.et_distinguish);
                                                editText.setText(result);
                                            }
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            dismissLoadingDialog();
                                            DistinguishActivity.showError(DistinguishActivity.this,
                                                    (QMUITopBarLayout) DistinguishActivity.this.getCachedView(R.id.topBar),
                                                    msg);
                                        }
                                    }
                            );
                        }
                    }
            );
        }

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }
}
