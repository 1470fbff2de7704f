/*
 * Runs a push-to-talk speech translation screen. Pressing the record button checks the audio and
 * storage permissions, shows a recording dialog and starts SpeechTranslator, going English to
 * Chinese when the second radio button is checked and Chinese to English otherwise. Releasing or
 * cancelling dismisses that dialog, shows a loading dialog and stops the recognizer. The listener
 * registered in initViews hides that progress and appends each recognized utterance to
 * TranslateVoiceAdapter as a left or right bubble, depending on the source language, then scrolls
 * to the newest item. The recordDialog field is the shared state that tells the release handler
 * whether a recording was started.
 */
package com.bramerel.aslkd.text.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.aslkd.text.adapter.TranslateVoiceAdapter;
import com.bramerel.aslkd.text.c.AppConfig;
import com.bramerel.aslkd.text.entity.TranslateVoiceModel;
import com.bramerel.aslkd.text.util.LanguageProvider;
import com.bramerel.aslkd.text.util.PermissionUtils;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.ad.AdActivity;

import java.util.HashMap;
import java.util.Objects;

import permission.PermissionCheck;
import speech.SpeechConfig;
import speech.SpeechListener;
import speech.SpeechTranslator;
import speech.model.Language;
import speech.model.SpeechResult;

/**
 * Uses AdActivity for the layout id hook, initViews, the loading dialogs and showBanner.
 */
public final class TranslateVoiceActivity extends AdActivity {
    private HashMap viewCache;
    /**
     * Title of the recording dialog; it starts with a default label and then follows the text of
     * whichever radio button is checked.
     */
    private String speakLabel;
    /**
     * Each code is passed to start() as the source or the target language, depending on the
     * checked radio button.
     */
    private String chineseCode;
    private String englishCode;
    /**
     * Assigned in initViews; the null checks in the touch handler return early when it is absent.
     */
    private SpeechTranslator recognizer;
    private TranslateVoiceAdapter adapter;
    /**
     * Non-null only between a press that started recording and its release or cancel.
     */
    private Dialog recordDialog;

    public TranslateVoiceActivity() {
        this.speakLabel = "说中文";
        this.chineseCode = Language.Chinese.code();
        this.englishCode = Language.English.code();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private final void setupListeners() {
        // The results list stays hidden until the first recognized result is shown.
        RecyclerView recycler_translate_voice = (RecyclerView) this.findCachedView(R.id.recycler_translate_voice);
        recycler_translate_voice.setVisibility(View.GONE);
        ((RadioGroup)this.findCachedView(R.id.rg_translate_voice)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int id) {
                // Only the two known button ids update speakLabel; any other id leaves it
                // unchanged.
                RadioButton button = null;
                switch (id) {
                    case R.id.rb_translate_voice1:
                        button = (RadioButton)TranslateVoiceActivity.this.findCachedView(R.id.rb_translate_voice1);
                        TranslateVoiceActivity.this.speakLabel = button.getText().toString();
                        break;
                    case R.id.rb_translate_voice2:
                        button = (RadioButton)TranslateVoiceActivity.this.findCachedView(R.id.rb_translate_voice2);
                        TranslateVoiceActivity.this.speakLabel = button.getText().toString();
                }

            }
        });
        this.findCachedView(R.id.qib_record).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if (!"1".equals(AppConfig.getMode())) {
                    boolean enabled = AppConfig.enabled;
                }
                switch(event.getAction()) {
                    // Recording starts only if both permissions are already held, otherwise they
                    // are requested and this press does nothing more.
                    case MotionEvent.ACTION_DOWN:
                        RadioButton rb_translate_voice2;
                        if (PermissionCheck.isGranted(TranslateVoiceActivity.this, "android.permission.RECORD_AUDIO","android.permission.MANAGE_EXTERNAL_STORAGE")) {
                            TranslateVoiceActivity.this.showRecordDialog();
                            ImageView imageView = (ImageView)TranslateVoiceActivity.this.findCachedView(R.id.iv_show);
                            imageView.setVisibility(View.GONE);
                            imageView = (ImageView)TranslateVoiceActivity.this.findCachedView(R.id.waveView);
                            imageView.setVisibility(View.VISIBLE);
                            TextView textView = (TextView)TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                            textView.setVisibility(View.VISIBLE);
                            textView = (TextView)TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                            textView.setText("正在听，请说中文或英文");
                            RecyclerView recycler_translate_voice = (RecyclerView)TranslateVoiceActivity.this.findCachedView(R.id.recycler_translate_voice);
                            recycler_translate_voice.setVisibility(View.GONE);
                            // The second radio button selects English as the source and Chinese as
                            // the target; otherwise the codes are swapped.
                            rb_translate_voice2 = (RadioButton)TranslateVoiceActivity.this.findCachedView(R.id.rb_translate_voice2);
                            if (rb_translate_voice2.isChecked()){
                                SpeechTranslator activeRecognizer = TranslateVoiceActivity.this.recognizer;
                                if (activeRecognizer == null) {
                                    // Returning true still consumes the event, so the later
                                    // release keeps reaching this listener.
                                    return true;
                                }

                                activeRecognizer.start(TranslateVoiceActivity.this.englishCode, TranslateVoiceActivity.this.chineseCode);
                            }
                            else {
                                SpeechTranslator activeRecognizer = TranslateVoiceActivity.this.recognizer;
                                if (activeRecognizer == null) {
                                    return true;
                                }

                                activeRecognizer.start(TranslateVoiceActivity.this.chineseCode, TranslateVoiceActivity.this.englishCode);
                            }
                        } else {
                            // The callback does nothing, so granting permission does not start
                            // recording; the user has to press again.
                            PermissionUtils.requestPermissions(TranslateVoiceActivity.this, NoOpPermissionCallback.INSTANCE, "android.permission.MANAGE_EXTERNAL_STORAGE","android.permission.RECORD_AUDIO");
                        }
                        break;
                    // On release or cancel, a missing dialog means no recording started on this
                    // press, so there is nothing to stop.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (TranslateVoiceActivity.this.recordDialog == null) {
                            return true;
                        }

                        Dialog dialog = TranslateVoiceActivity.this.recordDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // This loading dialog stays up until onResult dismisses it.
                        TranslateVoiceActivity.this.showLoadingDialog("翻译中");
                        // Clearing the field means a second release or cancel event for the same
                        // press returns early and does not stop the recognizer twice.
                        TranslateVoiceActivity.this.recordDialog = null;

                        SpeechTranslator currentRecognizer = TranslateVoiceActivity.this.recognizer;
                        if (currentRecognizer == null) {
                            return true;
                        }
                        currentRecognizer.stop();
                }

                // Consuming every event claims the gesture, so the button also receives the UP or
                // CANCEL that follows a DOWN.
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate_voice;
    }

    @Override
    protected void initViews() {
        this.findCachedView(R.id.qib_voice_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        //动作
        this.setupListeners();
        //显示区
        this.adapter = new TranslateVoiceAdapter(LanguageProvider.getLanguages());
        RecyclerView recycler = (RecyclerView)this.findCachedView(R.id.recycler_translate_voice);
        // The layout manager must be set before the RecyclerView can lay out any items.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler = (RecyclerView)this.findCachedView(R.id.recycler_translate_voice);
        recycler.setAdapter(this.adapter);
        SpeechConfig config = new SpeechConfig("YOUR_APP_ID", "YOUR_SECRET_KEY");
        // A new recognizer is built each time initViews runs; setupListeners reads this field only
        // when a touch arrives.
        recognizer = new SpeechTranslator(this, config);
        //识别
        if (this.recognizer != null) {
            // Registered before initViews returns, so it is in place before the user can press
            // record.
            this.recognizer.setListener(new SpeechListener() {
                @Override
                public final void onResult(int errorCode, SpeechResult result) {
                    // The progress indicator shown on release is hidden whatever the outcome.
                    TranslateVoiceActivity.this.dismissLoadingDialog();
                    // An errorCode of 0 together with a result code of 0 is the only case that
                    // adds a bubble.
                    if (errorCode == 0) {
                        if (result.getCode() == 0) {
                            TextView tvShow = (TextView)TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                            tvShow.setVisibility(View.GONE);
                            ImageView ivShow = (ImageView)TranslateVoiceActivity.this.findCachedView(R.id.iv_show);
                            ivShow.setVisibility(View.GONE);
                            ImageView waveView = (ImageView)TranslateVoiceActivity.this.findCachedView(R.id.waveView);
                            waveView.setVisibility(View.GONE);
                            RecyclerView recyclerView = (RecyclerView)TranslateVoiceActivity.this.findCachedView(R.id.recycler_translate_voice);
                            recyclerView.setVisibility(View.VISIBLE);
                            TranslateVoiceModel model;
                            // A source equal to Language.Chinese.code() uses the left item layout;
                            // any other source, English included, uses the right one.
                            if (Objects.equals(result.getSource(), Language.Chinese.code())) {
                                model = new TranslateVoiceModel(R.layout.item_translate_voice_left);
                            } else {
                                model = new TranslateVoiceModel(R.layout.item_translate_voice_right);
                            }

                            model.setContent(result.getText());
                            model.setTranslation(result.getTranslation());
                            TranslateVoiceAdapter currentAdapter = TranslateVoiceActivity.this.adapter;
                            if (currentAdapter != null) {
                                // The adapter is null only before initViews assigns it.
                                currentAdapter.addData(model);
                            }

                            TranslateVoiceActivity.this.scrollToBottom();
                        } else {
                            String message = "最终识别结果：" + result.getText();
                            System.out.println(message);
                            message = "语音翻译出错 错误码：" + result.getCode() + " 错误信息：" + result.getMessage();
                            System.out.println(message);
                            TextView tvShow = (TextView)TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                            tvShow.setVisibility(View.VISIBLE);
                            ImageView ivShow = (ImageView)TranslateVoiceActivity.this.findCachedView(R.id.iv_show);
                            ivShow.setVisibility(View.VISIBLE);
                            ImageView waveView = (ImageView)TranslateVoiceActivity.this.findCachedView(R.id.waveView);
                            waveView.setVisibility(View.GONE);
                            RecyclerView recyclerView = (RecyclerView)TranslateVoiceActivity.this.findCachedView(R.id.recycler_translate_voice);
                            recyclerView.setVisibility(View.GONE);
                        }
                        // This runs for both result codes. On success tv_show has just been
                        // hidden, so the hint text is only seen when a later outcome shows that
                        // view again.
                        TextView hintView = (TextView)TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                        hintView.setText("未识别到内容，请长按下方按钮");
                    } else {
                        // A failed recognition leaves the listening state and says so.
                        TranslateVoiceActivity.this.findCachedView(R.id.waveView).setVisibility(View.GONE);
                        TranslateVoiceActivity.this.findCachedView(R.id.iv_show).setVisibility(View.VISIBLE);
                        TextView hintView = (TextView)TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                        hintView.setVisibility(View.VISIBLE);
                        hintView.setText("语音翻译出错 错误码：" + errorCode);
                    }
                }
            });
        }
        // Unlike the picture screen, the banner is shown on every launch, with no counter check.
        this.showBanner((FrameLayout)this.findCachedView(R.id.bannerView),(ViewGroup)this.findViewById(R.id.bannerView2));
    }

    /**
     * Moves to the last index; for example, with 3 items the list scrolls to position 2.
     */
    private final void scrollToBottom() {
        if (this.adapter != null) {
            RecyclerView recycler = (RecyclerView)this.findCachedView(R.id.recycler_translate_voice);
            TranslateVoiceAdapter currentAdapter = this.adapter;
            recycler.scrollToPosition(currentAdapter.getItemCount() - 1);

        }
    }

    @Override
    protected boolean shouldShowBanner() {
        return false;
    }

    /**
     * A new Dialog is created on every press and stored in recordDialog, which the release handler
     * checks. Its title is the current speakLabel, and Glide loads the ic_record_gif resource into
     * iv_gif.
     */
    private final void showRecordDialog() {
        this.recordDialog = new Dialog(this, R.style.CustomDialog);
        Dialog dialog = this.recordDialog;
        dialog.setContentView(R.layout.dialog_voice);
        dialog = this.recordDialog;
        TextView title = (TextView)dialog.findViewById(R.id.tv_title);
        title.setText(this.speakLabel);
        RequestBuilder<Drawable> request = Glide.with(this).load(R.mipmap.ic_record_gif);
        dialog = this.recordDialog;
        request.into((ImageView)dialog.findViewById(R.id.iv_gif));
        dialog.show();
    }

    /**
     * Same memoized lookup as in TranslatePictureActivity: it fills the map on the first miss for
     * each id and never drops an entry.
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
