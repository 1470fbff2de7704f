/*
 * Feedback form with two text fields, a back button and a banner. Its views are bound through
 * FeedbackActivity_ViewBinding. Submitting shows a "submitted" toast, clears both fields and
 * closes the screen; nothing in this class sends the entered text anywhere.
 */
package com.bramerel.aslkd.text.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvafen.translation.qten.ad.AdActivity;
import com.zenvafen.translation.qten.R;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.tui)
    ImageView tui;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        // The tui image acts as the back button and closes the screen.
        tui.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        showBanner(bannerView,
                (ViewGroup) findViewById(R.id.bannerView2));
    }

    /**
     * Reached through the debounced listener that FeedbackActivity_ViewBinding installs on
     * btnSubmit.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
            etContent.setText("");
            etContent1.setText("");
            finish();
        }
    }
}
