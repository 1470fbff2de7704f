package com.zenvafen.translation.qten.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for the app's QMUI fragments: inflates getLayoutId(), binds views, runs initView() once
 * per view and lazyLoad() once per instance.
 */
public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;
    protected Context context;

    private QMUITipDialog tipDialog, loadingDialog;
    private boolean isFirstLoad = true;

    @Override
    protected View onCreateView() {

        activity = getActivity();
        context = getContext();
        // Inflated with a null parent, so layout params on the root element of the layout are not
        // applied from a container.
        View view = LayoutInflater.from(activity).inflate(this.getLayoutId(), null);
        // Binding must come before initView() so bound fields are set when subclasses use them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // The flag lives on the instance, so a view rebuilt after returning from the back stack
        // does not run lazyLoad() again.
        if (isFirstLoad) {
            lazyLoad();
            isFirstLoad = false;
        }
    }

    protected void lazyLoad() {

    }

    protected abstract int getLayoutId();

    protected void initView() {

    }




    protected void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    protected void showLoadingDialog(String msg) {
        // Dismisses a loading dialog still showing before the reference is replaced.
        dismissLoadingDialog();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }


    protected void showTipDialog(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        // Auto-dismisses after 1000 ms; the delay is posted on the given view, so it needs a view
        // attached to a window. Each timer dismisses the tip it was posted for.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    private void dismissTipDialog(QMUITipDialog tipDialog) {
        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
    }

    protected void onSystemPermissionReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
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
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Dialogs are cancelled after super.onDestroy() and the fields cleared so a destroyed
        // fragment keeps no dialog.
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
