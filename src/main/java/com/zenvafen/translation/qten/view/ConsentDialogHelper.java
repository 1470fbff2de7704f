/*
 * Shows the first-run consent dialog and remembers agreement in the "consent" preferences.
 * showIfNeeded reads the stored flag first and returns false without showing anything once
 * agreement is stored. Otherwise it builds a message with two tappable links through appendLink,
 * shows a dialog that can't be dismissed, and reports the user's choice through ConsentListener.
 * Only the positive button writes the flag, so a refusal means the dialog comes back on the next
 * call.
 */
package com.zenvafen.translation.qten.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.activty.PrivacyActivity;

/**
 * The first-run consent dialog: it links to the privacy policy and the user agreement, and an
 * agreement is remembered so later runs skip it.
 */
public final class ConsentDialogHelper {
    private static final String PREFS = "consent";
    private static final String KEY_AGREED = "agreed";

    public interface ConsentListener {
        void onAccepted();

        void onRejected();
    }

    /** Shows the dialog unless consent is stored; returns whether it was shown. */
    public static boolean showIfNeeded(Activity activity, ConsentListener listener) {
        // The default of false means a missing preference counts as not yet agreed.
        if (activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)) {
            return false;
        }
        SpannableStringBuilder message = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！使用前请阅读并同意");
        // The type passed here is what PrivacyActivity receives: 0 for the privacy policy, 1 for
        // the user agreement.
        appendLink(message, activity, "《隐私政策》", 0);
        message.append("和");
        appendLink(message, activity, "《用户协议》", 1);
        message.append("。我们会使用相机、麦克风和存储权限完成拍照翻译、语音翻译和文字提取，未经同意不会收集您的个人信息。");
        // Because the dialog can't be cancelled, back and outside taps are ignored and one of the
        // two buttons must be pressed; links become tappable only after show(), once the message
        // view exists.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    // The flag is stored before the listener runs, so whatever the listener starts
                    // already sees consent as given.
                    activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply();
                    listener.onAccepted();
                })
                .setNegativeButton("不同意", (d, which) -> listener.onRejected())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    /**
     * The span covers exactly the label just appended. For example, if the text is 20 chars long,
     * the 6-char label gets [20, 26). EXCLUSIVE_EXCLUSIVE keeps text appended later from joining
     * the link.
     */
    private static void appendLink(SpannableStringBuilder text, Activity activity, String label, int type) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The tap opens the policy screen with the type captured when the link was built.
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
