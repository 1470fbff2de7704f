/*
 * Entry gate for the consent step. When showIfNeeded returns false, no dialog is needed and
 * LauncherActivity starts at once. When the dialog is shown, accepting starts LauncherActivity and
 * rejecting only finishes. Every path finishes this screen, so it never stays on the back stack.
 */
package com.bramerel.aslkd.text.activity;

import com.zenvafen.translation.qten.base.BaseActivity;
import com.zenvafen.translation.qten.view.ConsentDialogHelper;
import com.zenvafen.translation.qten.R;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        if (!ConsentDialogHelper.showIfNeeded(this, new ConsentDialogHelper.ConsentListener() {

            @Override
            public void onAccepted() {
                // The empty Pair array means the launcher receives no extras.
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                StartActivity.this.finish();
            }

            @Override
            public void onRejected() {
                StartActivity.this.finish();
            }
        })) {
            AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }
}
