/*
 * Base for the app's QMUI activities: onCreate sets the status bar mode, stores this as context
 * and activity, plays the slide-in animation, runs preInit(), sets the layout from getLayoutId(),
 * binds ButterKnife views and finally calls initViews(). Subclasses supply the layout and the view
 * setup, and they may override the status-bar and permission hooks. One loading dialog and one tip
 * dialog are held in fields. onDestroy unregisters the activity from EventBus when it is
 * registered and cancels both dialogs.
 */
package com.zenvafen.translation.qten.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zenvafen.translation.qten.R;

import org.greenrobot.eventbus.EventBus;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseActivity extends QMUIActivity {


    protected Context context;
    protected BaseActivity activity;


    private QMUITipDialog tipDialog, loadingDialog;


    /**
     * Returning true selects setStatusBarLightMode in onCreate; a subclass returns false to get
     * setStatusBarDarkMode instead.
     */
    protected boolean isStatusBarLight() {
        return true;
    }

    /**
     * Runs after the status bar is set and before setContentView, so work here cannot touch bound
     * views yet.
     */
    protected void preInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarLight()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        preInit();
        // Order matters: the layout must exist before ButterKnife.bind looks up views, and
        // initViews() runs last so bound fields are already set.
        setContentView(this.getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();


    protected void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    protected void showLoadingDialog(String msg) {
        // Dismisses a loading dialog still showing before it is replaced.
        dismissLoadingDialog();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Same as showLoadingDialog but built with create(false), so the user cannot cancel it; it
     * closes through dismissLoadingDialog or onDestroy.
     */
    protected void showLoadingDialogNotCancelable(String msg) {
        dismissLoadingDialog();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create(false);
        loadingDialog.show();
    }


    protected void showSuccessTip(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        // All three tip variants share one tipDialog field and a 1000 ms auto-dismiss posted on
        // the given view; each timer dismisses the tip it was posted for.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    protected void showErrorTip(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    protected void showDelayedTip(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    /**
     * Checks isShowing, so a timer that fires after the tip was closed, or after onDestroy
     * cancelled it, does nothing.
     */
    private void dismissTipDialog(QMUITipDialog tipDialog) {
        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
    }



    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the back_enter/back_exit pair replaces the default exit
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }


    /**
     * Default hook for request code 1025 in onActivityResult; it only prints, so subclasses
     * override it to react.
     */
    protected void onSystemPermissionReturned() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the system permission settings
        if (requestCode == 1025) {
            onSystemPermissionReturned();
        }
    }

    @Override
    protected void onDestroy() {
        // The check lets subclasses that never registered with EventBus reach onDestroy without an
        // unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelling both dialogs here means no dialog window is left open after the activity is
        // destroyed.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
