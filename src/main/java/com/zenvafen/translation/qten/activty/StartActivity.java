/*
 * Entry screen that asks for consent when ConsentDialogHelper says it is needed. Accepting opens
 * LauncherActivity, and rejecting closes the app screen. When no dialog is needed, it opens
 * LauncherActivity at once. jumpMainActivity finishes this screen after starting the next one, so
 * back does not return here.
 */
package com.zenvafen.translation.qten.activty;

import android.content.Intent;

import com.bramerel.aslkd.text.activity.LauncherActivity;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.base.BaseActivity;
import com.zenvafen.translation.qten.view.ConsentDialogHelper;

public class StartActivity extends BaseActivity {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        if (ConsentDialogHelper.showIfNeeded(this, new ConsentDialogHelper.ConsentListener() {
            @Override
            public void onAccepted() {
                jumpMainActivity();
            }

            @Override
            public void onRejected() {
                finish();
            }
        })) {
            // A true result means the dialog is showing, so the listener makes the decision and
            // the jump below must not run now.
            return;
        }
        jumpMainActivity();
    }

    private void jumpMainActivity(){
        startActivity(new Intent(activity, LauncherActivity.class));
        finish();
    }


}
