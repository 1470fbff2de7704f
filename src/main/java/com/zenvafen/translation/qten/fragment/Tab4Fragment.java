/*
 * Sets up a tab whose top bar has a right-hand text button. The button opens a media picker
 * limited to one item through an ActivityResultLauncher. The launcher is registered in initView
 * and used only from that button's click listener.
 */
package com.zenvafen.translation.qten.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.ad.AdFragment;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Assigned in initView after the click listener is attached. The listener reads it only when
     * clicked, and by then it is set.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initView() {
        topbar.setTitle("语录");
        topbar.addRightTextButton("选择", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerMediaParameter options = new PickerMediaParameter();
                options.useDefaultType();
                options.setMaxCount(1);

                pickLauncher.launch(options);
            }
        });

        // AndroidX requires this registration before the fragment is started, and the launcher is
        // used only later, from the click listener.
        pickLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                // isPicked is checked first, so a cancelled picker leads to nothing.
                if (result.isPicked()) {
                    result.getPath();
                }
            }
        });
    }

    @Override
    protected void onRightClick() {

    }

}
