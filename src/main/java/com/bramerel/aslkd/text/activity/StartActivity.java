package com.bramerel.aslkd.text.activity;

import com.bramerel.aslkd.text.e.BaseLauncherActivity;
import com.bramerel.aslkd.text.view.PrivacyDialog;
import com.zenvafen.translation.qten.R;

import h.i_2;

public final class StartActivity extends BaseLauncherActivity {

    @Override // com.bramerel.aslkd.text.e.BaseLauncherActivity
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override // com.bramerel.aslkd.text.e.BaseLauncherActivity
    protected void initViews() {
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            /* class com.bramerel.aslkd.text.activity.StartActivity.AnonymousClass1 */

            @Override // com.bramerel.aslkd.text.view.PrivacyDialog.OnClickBottomListener
            public void onPositiveClick() {
                org.jetbrains.anko.b.a.c(StartActivity.this, LauncherActivity.class, new i_2[0]);
                StartActivity.this.finish();
            }

            @Override // com.bramerel.aslkd.text.view.PrivacyDialog.OnClickBottomListener
            public void onNegtiveClick() {
                StartActivity.this.finish();
            }
        })) {
            org.jetbrains.anko.b.a.c(this, LauncherActivity.class, new i_2[0]);
            finish();
        }
    }
}
